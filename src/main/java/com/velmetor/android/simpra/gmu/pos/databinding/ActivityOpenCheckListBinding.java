/*
 * Binds the activity_open_check_list layout, which has a toolbar, two text views, a LinearLayout
 * and a FrameLayout under a RelativeLayout root. inflate loads the layout and passes its root to
 * bind. bind finds each view by ID in a fixed order and breaks out at the first null to throw a
 * NullPointerException naming that ID. Only a complete set of views reaches the private
 * constructor, so each public field of a returned binding is non-null.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityOpenCheckListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout labelCheckInfoTitles;

  @NonNull
  public final AppCompatTextView textViewCheckAmount;

  @NonNull
  public final AppCompatTextView textViewCheckNumber;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final FrameLayout viewOpenChecksList;

  private ActivityOpenCheckListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout labelCheckInfoTitles, @NonNull AppCompatTextView textViewCheckAmount,
      @NonNull AppCompatTextView textViewCheckNumber, @NonNull GmuPosToolbar toolbar,
      @NonNull FrameLayout viewOpenChecksList) {
    this.rootView = rootView;
    this.labelCheckInfoTitles = labelCheckInfoTitles;
    this.textViewCheckAmount = textViewCheckAmount;
    this.textViewCheckNumber = textViewCheckNumber;
    this.toolbar = toolbar;
    this.viewOpenChecksList = viewOpenChecksList;
  }

  /**
   * Returns the root view bind received; all five bound views were found inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are generated for the root; the caller supplies them
    // when it places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind must receive; attaching is done separately below and requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCheckListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups run labelCheckInfoTitles, textViewCheckAmount, textViewCheckNumber, toolbar,
    // viewOpenChecksList; if several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.labelCheckInfoTitles;
      LinearLayout labelCheckInfoTitles = rootView.findViewById(id);
      if (labelCheckInfoTitles == null) {
        break missingId;
      }

      id = R.id.textViewCheckAmount;
      // findViewById's result is cast to the declared type, so a view with this ID that is not an
      // AppCompatTextView throws a ClassCastException here rather than being reported as missing.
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

      id = R.id.viewOpenChecksList;
      FrameLayout viewOpenChecksList = rootView.findViewById(id);
      if (viewOpenChecksList == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new ActivityOpenCheckListBinding((RelativeLayout) rootView, labelCheckInfoTitles,
          textViewCheckAmount, textViewCheckNumber, toolbar, viewOpenChecksList);
    }
    // Builds the readable package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
