/*
 * Binds the activity_payment layout, which holds a pay button, an amount input, two LinearLayouts,
 * three nested RelativeLayouts, three text views and a toolbar under a RelativeLayout root. The
 * inflate overloads load the layout and delegate to bind. bind looks up each view by ID in a fixed
 * order and leaves a labeled block at the first null. The private constructor runs only when every
 * lookup succeeded, so all public fields are non-null. A failed lookup becomes a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * The root is itself a RelativeLayout, like the three relativeLayout fields below; those fields
   * are found by ID among the root and its descendants, so they are the root only if the root
   * carries one of their IDs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final AppCompatEditText editTextAmount;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final LinearLayout linearLayoutSummary;

  @NonNull
  public final RelativeLayout relativeLayoutPaidAmount;

  @NonNull
  public final RelativeLayout relativeLayoutRemainingAmount;

  @NonNull
  public final RelativeLayout relativeLayoutTotalAmount;

  @NonNull
  public final TextView textViewPaidAmount;

  @NonNull
  public final TextView textViewTotalAmount;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final TextView tvRemainingAmount;

  /**
   * Private, so every instance comes from bind with views already checked for null.
   */
  private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPay,
      @NonNull AppCompatEditText editTextAmount, @NonNull LinearLayout linearLayoutButtons,
      @NonNull LinearLayout linearLayoutSummary,
      @NonNull RelativeLayout relativeLayoutPaidAmount,
      @NonNull RelativeLayout relativeLayoutRemainingAmount,
      @NonNull RelativeLayout relativeLayoutTotalAmount, @NonNull TextView textViewPaidAmount,
      @NonNull TextView textViewTotalAmount, @NonNull GmuPosToolbar toolbar,
      @NonNull TextView tvRemainingAmount) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.editTextAmount = editTextAmount;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearLayoutSummary = linearLayoutSummary;
    this.relativeLayoutPaidAmount = relativeLayoutPaidAmount;
    this.relativeLayoutRemainingAmount = relativeLayoutRemainingAmount;
    this.relativeLayoutTotalAmount = relativeLayoutTotalAmount;
    this.textViewPaidAmount = textViewPaidAmount;
    this.textViewTotalAmount = textViewTotalAmount;
    this.toolbar = toolbar;
    this.tvRemainingAmount = tvRemainingAmount;
  }

  /**
   * Returns the view given to bind, which contains every bound view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters generated for a container; the caller
    // supplies them when it places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value, which bind casts to RelativeLayout;
    // passing parent still lets the inflater size the root's layout parameters for it.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Attaching happens only after inflation, and parent.addView throws a NullPointerException if
    // attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups follow the order below, from buttonPay to tvRemainingAmount; when several IDs are
    // absent, only the earliest one is named.
    missingId: {
      id = R.id.buttonPay;
      Button buttonPay = rootView.findViewById(id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      // The found view is cast to AppCompatEditText on assignment; a view with this ID but another
      // type throws a ClassCastException here instead of being reported as missing.
      AppCompatEditText editTextAmount = rootView.findViewById(id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = rootView.findViewById(id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.linearLayoutSummary;
      LinearLayout linearLayoutSummary = rootView.findViewById(id);
      if (linearLayoutSummary == null) {
        break missingId;
      }

      id = R.id.relativeLayoutPaidAmount;
      RelativeLayout relativeLayoutPaidAmount = rootView.findViewById(id);
      if (relativeLayoutPaidAmount == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRemainingAmount;
      RelativeLayout relativeLayoutRemainingAmount = rootView.findViewById(id);
      if (relativeLayoutRemainingAmount == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTotalAmount;
      RelativeLayout relativeLayoutTotalAmount = rootView.findViewById(id);
      if (relativeLayoutTotalAmount == null) {
        break missingId;
      }

      id = R.id.textViewPaidAmount;
      TextView textViewPaidAmount = rootView.findViewById(id);
      if (textViewPaidAmount == null) {
        break missingId;
      }

      id = R.id.textViewTotalAmount;
      TextView textViewTotalAmount = rootView.findViewById(id);
      if (textViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRemainingAmount;
      TextView tvRemainingAmount = rootView.findViewById(id);
      if (tvRemainingAmount == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the root must be a
      // RelativeLayout for this cast to succeed.
      return new ActivityPaymentBinding((RelativeLayout) rootView, buttonPay, editTextAmount,
          linearLayoutButtons, linearLayoutSummary, relativeLayoutPaidAmount,
          relativeLayoutRemainingAmount, relativeLayoutTotalAmount, textViewPaidAmount,
          textViewTotalAmount, toolbar, tvRemainingAmount);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
