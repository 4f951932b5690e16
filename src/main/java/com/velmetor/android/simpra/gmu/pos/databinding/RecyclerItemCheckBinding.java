/*
 * Gives typed access to the views of one check list entry: a partial refund image and text views
 * for the amount, the number and the transaction time. inflate creates
 * R.layout.recycler_item_check and passes its root to bind. bind takes containerCheckInfo from the
 * root itself rather than by id lookup, then finds the other four views and throws on the first
 * one missing. As a result, getRoot and containerCheckInfo return the same object.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemCheckBinding implements ViewBinding {
  /**
   * The root, returned by getRoot; bind also stores it in containerCheckInfo, so both fields
   * always refer to the same view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This field is not looked up by id. bind assigns it the root, so changes made through it also
   * change the root.
   */
  @NonNull
  public final LinearLayoutCompat containerCheckInfo;

  @NonNull
  public final AppCompatImageView imageViewPartialRefund;

  @NonNull
  public final AppCompatTextView textViewCheckAmount;

  @NonNull
  public final AppCompatTextView textViewCheckNumber;

  @NonNull
  public final AppCompatTextView textViewTransactionTime;

  private RecyclerItemCheckBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat containerCheckInfo,
      @NonNull AppCompatImageView imageViewPartialRefund,
      @NonNull AppCompatTextView textViewCheckAmount,
      @NonNull AppCompatTextView textViewCheckNumber,
      @NonNull AppCompatTextView textViewTransactionTime) {
    this.rootView = rootView;
    this.containerCheckInfo = containerCheckInfo;
    this.imageViewPartialRefund = imageViewPartialRefund;
    this.textViewCheckAmount = textViewCheckAmount;
    this.textViewCheckNumber = textViewCheckNumber;
    this.textViewTransactionTime = textViewTransactionTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, so the call returns the root; when attachToParent
    // is true, parent must be non-null because it is dereferenced below.
    View root = inflater.inflate(R.layout.recycler_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four id lookups follow in a fixed order, and the first null ends the search. A root that is
   * not a LinearLayoutCompat throws a ClassCastException at the first statement, before any
   * lookup.
   */
  @NonNull
  public static RecyclerItemCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Because this is a cast rather than a lookup, it can never be null, so no break follows it
      // and id is not assigned for it.
      LinearLayoutCompat containerCheckInfo = (LinearLayoutCompat) rootView;

      // id is first assigned here, and every break happens after an assignment, so the throw below
      // always sees a set id.
      id = R.id.imageViewPartialRefund;
      AppCompatImageView imageViewPartialRefund = rootView.findViewById(id);
      if (imageViewPartialRefund == null) {
        break missingId;
      }

      id = R.id.textViewCheckAmount;
      AppCompatTextView textViewCheckAmount = rootView.findViewById(id);
      if (textViewCheckAmount == null) {
        break missingId;
      }

      id = R.id.textViewCheckNumber;
      AppCompatTextView textViewCheckNumber = rootView.findViewById(id);
      if (textViewCheckNumber == null) {
        break missingId;
      }

      id = R.id.textViewTransactionTime;
      AppCompatTextView textViewTransactionTime = rootView.findViewById(id);
      if (textViewTransactionTime == null) {
        break missingId;
      }

      // This line is reached only when all four looked-up views exist; the root is passed twice,
      // once as the root and once as containerCheckInfo.
      return new RecyclerItemCheckBinding((LinearLayoutCompat) rootView, containerCheckInfo,
          imageViewPartialRefund, textViewCheckAmount, textViewCheckNumber,
          textViewTransactionTime);
    }
    // id holds whichever lookup failed; for example, if textViewCheckNumber is missing, the
    // message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
