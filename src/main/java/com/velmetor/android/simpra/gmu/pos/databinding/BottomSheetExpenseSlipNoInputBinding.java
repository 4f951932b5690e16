/*
 * Binds the expense slip number sheet: a LinearLayout root holding an OK button, a close image and
 * a SimpraEditText for the slip number. inflate builds the tree from
 * R.layout.bottom_sheet_expense_slip_no_input and hands the root to bind. bind checks the three
 * views in a fixed order and returns a new instance only when all are found. Otherwise it throws,
 * naming the first missing view.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class BottomSheetExpenseSlipNoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final SimpraEditText editTextExpenseSlipNo;

  /**
   * bind is the sole caller, and it calls this only after every lookup returns non-null.
   */
  private BottomSheetExpenseSlipNoInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOk, @NonNull AppCompatImageView dialogCloseButton,
      @NonNull SimpraEditText editTextExpenseSlipNo) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.dialogCloseButton = dialogCloseButton;
    this.editTextExpenseSlipNo = editTextExpenseSlipNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExpenseSlipNoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExpenseSlipNoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent applies its layout params, while attach false keeps the returned view
    // the layout root; attachToParent set to true requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_expense_slip_no_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExpenseSlipNoInputBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // buttonOk is checked, then dialogCloseButton, then editTextExpenseSlipNo. If the close image
    // is missing, id holds R.id.dialogCloseButton when the block breaks, and the edit text lookup
    // is skipped.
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

      id = R.id.editTextExpenseSlipNo;
      SimpraEditText editTextExpenseSlipNo = rootView.findViewById(id);
      if (editTextExpenseSlipNo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout or it throws ClassCastException.
      return new BottomSheetExpenseSlipNoInputBinding((LinearLayout) rootView, buttonOk,
          dialogCloseButton, editTextExpenseSlipNo);
    }
    // The resource name of the id that failed is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
