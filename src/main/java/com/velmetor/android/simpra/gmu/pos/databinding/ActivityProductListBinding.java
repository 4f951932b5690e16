/*
 * Binds the activity_product_list layout into typed fields: its RelativeLayout root, a TabLayout,
 * the custom toolbar and a ViewPager2. inflate creates the view tree and calls bind, and bind
 * looks up each child by ID so later code can use the fields without searching or null checks. A
 * missing child makes bind throw rather than return a partly filled binding.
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

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabProducts;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProducts;

  private ActivityProductListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and attaching happens only through the explicit addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tab, toolbar, view pager. A null result breaks out with id left on the ID that
    // failed, and later lookups are skipped.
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

      // The root is cast to RelativeLayout, so binding any other root type fails with
      // ClassCastException.
      return new ActivityProductListBinding((RelativeLayout) rootView, tabProducts, toolbar,
          viewPagerProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing ID, for example one ending in
    // id/viewPagerProducts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
