/*
 * Binds the payment row layout to two non-null text views, one for the amount and one for the
 * payment method label, under a RelativeLayout root. inflate builds the tree from
 * R.layout.recycler_item_check_payment and calls bind. bind looks up the amount view first and the
 * label second, and throws a NullPointerException naming the first one it cannot find.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemCheckPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentMethodLabel;

  private RecyclerItemCheckPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paymentAmount, @NonNull TextView paymentMethodLabel) {
    this.rootView = rootView;
    this.paymentAmount = paymentAmount;
    this.paymentMethodLabel = paymentMethodLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCheckPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static RecyclerItemCheckPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_check_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCheckPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block with id set is the only path to the throw.
    missingId: {
      id = R.id.paymentAmount;
      TextView paymentAmount = rootView.findViewById(id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabel;
      TextView paymentMethodLabel = rootView.findViewById(id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws a ClassCastException
      // otherwise.
      return new RecyclerItemCheckPaymentBinding((RelativeLayout) rootView, paymentAmount,
          paymentMethodLabel);
    }
    // Example: if both views are absent, the break happens at paymentAmount, so only that id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
