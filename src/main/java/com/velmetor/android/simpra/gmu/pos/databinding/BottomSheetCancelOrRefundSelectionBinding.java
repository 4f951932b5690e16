/*
 * Binds the cancel-or-refund choice sheet: a LinearLayout root holding two text views, one for
 * cancelling and one for refunding an invoice. inflate builds the tree from
 * R.layout.bottom_sheet_cancel_or_refund_selection and passes the root to bind. bind looks up both
 * text views and builds the instance through the private constructor only if both exist. Click
 * handling is left to callers, which reach the views through the public fields.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class BottomSheetCancelOrRefundSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewCancelInvoice;

  @NonNull
  public final AppCompatTextView textViewRefundInvoice;

  /**
   * Only bind calls this, and only after both lookups succeed, so neither text view field is ever
   * null.
   */
  private BottomSheetCancelOrRefundSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewCancelInvoice,
      @NonNull AppCompatTextView textViewRefundInvoice) {
    this.rootView = rootView;
    this.textViewCancelInvoice = textViewCancelInvoice;
    this.textViewRefundInvoice = textViewRefundInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelOrRefundSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCancelOrRefundSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself and not parent; adding
    // to parent happens only when asked for, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_or_refund_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelOrRefundSelectionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The cancel view is looked up first. If it is missing, id is R.id.textViewCancelInvoice at
    // the break, and the refund view is not searched.
    missingId: {
      id = R.id.textViewCancelInvoice;
      AppCompatTextView textViewCancelInvoice = rootView.findViewById(id);
      if (textViewCancelInvoice == null) {
        break missingId;
      }

      id = R.id.textViewRefundInvoice;
      AppCompatTextView textViewRefundInvoice = rootView.findViewById(id);
      if (textViewRefundInvoice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new BottomSheetCancelOrRefundSelectionBinding((LinearLayout) rootView,
          textViewCancelInvoice, textViewRefundInvoice);
    }
    // The message uses the full resource name of the failing id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
