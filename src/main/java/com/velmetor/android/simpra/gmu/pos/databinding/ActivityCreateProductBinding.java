/*
 * Connects the activity_create_product layout to typed fields: an add button, an open-price
 * checkbox, six SimpraEditText inputs, a fragment container, a barcodes list and the toolbar.
 * inflate creates the view tree and hands its root to bind. bind resolves the eleven ids one after
 * another, casting each view. Only when all are present does it build the binding through the
 * private constructor; otherwise it throws with the first missing id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class ActivityCreateProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddNewProduct;

  @NonNull
  public final AppCompatCheckBox checkBoxOpenPrice;

  /**
   * Six fields share the SimpraEditText type and are told apart only by their ids in bind.
   * Swapping two ids there would still compile but would mix the fields up.
   */
  @NonNull
  public final SimpraEditText editTextBarcode;

  @NonNull
  public final SimpraEditText editTextName;

  @NonNull
  public final SimpraEditText editTextPrice;

  @NonNull
  public final SimpraEditText editTextProductGroup;

  @NonNull
  public final SimpraEditText editTextTax;

  @NonNull
  public final SimpraEditText editTextUnitType;

  /**
   * A FrameLayout found by id like the other views. The binding only holds the reference and puts
   * nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView recyclerViewBarcodes;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Private and reached only from bind. Its twelve parameters follow the field order, with the
   * root first.
   */
  private ActivityCreateProductBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddNewProduct, @NonNull AppCompatCheckBox checkBoxOpenPrice,
      @NonNull SimpraEditText editTextBarcode, @NonNull SimpraEditText editTextName,
      @NonNull SimpraEditText editTextPrice, @NonNull SimpraEditText editTextProductGroup,
      @NonNull SimpraEditText editTextTax, @NonNull SimpraEditText editTextUnitType,
      @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView recyclerViewBarcodes,
      @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddNewProduct = buttonAddNewProduct;
    this.checkBoxOpenPrice = checkBoxOpenPrice;
    this.editTextBarcode = editTextBarcode;
    this.editTextName = editTextName;
    this.editTextPrice = editTextPrice;
    this.editTextProductGroup = editTextProductGroup;
    this.editTextTax = editTextTax;
    this.editTextUnitType = editTextUnitType;
    this.fragmentContainer = fragmentContainer;
    this.recyclerViewBarcodes = recyclerViewBarcodes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false, so a parent, if given, only supplies layout parameters. The addView
    // below attaches the root once when asked. attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_create_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProductBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Lookups follow a fixed order and stop at the first absence. For example, with no tax field,
    // the button, the checkbox and the four edit texts before it are found, id is R.id.editTextTax
    // at the break, and later views are never searched.
    missingId: {
      id = R.id.buttonAddNewProduct;
      Button buttonAddNewProduct = (Button) rootView.findViewById(id);
      if (buttonAddNewProduct == null) {
        break missingId;
      }
      id = R.id.checkBoxOpenPrice;
      AppCompatCheckBox checkBoxOpenPrice = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBoxOpenPrice == null) {
        break missingId;
      }
      id = R.id.editTextBarcode;
      SimpraEditText editTextBarcode = (SimpraEditText) rootView.findViewById(id);
      if (editTextBarcode == null) {
        break missingId;
      }
      id = R.id.editTextName;
      SimpraEditText editTextName = (SimpraEditText) rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }
      id = R.id.editTextPrice;
      SimpraEditText editTextPrice = (SimpraEditText) rootView.findViewById(id);
      if (editTextPrice == null) {
        break missingId;
      }
      id = R.id.editTextProductGroup;
      SimpraEditText editTextProductGroup = (SimpraEditText) rootView.findViewById(id);
      if (editTextProductGroup == null) {
        break missingId;
      }
      id = R.id.editTextTax;
      SimpraEditText editTextTax = (SimpraEditText) rootView.findViewById(id);
      if (editTextTax == null) {
        break missingId;
      }
      id = R.id.editTextUnitType;
      SimpraEditText editTextUnitType = (SimpraEditText) rootView.findViewById(id);
      if (editTextUnitType == null) {
        break missingId;
      }
      id = R.id.fragmentContainer;
      // A view with this id but of another class makes the cast throw ClassCastException, which is
      // separate from the null case reported below.
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.recyclerViewBarcodes;
      RecyclerView recyclerViewBarcodes = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewBarcodes == null) {
        break missingId;
      }
      id = R.id.toolbar;
      GmuPosToolbar toolbar = (GmuPosToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This call also casts the root to RelativeLayout, so a root of another class fails here
      // even after all eleven lookups succeed.
      return new ActivityCreateProductBinding((RelativeLayout) rootView, buttonAddNewProduct,
          checkBoxOpenPrice, editTextBarcode, editTextName, editTextPrice, editTextProductGroup,
          editTextTax, editTextUnitType, fragmentContainer, recyclerViewBarcodes, toolbar);
    }
    // Only a break leads here, so id is the first missing view. getResourceName gives its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
