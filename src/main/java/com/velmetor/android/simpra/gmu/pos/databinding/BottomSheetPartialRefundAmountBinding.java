/*
 * Gives typed access to the OK button, close image, title, amount input and information text of
 * the bottom_sheet_partial_refund_amount layout, which has a LinearLayout root. The inflate
 * overloads build the views from that layout and then defer to bind, which can also be called on
 * an existing view. bind resolves every child by ID under the given root and either returns a
 * complete instance or throws.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class BottomSheetPartialRefundAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final SimpraEditText editTextPartialRefundAmount;

  @NonNull
  public final TextView textViewInformation;

  /**
   * Only bind calls this, with views it has already checked, so no field can hold null.
   */
  private BottomSheetPartialRefundAmountBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOk, @NonNull AppCompatImageView dialogCloseButton,
      @NonNull TextView dialogTitle, @NonNull SimpraEditText editTextPartialRefundAmount,
      @NonNull TextView textViewInformation) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogTitle = dialogTitle;
    this.editTextPartialRefundAmount = editTextPartialRefundAmount;
    this.textViewInformation = textViewInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPartialRefundAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor given
    // layout parameters by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPartialRefundAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_partial_refund_amount, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; the root is added after inflation, so bind still
      // receives the layout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPartialRefundAmountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      AppCompatImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.editTextPartialRefundAmount;
      // The assignment fixes the type that findViewById returns, so a view with this ID that is
      // not a SimpraEditText causes a ClassCastException here.
      SimpraEditText editTextPartialRefundAmount = rootView.findViewById(id);
      if (editTextPartialRefundAmount == null) {
        break missingId;
      }

      id = R.id.textViewInformation;
      TextView textViewInformation = rootView.findViewById(id);
      if (textViewInformation == null) {
        break missingId;
      }

      return new BottomSheetPartialRefundAmountBinding((LinearLayout) rootView, buttonOk,
          dialogCloseButton, dialogTitle, editTextPartialRefundAmount, textViewInformation);
    }
    // At this point id is the first ID whose lookup returned null; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
