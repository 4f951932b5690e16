/*
 * Binds the create-tax sheet: a LinearLayout root holding an add button, a close image, a title,
 * and two SimpraEditText fields for the tax name and rate. inflate builds the tree from
 * R.layout.bottom_sheet_create_tax and passes the root to bind. bind resolves all five views by id
 * in a fixed order and builds the instance only when none is missing. Callers read the entered
 * name and rate through the public edit text fields.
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
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class BottomSheetCreateTaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddNewTax;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final SimpraEditText editTextTaxName;

  @NonNull
  public final SimpraEditText editTextTaxRate;

  /**
   * Called only from bind, after each of the five lookups returned non-null, so no field of a
   * built instance is null.
   */
  private BottomSheetCreateTaxBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddNewTax, @NonNull AppCompatImageView dialogCloseButton,
      @NonNull TextView dialogTitle, @NonNull SimpraEditText editTextTaxName,
      @NonNull SimpraEditText editTextTaxRate) {
    this.rootView = rootView;
    this.buttonAddNewTax = buttonAddNewTax;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogTitle = dialogTitle;
    this.editTextTaxName = editTextTaxName;
    this.editTextTaxRate = editTextTaxRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreateTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_create_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreateTaxBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Five lookups run in this order, each setting id first. For example, if buttonAddNewTax,
    // dialogCloseButton and dialogTitle are found but editTextTaxName is not, id is
    // R.id.editTextTaxName at the break, and editTextTaxRate is never searched.
    missingId: {
      id = R.id.buttonAddNewTax;
      Button buttonAddNewTax = rootView.findViewById(id);
      if (buttonAddNewTax == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      AppCompatImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.editTextTaxName;
      SimpraEditText editTextTaxName = rootView.findViewById(id);
      if (editTextTaxName == null) {
        break missingId;
      }

      id = R.id.editTextTaxRate;
      SimpraEditText editTextTaxRate = rootView.findViewById(id);
      if (editTextTaxRate == null) {
        break missingId;
      }

      // Reached only with all five views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new BottomSheetCreateTaxBinding((LinearLayout) rootView, buttonAddNewTax,
          dialogCloseButton, dialogTitle, editTextTaxName, editTextTaxRate);
    }
    // The resource name of the failing id, in package:type/entry form, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
