/*
 * Binds the activity_create_discount layout: a save button, a dynamic-discount checkbox, name and
 * value fields, two discount-type radio buttons with their group, and the toolbar. inflate builds
 * the tree and passes the root to bind, which resolves the eight ids in a fixed order and casts
 * each to its widget class. Construction happens only in bind after every lookup has returned
 * non-null, and getRoot returns the root cast to RelativeLayout.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class ActivityCreateDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final AppCompatCheckBox checkBoxDynamicDiscount;

  @NonNull
  public final SimpraEditText editTextName;

  @NonNull
  public final SimpraEditText editTextValue;

  /**
   * Each radio button is looked up and stored on its own, next to the group field, so callers can
   * reach a single option without going through radioGroupDiscountType.
   */
  @NonNull
  public final RadioButton radioButtonDiscountTypeAmount;

  @NonNull
  public final RadioButton radioButtonDiscountTypePercentage;

  @NonNull
  public final RadioGroup radioGroupDiscountType;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes the views it found in the same order
   * as these parameters.
   */
  private ActivityCreateDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSave, @NonNull AppCompatCheckBox checkBoxDynamicDiscount,
      @NonNull SimpraEditText editTextName, @NonNull SimpraEditText editTextValue,
      @NonNull RadioButton radioButtonDiscountTypeAmount,
      @NonNull RadioButton radioButtonDiscountTypePercentage,
      @NonNull RadioGroup radioGroupDiscountType, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.checkBoxDynamicDiscount = checkBoxDynamicDiscount;
    this.editTextName = editTextName;
    this.editTextValue = editTextValue;
    this.radioButtonDiscountTypeAmount = radioButtonDiscountTypeAmount;
    this.radioButtonDiscountTypePercentage = radioButtonDiscountTypePercentage;
    this.radioGroupDiscountType = radioGroupDiscountType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that the addView step below controls attachment.
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDiscountBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Each step first stores the id, then looks it up, and leaves the block on null. For example,
    // if editTextValue is absent, three views are found, id holds R.id.editTextValue at the break,
    // and the thrown message names that id.
    missingId: {
      id = R.id.buttonSave;
      Button buttonSave = (Button) rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }
      id = R.id.checkBoxDynamicDiscount;
      // Casting to AppCompatCheckBox throws ClassCastException when the id belongs to a view of
      // another class. Only an absent id reaches the null check.
      AppCompatCheckBox checkBoxDynamicDiscount = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBoxDynamicDiscount == null) {
        break missingId;
      }
      id = R.id.editTextName;
      SimpraEditText editTextName = (SimpraEditText) rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }
      id = R.id.editTextValue;
      SimpraEditText editTextValue = (SimpraEditText) rootView.findViewById(id);
      if (editTextValue == null) {
        break missingId;
      }
      id = R.id.radioButtonDiscountTypeAmount;
      RadioButton radioButtonDiscountTypeAmount = (RadioButton) rootView.findViewById(id);
      if (radioButtonDiscountTypeAmount == null) {
        break missingId;
      }
      id = R.id.radioButtonDiscountTypePercentage;
      RadioButton radioButtonDiscountTypePercentage = (RadioButton) rootView.findViewById(id);
      if (radioButtonDiscountTypePercentage == null) {
        break missingId;
      }
      id = R.id.radioGroupDiscountType;
      RadioGroup radioGroupDiscountType = (RadioGroup) rootView.findViewById(id);
      if (radioGroupDiscountType == null) {
        break missingId;
      }
      id = R.id.toolbar;
      GmuPosToolbar toolbar = (GmuPosToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a root of any other class throws
      // ClassCastException even when all eight children exist.
      return new ActivityCreateDiscountBinding((RelativeLayout) rootView, buttonSave,
          checkBoxDynamicDiscount, editTextName, editTextValue, radioButtonDiscountTypeAmount,
          radioButtonDiscountTypePercentage, radioGroupDiscountType, toolbar);
    }
    // This is reached only through a break, so id names the first missing view. getResourceName
    // yields a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
