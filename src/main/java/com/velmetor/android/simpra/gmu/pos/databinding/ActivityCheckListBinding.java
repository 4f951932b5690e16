/*
 * Binds the check list layout: a header row, a TabLayout, two text views, the toolbar and a
 * ViewPager2. inflate turns the layout resource into views and delegates to bind. bind resolves
 * the six ids in a fixed order and returns an instance only if every lookup succeeds. Otherwise it
 * throws a NullPointerException carrying the first missing id's resource name, so callers can use
 * each field without null checks.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityCheckListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain LinearLayout, so the layout's view with this id must be one for the
   * assignment to hold.
   */
  @NonNull
  public final LinearLayout labelCheckInfoTitles;

  @NonNull
  public final TabLayout tabChecks;

  @NonNull
  public final AppCompatTextView textViewCheckAmount;

  @NonNull
  public final AppCompatTextView textViewCheckNumber;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerChecks;

  /**
   * Private, with all six arguments already checked by bind. This is the only place the final
   * fields are written.
   */
  private ActivityCheckListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout labelCheckInfoTitles, @NonNull TabLayout tabChecks,
      @NonNull AppCompatTextView textViewCheckAmount,
      @NonNull AppCompatTextView textViewCheckNumber, @NonNull GmuPosToolbar toolbar,
      @NonNull ViewPager2 viewPagerChecks) {
    this.rootView = rootView;
    this.labelCheckInfoTitles = labelCheckInfoTitles;
    this.tabChecks = tabChecks;
    this.textViewCheckAmount = textViewCheckAmount;
    this.textViewCheckNumber = textViewCheckNumber;
    this.toolbar = toolbar;
    this.viewPagerChecks = viewPagerChecks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, and the manual addView below handles attaching. That step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first null. With both text views missing, the reported id is
    // textViewCheckAmount, because it is checked before textViewCheckNumber.
    missingId: {
      id = R.id.labelCheckInfoTitles;
      LinearLayout labelCheckInfoTitles = rootView.findViewById(id);
      if (labelCheckInfoTitles == null) {
        break missingId;
      }

      id = R.id.tabChecks;
      TabLayout tabChecks = rootView.findViewById(id);
      if (tabChecks == null) {
        break missingId;
      }

      // The two text views share a type, so each field is matched only by its own id.
      id = R.id.textViewCheckAmount;
      AppCompatTextView textViewCheckAmount = rootView.findViewById(id);
      if (textViewCheckAmount == null) {
        break missingId;
      }

      id = R.id.textViewCheckNumber;
      AppCompatTextView textViewCheckNumber = rootView.findViewById(id);
      if (textViewCheckNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerChecks;
      ViewPager2 viewPagerChecks = rootView.findViewById(id);
      if (viewPagerChecks == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout, even after every
      // child was found.
      return new ActivityCheckListBinding((RelativeLayout) rootView, labelCheckInfoTitles,
          tabChecks, textViewCheckAmount, textViewCheckNumber, toolbar, viewPagerChecks);
    }
    // id still holds the lookup that failed, because every break happens right after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
