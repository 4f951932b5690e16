/*
 * Gives typed access to the discount screen's tab strip, toolbar and pager. inflate creates the
 * layout and passes it to bind. bind finds each of the three views by id in a fixed order and only
 * then builds the instance. A lookup that returns null ends bind with a NullPointerException
 * naming that id, so the fields are never null on a constructed object.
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

public final class ActivityApplyDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabsDiscounts;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerDiscounts;

  /**
   * Only bind calls this, and only after all three views have been found.
   */
  private ActivityApplyDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabsDiscounts, @NonNull GmuPosToolbar toolbar,
      @NonNull ViewPager2 viewPagerDiscounts) {
    this.rootView = rootView;
    this.tabsDiscounts = tabsDiscounts;
    this.toolbar = toolbar;
    this.viewPagerDiscounts = viewPagerDiscounts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. A true attachToParent combined with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_apply_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyDiscountBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Checks the tabs, then the toolbar, then the pager. Only the first absent view is reported.
    missingId: {
      id = R.id.tabsDiscounts;
      TabLayout tabsDiscounts = rootView.findViewById(id);
      if (tabsDiscounts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerDiscounts;
      ViewPager2 viewPagerDiscounts = rootView.findViewById(id);
      if (viewPagerDiscounts == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise this throws
      // ClassCastException.
      return new ActivityApplyDiscountBinding((RelativeLayout) rootView, tabsDiscounts, toolbar,
          viewPagerDiscounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
