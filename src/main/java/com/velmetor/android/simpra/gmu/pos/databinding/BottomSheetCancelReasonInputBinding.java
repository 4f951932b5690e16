/*
 * Binds the cancel-reason sheet: a LinearLayout root holding an OK button, a close image and a
 * SimpraEditText for the reason text. inflate builds the tree from
 * R.layout.bottom_sheet_cancel_reason_input and hands the root to bind. bind looks up the three
 * views in a fixed order and returns an instance only if all exist. Otherwise it throws a
 * NullPointerException naming the first missing one.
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

public final class BottomSheetCancelReasonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final SimpraEditText editTextCancelReason;

  /**
   * Private; bind is the only caller, and it calls this only once all three views are found.
   */
  private BottomSheetCancelReasonInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOk, @NonNull AppCompatImageView dialogCloseButton,
      @NonNull SimpraEditText editTextCancelReason) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.dialogCloseButton = dialogCloseButton;
    this.editTextCancelReason = editTextCancelReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelReasonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, for sheets whose content view is set by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCancelReasonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root the parent's layout params and returns
    // the root itself; attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_reason_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelReasonInputBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookup order is buttonOk, dialogCloseButton, then editTextCancelReason. For example, if only
    // the edit text is absent, the first two lookups succeed, id is left at
    // R.id.editTextCancelReason, and the break jumps to the error below.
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

      id = R.id.editTextCancelReason;
      SimpraEditText editTextCancelReason = rootView.findViewById(id);
      if (editTextCancelReason == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new BottomSheetCancelReasonInputBinding((LinearLayout) rootView, buttonOk,
          dialogCloseButton, editTextCancelReason);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
