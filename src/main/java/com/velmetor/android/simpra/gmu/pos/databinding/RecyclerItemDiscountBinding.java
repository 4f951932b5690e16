/*
 * Binds the discount row layout to its name and description text views under a RelativeLayout
 * root. inflate builds the tree from R.layout.recycler_item_discount and calls bind, which can
 * also be called on an existing tree from that layout. bind checks the description first and the
 * name second, and builds the binding only when both are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textViewDiscountDescription;

  @NonNull
  public final AppCompatTextView textViewDiscountName;

  private RecyclerItemDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textViewDiscountDescription,
      @NonNull AppCompatTextView textViewDiscountName) {
    this.rootView = rootView;
    this.textViewDiscountDescription = textViewDiscountDescription;
    this.textViewDiscountName = textViewDiscountName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. The row is attached afterwards, so
   * a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static RecyclerItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the view that was not found. The return
    // inside is reached only when both lookups succeed.
    missingId: {
      id = R.id.textViewDiscountDescription;
      AppCompatTextView textViewDiscountDescription = rootView.findViewById(id);
      if (textViewDiscountDescription == null) {
        break missingId;
      }

      id = R.id.textViewDiscountName;
      AppCompatTextView textViewDiscountName = rootView.findViewById(id);
      if (textViewDiscountName == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new RecyclerItemDiscountBinding((RelativeLayout) rootView, textViewDiscountDescription,
          textViewDiscountName);
    }
    // Example: if both views are absent, the description is checked first, so only
    // R.id.textViewDiscountDescription is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
