/*
 * Binds the single radio button of a product-group selection row. inflate loads the row layout and
 * hands its root to bind, which wraps the ConstraintLayout root and the radio button or throws if
 * the button is absent.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemProductGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonProductGroup;

  private RecyclerItemProductGroupSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonProductGroup) {
    this.rootView = rootView;
    this.radioButtonProductGroup = radioButtonProductGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemProductGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static RecyclerItemProductGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_product_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants. A view under this id that is not an
   * AppCompatRadioButton causes a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static RecyclerItemProductGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButtonProductGroup;
      AppCompatRadioButton radioButtonProductGroup = rootView.findViewById(id);
      if (radioButtonProductGroup == null) {
        break missingId;
      }

      // Reached only when the radio button was found; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new RecyclerItemProductGroupSelectionBinding((ConstraintLayout) rootView,
          radioButtonProductGroup);
    }
    // On a break id still holds R.id.radioButtonProductGroup, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
