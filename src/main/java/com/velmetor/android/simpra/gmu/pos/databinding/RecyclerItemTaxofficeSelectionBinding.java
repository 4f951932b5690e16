/*
 * Gives typed access to the single radio button in a tax office selection row. Inflation reads the
 * row's layout resource and adds the root to parent only when attachToParent is true, before bind
 * resolves the button by ID. bind throws NullPointerException naming the resource when the button
 * is missing.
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

public final class RecyclerItemTaxofficeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonTaxOffice;

  private RecyclerItemTaxofficeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonTaxOffice) {
    this.rootView = rootView;
    this.radioButtonTaxOffice = radioButtonTaxOffice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTaxofficeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTaxofficeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps parent's layout parameters applied
    // while returning the row itself rather than parent.
    View root = inflater.inflate(R.layout.recycler_item_taxoffice_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTaxofficeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButtonTaxOffice;
      AppCompatRadioButton radioButtonTaxOffice = rootView.findViewById(id);
      if (radioButtonTaxOffice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a view whose top element is that
      // type; any other root fails here with ClassCastException.
      return new RecyclerItemTaxofficeSelectionBinding((ConstraintLayout) rootView,
          radioButtonTaxOffice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
