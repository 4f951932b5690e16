/*
 * Gives typed access to the seven views of the bottom_sheet_otp_code layout, which has a
 * LinearLayout root: a button, a close image, a PinView and four text views. The inflate overloads
 * create the views from the layout resource. A caller that already has the views passes their root
 * to bind. Every path ends in bind, which finds each child by ID and builds the instance only when
 * all of them are present.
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
import com.velmetor.android.simpra.gmu.pos.ui.authorization.PinView;

public final class BottomSheetOtpCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddNewTax;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final PinView pinViewVerificationCode;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewResentOtpCode;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewcountDownTimer;

  private BottomSheetOtpCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddNewTax, @NonNull AppCompatImageView buttonClose,
      @NonNull PinView pinViewVerificationCode, @NonNull TextView textViewDescription,
      @NonNull TextView textViewResentOtpCode, @NonNull TextView textViewTitle,
      @NonNull TextView textViewcountDownTimer) {
    this.rootView = rootView;
    this.buttonAddNewTax = buttonAddNewTax;
    this.buttonClose = buttonClose;
    this.pinViewVerificationCode = pinViewVerificationCode;
    this.textViewDescription = textViewDescription;
    this.textViewResentOtpCode = textViewResentOtpCode;
    this.textViewTitle = textViewTitle;
    this.textViewcountDownTimer = textViewcountDownTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOtpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout root is inflated without a parent to build its layout parameters from, and it is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOtpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters; false keeps inflate returning the layout
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_otp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOtpCodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order below, and the first null stops the rest: if both textViewTitle and
    // textViewcountDownTimer are absent, only textViewTitle is reported.
    missingId: {
      id = R.id.buttonAddNewTax;
      Button buttonAddNewTax = rootView.findViewById(id);
      if (buttonAddNewTax == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.pinViewVerificationCode;
      // findViewById infers PinView from this assignment, so a view with this ID of an unrelated
      // type fails here with a ClassCastException instead of breaking out.
      PinView pinViewVerificationCode = rootView.findViewById(id);
      if (pinViewVerificationCode == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewResentOtpCode;
      TextView textViewResentOtpCode = rootView.findViewById(id);
      if (textViewResentOtpCode == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewcountDownTimer;
      TextView textViewcountDownTimer = rootView.findViewById(id);
      if (textViewcountDownTimer == null) {
        break missingId;
      }

      return new BottomSheetOtpCodeBinding((LinearLayout) rootView, buttonAddNewTax, buttonClose,
          pinViewVerificationCode, textViewDescription, textViewResentOtpCode, textViewTitle,
          textViewcountDownTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
