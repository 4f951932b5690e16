/*
 * Holds typed references to the views of one partial-refund payment-method row so callers can
 * reach each widget without repeated lookups. Both inflate overloads load the row layout and pass
 * its root to bind. bind finds every required child by id and either builds the holder or throws,
 * naming the first child it could not find. All fields are final and set once, and getRoot returns
 * the RelativeLayout that was bound, for use as the row's item view.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemPartialRefundPaymentMethodsBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also exposed as relativeLayoutCheckItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkBoxSelectPayment;

  @NonNull
  public final LinearLayout linearLayoutAmountInformation;

  @NonNull
  public final LinearLayout linearLayoutPaymentInformation;

  /**
   * This is the root itself, not a child of it. bind fills it by casting the root instead of
   * looking up an id, so this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCheckItem;

  @NonNull
  public final TextView textViewPartialRefunded;

  @NonNull
  public final AppCompatTextView textViewPaymentAmount;

  @NonNull
  public final TextView textViewPaymentName;

  @NonNull
  public final AppCompatTextView textViewRefunded;

  private RecyclerItemPartialRefundPaymentMethodsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton checkBoxSelectPayment,
      @NonNull LinearLayout linearLayoutAmountInformation,
      @NonNull LinearLayout linearLayoutPaymentInformation,
      @NonNull RelativeLayout relativeLayoutCheckItem,
      @NonNull TextView textViewPartialRefunded,
      @NonNull AppCompatTextView textViewPaymentAmount, @NonNull TextView textViewPaymentName,
      @NonNull AppCompatTextView textViewRefunded) {
    this.rootView = rootView;
    this.checkBoxSelectPayment = checkBoxSelectPayment;
    this.linearLayoutAmountInformation = linearLayoutAmountInformation;
    this.linearLayoutPaymentInformation = linearLayoutPaymentInformation;
    this.relativeLayoutCheckItem = relativeLayoutCheckItem;
    this.textViewPartialRefunded = textViewPartialRefunded;
    this.textViewPaymentAmount = textViewPaymentAmount;
    this.textViewPaymentName = textViewPaymentName;
    this.textViewRefunded = textViewRefunded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPartialRefundPaymentMethodsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static RecyclerItemPartialRefundPaymentMethodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false the inflater can still take layout parameters from parent,
    // while attaching is left to the step below and the caller's flag.
    View root = inflater.inflate(R.layout.recycler_item_partial_refund_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all of its descendants. A view found under the right id but
   * of another widget type fails with a ClassCastException at its assignment, not with the
   * missing-view error.
   */
  @NonNull
  public static RecyclerItemPartialRefundPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the lookup runs. A break out of this
    // labeled block therefore leaves id holding the missing view's id. If several views are
    // missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.checkBoxSelectPayment;
      AppCompatRadioButton checkBoxSelectPayment = rootView.findViewById(id);
      if (checkBoxSelectPayment == null) {
        break missingId;
      }

      id = R.id.linearLayoutAmountInformation;
      LinearLayout linearLayoutAmountInformation = rootView.findViewById(id);
      if (linearLayoutAmountInformation == null) {
        break missingId;
      }

      id = R.id.linearLayoutPaymentInformation;
      LinearLayout linearLayoutPaymentInformation = rootView.findViewById(id);
      if (linearLayoutPaymentInformation == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout this cast throws a ClassCastException, after the first
      // three lookups have passed.
      RelativeLayout relativeLayoutCheckItem = (RelativeLayout) rootView;

      id = R.id.textViewPartialRefunded;
      TextView textViewPartialRefunded = rootView.findViewById(id);
      if (textViewPartialRefunded == null) {
        break missingId;
      }

      id = R.id.textViewPaymentAmount;
      AppCompatTextView textViewPaymentAmount = rootView.findViewById(id);
      if (textViewPaymentAmount == null) {
        break missingId;
      }

      id = R.id.textViewPaymentName;
      TextView textViewPaymentName = rootView.findViewById(id);
      if (textViewPaymentName == null) {
        break missingId;
      }

      id = R.id.textViewRefunded;
      AppCompatTextView textViewRefunded = rootView.findViewById(id);
      if (textViewRefunded == null) {
        break missingId;
      }

      // Reached only when all seven id lookups have found their views.
      return new RecyclerItemPartialRefundPaymentMethodsBinding((RelativeLayout) rootView,
          checkBoxSelectPayment, linearLayoutAmountInformation, linearLayoutPaymentInformation,
          relativeLayoutCheckItem, textViewPartialRefunded, textViewPaymentAmount,
          textViewPaymentName, textViewRefunded);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
