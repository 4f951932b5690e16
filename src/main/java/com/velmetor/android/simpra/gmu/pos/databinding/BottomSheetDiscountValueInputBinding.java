/*
 * Binds the discount value sheet: a LinearLayout root holding a close image, an OK button and a
 * SimpraEditText for the discount amount. inflate builds the tree from
 * R.layout.bottom_sheet_discount_value_input and passes its root to bind. bind resolves the three
 * views by id in a set order and creates the instance only if all exist. The caller reads the
 * amount from editTextDiscountValue through the public field.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class BottomSheetDiscountValueInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final SimpraEditText editTextDiscountValue;

  /**
   * Only bind reaches this, and only once its three lookups are non-null, so none of the fields is
   * null.
   */
  private BottomSheetDiscountValueInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull Button buttonOk,
      @NonNull SimpraEditText editTextDiscountValue) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonOk = buttonOk;
    this.editTextDiscountValue = editTextDiscountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDiscountValueInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountValueInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate returns the layout root; the root is added to parent only on
    // request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_value_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiscountValueInputBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Here the close image is looked up first, before buttonOk and the edit text. For example,
    // with buttonClose present but buttonOk absent, id is R.id.buttonOk at the break, and
    // editTextDiscountValue is not searched.
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.editTextDiscountValue;
      SimpraEditText editTextDiscountValue = rootView.findViewById(id);
      if (editTextDiscountValue == null) {
        break missingId;
      }

      // Needs the layout's top element to be a LinearLayout; another root type makes this cast
      // throw.
      return new BottomSheetDiscountValueInputBinding((LinearLayout) rootView, buttonClose, buttonOk,
          editTextDiscountValue);
    }
    // The failing id's full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
