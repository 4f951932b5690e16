/*
 * Binds the activity_partial_refund layout: two buttons, two RecyclerViews and a toolbar under a
 * RelativeLayout root. The inflate overloads load the layout and delegate to bind. bind resolves
 * each view by ID in declaration order and constructs the binding only if all five were found.
 * Otherwise it throws a NullPointerException naming the first absent ID, so a returned binding
 * never holds a null field.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityPartialRefundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonRefund;

  /**
   * The two RecyclerView fields share a type and are told apart only by their IDs; if the layout
   * swapped the IDs, the fields would swap without any error here.
   */
  @NonNull
  public final RecyclerView recyclerViewDocumentLines;

  @NonNull
  public final RecyclerView recyclerViewPaymentItems;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityPartialRefundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonContinue, @NonNull Button buttonRefund,
      @NonNull RecyclerView recyclerViewDocumentLines,
      @NonNull RecyclerView recyclerViewPaymentItems, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonRefund = buttonRefund;
    this.recyclerViewDocumentLines = recyclerViewDocumentLines;
    this.recyclerViewPaymentItems = recyclerViewPaymentItems;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartialRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartialRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not parent, is returned and can be
    // cast to RelativeLayout in bind; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_partial_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartialRefundBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each step records the ID before searching and leaves the block on null. For example, with
    // buttonRefund absent, id still holds R.id.buttonRefund when the block exits, and that name is
    // reported.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonRefund;
      Button buttonRefund = rootView.findViewById(id);
      if (buttonRefund == null) {
        break missingId;
      }

      id = R.id.recyclerViewDocumentLines;
      RecyclerView recyclerViewDocumentLines = rootView.findViewById(id);
      if (recyclerViewDocumentLines == null) {
        break missingId;
      }

      id = R.id.recyclerViewPaymentItems;
      RecyclerView recyclerViewPaymentItems = rootView.findViewById(id);
      if (recyclerViewPaymentItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires a RelativeLayout root.
      return new ActivityPartialRefundBinding((RelativeLayout) rootView, buttonContinue, buttonRefund,
          recyclerViewDocumentLines, recyclerViewPaymentItems, toolbar);
    }
    // The numeric ID is converted to its resource name so that the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
