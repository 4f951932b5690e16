/*
 * Wraps the exemption-tax screen's layout in an object with one field per required view: a
 * TabLayout, the toolbar and a ViewPager2. Callers either inflate the layout, which delegates to
 * bind, or pass an already inflated tree straight to bind. bind fails fast on the first view it
 * cannot find, so a constructed instance has all three references set.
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

public final class ActivityApplyExemptionTaxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabsExemptionTaxes;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerExemptionTaxes;

  /**
   * The fields are final and set once here, so the references stay tied to this one view tree.
   */
  private ActivityApplyExemptionTaxBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabsExemptionTaxes, @NonNull GmuPosToolbar toolbar,
      @NonNull ViewPager2 viewPagerExemptionTaxes) {
    this.rootView = rootView;
    this.tabsExemptionTaxes = tabsExemptionTaxes;
    this.toolbar = toolbar;
    this.viewPagerExemptionTaxes = viewPagerExemptionTaxes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyExemptionTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyExemptionTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout params for the root, even though
    // attaching happens only in the next step and only when asked.
    View root = inflater.inflate(R.layout.activity_apply_exemption_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyExemptionTaxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so a matching id anywhere below the
      // root passes the check.
      id = R.id.tabsExemptionTaxes;
      TabLayout tabsExemptionTaxes = rootView.findViewById(id);
      if (tabsExemptionTaxes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerExemptionTaxes;
      ViewPager2 viewPagerExemptionTaxes = rootView.findViewById(id);
      if (viewPagerExemptionTaxes == null) {
        break missingId;
      }

      return new ActivityApplyExemptionTaxBinding((RelativeLayout) rootView, tabsExemptionTaxes,
          toolbar, viewPagerExemptionTaxes);
    }
    // id holds the value set just before the failed lookup. For example, it is R.id.toolbar when
    // the tabs were found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
