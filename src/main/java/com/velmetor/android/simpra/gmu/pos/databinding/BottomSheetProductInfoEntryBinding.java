/*
 * Gives typed access to the eight views of the bottom_sheet_product_info_entry layout, which has a
 * LinearLayout root: a button, a close image, three SimpraEditText inputs, a RelativeLayout, a
 * header and a price text. The inflate overloads create the views from the layout and hand the
 * root to bind. Callers with an existing view call bind themselves. bind looks up each child by ID
 * beneath that root and returns an instance only when all eight exist, so the fields are set
 * together and never change afterwards.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class BottomSheetProductInfoEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonProductInfoEntry;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final SimpraEditText editTextProductItemquantity;

  @NonNull
  public final SimpraEditText editTextProductPrice;

  @NonNull
  public final SimpraEditText editTextProductQuantity;

  @NonNull
  public final RelativeLayout layoutProductQuantity;

  @NonNull
  public final AppCompatTextView textViewHeader;

  @NonNull
  public final TextView textViewProductPrice;

  /**
   * Several arguments share the SimpraEditText type, so swapping two of them would still compile
   * but would bind the wrong views to the fields.
   */
  private BottomSheetProductInfoEntryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonProductInfoEntry,
      @NonNull AppCompatImageView dialogCloseButton,
      @NonNull SimpraEditText editTextProductItemquantity,
      @NonNull SimpraEditText editTextProductPrice, @NonNull SimpraEditText editTextProductQuantity,
      @NonNull RelativeLayout layoutProductQuantity, @NonNull AppCompatTextView textViewHeader,
      @NonNull TextView textViewProductPrice) {
    this.rootView = rootView;
    this.buttonProductInfoEntry = buttonProductInfoEntry;
    this.dialogCloseButton = dialogCloseButton;
    this.editTextProductItemquantity = editTextProductItemquantity;
    this.editTextProductPrice = editTextProductPrice;
    this.editTextProductQuantity = editTextProductQuantity;
    this.layoutProductQuantity = layoutProductQuantity;
    this.textViewHeader = textViewHeader;
    this.textViewProductPrice = textViewProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductInfoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached, and the root has no container
    // to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductInfoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.bottom_sheet_product_info_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductInfoEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // findViewById searches the root and all of its descendants, so views nested at any depth
    // under the root are found.
    missingId: {
      id = R.id.buttonProductInfoEntry;
      AppCompatButton buttonProductInfoEntry = rootView.findViewById(id);
      if (buttonProductInfoEntry == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      AppCompatImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.editTextProductItemquantity;
      SimpraEditText editTextProductItemquantity = rootView.findViewById(id);
      if (editTextProductItemquantity == null) {
        break missingId;
      }

      id = R.id.editTextProductPrice;
      SimpraEditText editTextProductPrice = rootView.findViewById(id);
      if (editTextProductPrice == null) {
        break missingId;
      }

      id = R.id.editTextProductQuantity;
      SimpraEditText editTextProductQuantity = rootView.findViewById(id);
      if (editTextProductQuantity == null) {
        break missingId;
      }

      id = R.id.layoutProductQuantity;
      // The declared type must match the view's class in the layout or be a supertype of it;
      // otherwise the cast inferred from this assignment throws a ClassCastException.
      RelativeLayout layoutProductQuantity = rootView.findViewById(id);
      if (layoutProductQuantity == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      AppCompatTextView textViewHeader = rootView.findViewById(id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice;
      TextView textViewProductPrice = rootView.findViewById(id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      return new BottomSheetProductInfoEntryBinding((LinearLayout) rootView,
          buttonProductInfoEntry, dialogCloseButton, editTextProductItemquantity,
          editTextProductPrice, editTextProductQuantity, layoutProductQuantity, textViewHeader,
          textViewProductPrice);
    }
    // For example, if editTextProductPrice is missing, the three views before it are found, id is
    // left at R.id.editTextProductPrice, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
