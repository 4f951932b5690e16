/*
 * Gives typed access to the views of one entry in the available discount list. inflate builds
 * R.layout.recycler_item_available_discount and passes the root to bind. bind finds a radio
 * button, two text views and a plain View by id, then wraps them. The first view it cannot find
 * stops binding with a NullPointerException that names the view's resource.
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

/**
 * @noinspection NullableProblems
 */
public final class RecyclerItemAvailableDiscountBinding implements ViewBinding {
  /**
   * The root, which bind casts to ConstraintLayout; getRoot returns it, and all four public fields
   * are views found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonProductGroup;

  @NonNull
  public final AppCompatTextView textViewDiscountDescription;

  @NonNull
  public final AppCompatTextView textViewDiscountName;

  /**
   * This field is typed only as View, so any element class carrying id view passes the lookup;
   * callers get no widget-specific methods from it.
   */
  @NonNull
  public final View view;

  private RecyclerItemAvailableDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonProductGroup,
      @NonNull AppCompatTextView textViewDiscountDescription,
      @NonNull AppCompatTextView textViewDiscountName, @NonNull View view) {
    this.rootView = rootView;
    this.radioButtonProductGroup = radioButtonProductGroup;
    this.textViewDiscountDescription = textViewDiscountDescription;
    this.textViewDiscountName = textViewDiscountName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAvailableDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAvailableDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root, and attaching is done separately, so the
    // call returns the root itself; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.recycler_item_available_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order: radio button, description, name, view. The earliest
   * one missing is reported, and the rest are not looked up.
   */
  @NonNull
  public static RecyclerItemAvailableDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and carries the failing id to the throw
    // below. For example, a layout without textViewDiscountName breaks with id set to
    // R.id.textViewDiscountName.
    missingId: {
      id = R.id.radioButtonProductGroup;
      AppCompatRadioButton radioButtonProductGroup = rootView.findViewById(id);
      if (radioButtonProductGroup == null) {
        break missingId;
      }

      id = R.id.textViewDiscountDescription;
      AppCompatTextView textViewDiscountDescription = rootView.findViewById(id);
      if (textViewDiscountDescription == null) {
        break missingId;
      }

      id = R.id.textViewDiscountName;
      AppCompatTextView textViewDiscountName = rootView.findViewById(id);
      if (textViewDiscountName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException, even
      // though every lookup succeeded.
      return new RecyclerItemAvailableDiscountBinding((ConstraintLayout) rootView,
          radioButtonProductGroup, textViewDiscountDescription, textViewDiscountName, view);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
