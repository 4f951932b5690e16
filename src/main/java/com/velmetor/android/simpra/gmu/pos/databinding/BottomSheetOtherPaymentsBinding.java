/*
 * Gives typed access to the close image, payments list and title of the
 * bottom_sheet_other_payments layout, which has a LinearLayout root. Both inflate overloads build
 * the views from the layout resource and pass the root to bind. Callers can also call bind
 * directly on a view they already hold. bind returns an instance only when every child is found by
 * ID, and otherwise throws.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class BottomSheetOtherPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final RecyclerView recyclerViewOtherPayments;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only source of instances and every field is a view already found under
   * the root.
   */
  private BottomSheetOtherPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull RecyclerView recyclerViewOtherPayments,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.recyclerViewOtherPayments = recyclerViewOtherPayments;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOtherPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOtherPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated layout root is returned; with true, inflate
    // would return the parent and bind would search the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_other_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOtherPaymentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewOtherPayments;
      RecyclerView recyclerViewOtherPayments = rootView.findViewById(id);
      if (recyclerViewOtherPayments == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new BottomSheetOtherPaymentsBinding((LinearLayout) rootView, buttonClose,
          recyclerViewOtherPayments, textViewTitle);
    }
    // id still holds the ID whose lookup failed, so if only the list is missing, the message names
    // recyclerViewOtherPayments by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
