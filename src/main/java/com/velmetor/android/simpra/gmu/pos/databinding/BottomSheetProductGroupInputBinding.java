/*
 * Gives typed access to the add button, close image, title and name input of the
 * bottom_sheet_product_group_input layout, which has a LinearLayout root. Each inflate overload
 * builds the views from the layout and passes the root to bind, which callers may also invoke
 * directly. bind returns an instance holding all four views, or throws when one cannot be found.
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

public final class BottomSheetProductGroupInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddNewProductGroup;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final SimpraEditText editTextProductGroupName;

  /**
   * Private; bind supplies only views it has found, so each public field is set once and is never
   * null.
   */
  private BottomSheetProductGroupInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddNewProductGroup, @NonNull AppCompatImageView dialogCloseButton,
      @NonNull TextView dialogTitle, @NonNull SimpraEditText editTextProductGroupName) {
    this.rootView = rootView;
    this.buttonAddNewProductGroup = buttonAddNewProductGroup;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogTitle = dialogTitle;
    this.editTextProductGroupName = editTextProductGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductGroupInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductGroupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root even when a parent is supplied,
    // and bind depends on that.
    View root = inflater.inflate(R.layout.bottom_sheet_product_group_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductGroupInputBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw below, carrying
    // the current value of id.
    missingId: {
      id = R.id.buttonAddNewProductGroup;
      Button buttonAddNewProductGroup = rootView.findViewById(id);
      if (buttonAddNewProductGroup == null) {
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

      id = R.id.editTextProductGroupName;
      SimpraEditText editTextProductGroupName = rootView.findViewById(id);
      if (editTextProductGroupName == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new BottomSheetProductGroupInputBinding((LinearLayout) rootView,
          buttonAddNewProductGroup, dialogCloseButton, dialogTitle, editTextProductGroupName);
    }
    // For example, with dialogTitle absent, the first two lookups pass, id is left at
    // R.id.dialogTitle and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
