/*
 * Holds typed references to the views of one partial-refund product-selection row, including its
 * quantity, weight, amount and refund fields. The inflate overloads load the row layout and pass
 * its root to bind. bind looks up the ten required children by id, in a fixed order, and throws on
 * the first one that is absent. Otherwise it hands all of them to the private constructor, which
 * stores them in final fields. getRoot returns the bound RelativeLayout, which is also stored as
 * relativeLayoutCheckItem.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemPartialRefundProductSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkBoxSelectProduct;

  @NonNull
  public final RelativeLayout layoutPriceRefunded;

  /**
   * Typed as LinearLayoutCompat, unlike the LinearLayout of the same id in the payment-method row.
   * The view under this id in this layout must be of that class, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutAmountInformation;

  @NonNull
  public final LinearLayout linearLayoutPaymentInformation;

  /**
   * This is the root view, set by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCheckItem;

  @NonNull
  public final AppCompatTextView textViewAmount;

  @NonNull
  public final AppCompatTextView textViewItemQuantity;

  @NonNull
  public final TextView textViewItemWeight;

  @NonNull
  public final TextView textViewPartialRefunded;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final AppCompatTextView textViewRefunded;

  private RecyclerItemPartialRefundProductSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton checkBoxSelectProduct,
      @NonNull RelativeLayout layoutPriceRefunded,
      @NonNull LinearLayoutCompat linearLayoutAmountInformation,
      @NonNull LinearLayout linearLayoutPaymentInformation,
      @NonNull RelativeLayout relativeLayoutCheckItem, @NonNull AppCompatTextView textViewAmount,
      @NonNull AppCompatTextView textViewItemQuantity, @NonNull TextView textViewItemWeight,
      @NonNull TextView textViewPartialRefunded, @NonNull TextView textViewProductName,
      @NonNull AppCompatTextView textViewRefunded) {
    this.rootView = rootView;
    this.checkBoxSelectProduct = checkBoxSelectProduct;
    this.layoutPriceRefunded = layoutPriceRefunded;
    this.linearLayoutAmountInformation = linearLayoutAmountInformation;
    this.linearLayoutPaymentInformation = linearLayoutPaymentInformation;
    this.relativeLayoutCheckItem = relativeLayoutCheckItem;
    this.textViewAmount = textViewAmount;
    this.textViewItemQuantity = textViewItemQuantity;
    this.textViewItemWeight = textViewItemWeight;
    this.textViewPartialRefunded = textViewPartialRefunded;
    this.textViewProductName = textViewProductName;
    this.textViewRefunded = textViewRefunded;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPartialRefundProductSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the row comes back detached and without a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass true for attachToParent must also pass a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static RecyclerItemPartialRefundProductSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows layout parameters from parent;
    // attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.recycler_item_partial_refund_product_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through findViewById over the root and its descendants. A child with the right id
   * but the wrong widget type throws a ClassCastException at its assignment instead of the
   * missing-view exception.
   */
  @NonNull
  public static RecyclerItemPartialRefundProductSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched. A break out of this block therefore
    // carries the missing view's id to the code after it. For example, if both textViewAmount and
    // textViewRefunded are absent, only textViewAmount is reported.
    missingId: {
      id = R.id.checkBoxSelectProduct;
      AppCompatRadioButton checkBoxSelectProduct = rootView.findViewById(id);
      if (checkBoxSelectProduct == null) {
        break missingId;
      }

      id = R.id.layoutPriceRefunded;
      RelativeLayout layoutPriceRefunded = rootView.findViewById(id);
      if (layoutPriceRefunded == null) {
        break missingId;
      }

      id = R.id.linearLayoutAmountInformation;
      LinearLayoutCompat linearLayoutAmountInformation = rootView.findViewById(id);
      if (linearLayoutAmountInformation == null) {
        break missingId;
      }

      id = R.id.linearLayoutPaymentInformation;
      LinearLayout linearLayoutPaymentInformation = rootView.findViewById(id);
      if (linearLayoutPaymentInformation == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a RelativeLayout; this check runs only
      // after the first four lookups have succeeded.
      RelativeLayout relativeLayoutCheckItem = (RelativeLayout) rootView;

      id = R.id.textViewAmount;
      AppCompatTextView textViewAmount = rootView.findViewById(id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewItemQuantity;
      AppCompatTextView textViewItemQuantity = rootView.findViewById(id);
      if (textViewItemQuantity == null) {
        break missingId;
      }

      id = R.id.textViewItemWeight;
      TextView textViewItemWeight = rootView.findViewById(id);
      if (textViewItemWeight == null) {
        break missingId;
      }

      id = R.id.textViewPartialRefunded;
      TextView textViewPartialRefunded = rootView.findViewById(id);
      if (textViewPartialRefunded == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      TextView textViewProductName = rootView.findViewById(id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewRefunded;
      AppCompatTextView textViewRefunded = rootView.findViewById(id);
      if (textViewRefunded == null) {
        break missingId;
      }

      // Reached only after all ten id lookups succeed.
      return new RecyclerItemPartialRefundProductSelectionBinding((RelativeLayout) rootView,
          checkBoxSelectProduct, layoutPriceRefunded, linearLayoutAmountInformation,
          linearLayoutPaymentInformation, relativeLayoutCheckItem, textViewAmount,
          textViewItemQuantity, textViewItemWeight, textViewPartialRefunded, textViewProductName,
          textViewRefunded);
    }
    // Turns the numeric id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
