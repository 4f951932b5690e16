/*
 * Binds the city-selection row layout, whose root is a ConstraintLayout, to its single radio
 * button. inflate builds the tree from R.layout.recycler_item_city_selection and calls bind. bind
 * throws a NullPointerException naming radioButtonCity when that view is absent, and otherwise
 * returns the binding.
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

/**
 * getRoot returns a ConstraintLayout here rather than the RelativeLayout used by the check rows.
 */
public final class RecyclerItemCitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonCity;

  private RecyclerItemCitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonCity) {
    this.rootView = rootView;
    this.radioButtonCity = radioButtonCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. Attaching is done by addView
   * afterwards, so a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static RecyclerItemCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCitySelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is only one lookup, so whenever this block is left by a break, id always equals
    // R.id.radioButtonCity.
    missingId: {
      id = R.id.radioButtonCity;
      AppCompatRadioButton radioButtonCity = rootView.findViewById(id);
      if (radioButtonCity == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerItemCitySelectionBinding((ConstraintLayout) rootView, radioButtonCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
