/*
 * Holds typed references to the root RelativeLayout of the activity_product_group_detail layout
 * and to three of its children: a TabLayout, the custom toolbar and a ViewPager2. An instance
 * comes either from inflate, which builds the layout and passes its root to bind, or from bind on
 * a view that is already inflated. bind looks up every child by ID once, so afterwards the public
 * fields can be read directly and none of them is null.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityProductGroupDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabProducts;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProducts;

  private ActivityProductGroupDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabProducts, @NonNull GmuPosToolbar toolbar,
      @NonNull ViewPager2 viewPagerProducts) {
    this.rootView = rootView;
    this.tabProducts = tabProducts;
    this.toolbar = toolbar;
    this.viewPagerProducts = viewPagerProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_product_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductGroupDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and leave this block at the first view that is missing,
    // with id still holding that view's ID. If both toolbar and viewPagerProducts are absent, only
    // toolbar is reported.
    missingId: {
      id = R.id.tabProducts;
      TabLayout tabProducts = rootView.findViewById(id);
      if (tabProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerProducts;
      ViewPager2 viewPagerProducts = rootView.findViewById(id);
      if (viewPagerProducts == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new ActivityProductGroupDetailBinding((RelativeLayout) rootView, tabProducts, toolbar,
          viewPagerProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
