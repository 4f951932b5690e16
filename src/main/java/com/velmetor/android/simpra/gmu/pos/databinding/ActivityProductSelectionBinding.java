/*
 * Binds the activity_product_selection layout: a RelativeLayout root, a refund Button, a
 * RecyclerView of product items and the custom toolbar. inflate creates the view tree and calls
 * bind; bind can also be used directly on an existing root. Every child is resolved once by ID, so
 * the public fields are set and non-null in any binding that bind returns, and a missing child
 * ends in a NullPointerException naming its ID.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityProductSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRefund;

  @NonNull
  public final RecyclerView recyclerViewProductItems;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityProductSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRefund, @NonNull RecyclerView recyclerViewProductItems,
      @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonRefund = buttonRefund;
    this.recyclerViewProductItems = recyclerViewProductItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only lends layout parameters. addView
    // below then attaches it, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run button, list, toolbar, and the first null breaks out. id then holds that view's
    // ID, which is the only one the error reports.
    missingId: {
      id = R.id.buttonRefund;
      Button buttonRefund = rootView.findViewById(id);
      if (buttonRefund == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductItems;
      RecyclerView recyclerViewProductItems = rootView.findViewById(id);
      if (recyclerViewProductItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a root of any other type fails here with
      // ClassCastException.
      return new ActivityProductSelectionBinding((RelativeLayout) rootView, buttonRefund,
          recyclerViewProductItems, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking recyclerViewProductItems produces a message ending in a
    // resource name of the form package:id/recyclerViewProductItems.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
