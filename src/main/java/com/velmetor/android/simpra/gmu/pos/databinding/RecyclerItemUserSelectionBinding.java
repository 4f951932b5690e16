/*
 * Wraps a user selection row, exposing its radio button, a text view and a plain view, all inside
 * a ConstraintLayout root. bind looks the three up in a fixed order and stops at the first one
 * missing. The inflate overloads only produce the root view and then delegate to bind, so inflated
 * and externally supplied rows get the same checks.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemUserSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonUser;

  @NonNull
  public final AppCompatTextView textViewUserFullName;

  /**
   * Typed only as View, so a widget of any kind that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private RecyclerItemUserSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonUser,
      @NonNull AppCompatTextView textViewUserFullName, @NonNull View view) {
    this.rootView = rootView;
    this.radioButtonUser = radioButtonUser;
    this.textViewUserFullName = textViewUserFullName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemUserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemUserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemUserSelectionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it names exactly the view that failed.
    // For example, if the radio button is found but the text view is not, the message carries the
    // resource name of R.id.textViewUserFullName and the third lookup never runs.
    int id;
    missingId: {
      id = R.id.radioButtonUser;
      AppCompatRadioButton radioButtonUser = rootView.findViewById(id);
      if (radioButtonUser == null) {
        break missingId;
      }

      id = R.id.textViewUserFullName;
      AppCompatTextView textViewUserFullName = rootView.findViewById(id);
      if (textViewUserFullName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new RecyclerItemUserSelectionBinding((ConstraintLayout) rootView, radioButtonUser,
          textViewUserFullName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
