/*
 * Holds typed references to a unit type selection row: its ConstraintLayout root and one radio
 * button. Callers either inflate the row's layout through this class or pass an existing row to
 * bind. Both routes end in the same ID lookup, which must succeed before an instance exists, so
 * each field is set once and is never null.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemUnitTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonUnitType;

  private RecyclerItemUnitTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonUnitType) {
    this.rootView = rootView;
    this.radioButtonUnitType = radioButtonUnitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemUnitTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root's own layout parameters from the resource are not
    // applied and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemUnitTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_unit_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemUnitTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButtonUnitType;
      AppCompatRadioButton radioButtonUnitType = rootView.findViewById(id);
      if (radioButtonUnitType == null) {
        break missingId;
      }

      return new RecyclerItemUnitTypeSelectionBinding((ConstraintLayout) rootView,
          radioButtonUnitType);
    }
    // getResourceName turns the failed numeric ID into its resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
