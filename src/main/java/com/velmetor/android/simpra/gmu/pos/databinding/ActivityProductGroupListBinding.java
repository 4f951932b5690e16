/*
 * Binds the activity_product_group_list layout to typed fields: its RelativeLayout root, a
 * TabLayout of product groups, the custom toolbar and a ViewPager2. Both inflate overloads end in
 * bind, which resolves each child by ID and either returns a binding whose fields are all set or
 * throws. The one-argument inflate passes a null parent and no attaching, so the root it returns
 * has no parent and no layout parameters from one.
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

public final class ActivityProductGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabProductGroups;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProductGroup;

  private ActivityProductGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabProductGroups, @NonNull GmuPosToolbar toolbar,
      @NonNull ViewPager2 viewPagerProductGroup) {
    this.rootView = rootView;
    this.tabProductGroups = tabProductGroups;
    this.toolbar = toolbar;
    this.viewPagerProductGroup = viewPagerProductGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView below does it, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductGroupListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break fires it names the view that failed.
    // The order of checks decides which of several missing views gets reported.
    missingId: {
      id = R.id.tabProductGroups;
      TabLayout tabProductGroups = rootView.findViewById(id);
      if (tabProductGroups == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerProductGroup;
      ViewPager2 viewPagerProductGroup = rootView.findViewById(id);
      if (viewPagerProductGroup == null) {
        break missingId;
      }

      return new ActivityProductGroupListBinding((RelativeLayout) rootView, tabProductGroups,
          toolbar, viewPagerProductGroup);
    }
    // For example, a layout without a toolbar ends here with id equal to R.id.toolbar, giving a
    // message ending in a name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
