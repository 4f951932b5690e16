/*
 * Wraps a list row holding one radio button in typed fields, so callers use the button without
 * looking it up themselves. Both inflate overloads build the row from its layout resource and pass
 * the root to bind, which finds the button by ID and throws if it is absent. Calling bind alone
 * wraps a row that was already inflated elsewhere.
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

public final class RecyclerItemTaxSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonTax;

  private RecyclerItemTaxSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonTax) {
    this.rootView = rootView;
    this.radioButtonTax = radioButtonTax;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTaxSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTaxSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout parameters; attaching, if asked for,
    // happens through addView below.
    View root = inflater.inflate(R.layout.recycler_item_tax_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTaxSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID that was
    // not found so the error can name it.
    missingId: {
      id = R.id.radioButtonTax;
      AppCompatRadioButton radioButtonTax = rootView.findViewById(id);
      if (radioButtonTax == null) {
        break missingId;
      }

      return new RecyclerItemTaxSelectionBinding((ConstraintLayout) rootView, radioButtonTax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
