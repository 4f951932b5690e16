/*
 * Binds the tab layout view_gmu_pos_tab to typed fields, so callers reach the tab name text, the
 * current-tab indicator and the tab container without doing their own lookups. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each required child by id
 * and builds the immutable holder. If a child is missing, construction stops with a
 * NullPointerException that names its id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class ViewGmuPosTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, because bind casts the root instead of searching for a
   * child, so getRoot and this field return one object.
   */
  public final ConstraintLayout containerTopTab;

  public final View indicatorCurrentTab;

  public final AppCompatTextView textViewTabName;

  private ViewGmuPosTabBinding(ConstraintLayout rootView,
      ConstraintLayout containerTopTab, View indicatorCurrentTab,
      AppCompatTextView textViewTabName) {
    this.rootView = rootView;
    this.containerTopTab = containerTopTab;
    this.indicatorCurrentTab = indicatorCurrentTab;
    this.textViewTabName = textViewTabName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewGmuPosTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewGmuPosTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; the view
    // is attached by addView below, and only when asked.
    View root = inflater.inflate(R.layout.view_gmu_pos_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewGmuPosTabBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      ConstraintLayout containerTopTab = (ConstraintLayout) rootView;

      id = R.id.indicatorCurrentTab;
      View indicatorCurrentTab = rootView.findViewById(id);
      if (indicatorCurrentTab == null) {
        break missingId;
      }

      id = R.id.textViewTabName;
      AppCompatTextView textViewTabName = (AppCompatTextView) rootView.findViewById(id);
      if (textViewTabName == null) {
        break missingId;
      }

      return new ViewGmuPosTabBinding((ConstraintLayout) rootView, containerTopTab,
          indicatorCurrentTab, textViewTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
