/*
 * Gives typed access to the views of one entry in the available withholding tax list. inflate
 * creates R.layout.recycler_item_available_withholding_tax, optionally attaches it, and passes its
 * root to bind. bind looks up a radio button, three text views and a plain View by id and, if all
 * five exist, builds an instance that holds them. Otherwise it throws a NullPointerException
 * naming the first view it could not find.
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
public final class RecyclerItemAvailableWithholdingTaxBinding implements ViewBinding {
  /**
   * The root, which bind casts to ConstraintLayout; getRoot returns it, and the five public fields
   * are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonProductGroup;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewRate;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * This field is typed only as View, so it accepts an element of any class with id view.
   */
  @NonNull
  public final View view;

  private RecyclerItemAvailableWithholdingTaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonProductGroup,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewRate,
      @NonNull AppCompatTextView textViewTitle, @NonNull View view) {
    this.rootView = rootView;
    this.radioButtonProductGroup = radioButtonProductGroup;
    this.textViewDescription = textViewDescription;
    this.textViewRate = textViewRate;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAvailableWithholdingTaxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAvailableWithholdingTaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while attachToParent false keeps the inflater
    // returning the root itself; attaching happens below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.recycler_item_available_withholding_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in declaration order (radio button, description, rate, title, view), and the
   * first missing one ends the search. A type mismatch between an element and its field throws a
   * ClassCastException rather than reaching the missing-view path.
   */
  @NonNull
  public static RecyclerItemAvailableWithholdingTaxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw with id
    // unchanged. For example, if textViewRate is missing, the description lookup already passed,
    // and id equals R.id.textViewRate at the break.
    missingId: {
      id = R.id.radioButtonProductGroup;
      AppCompatRadioButton radioButtonProductGroup = rootView.findViewById(id);
      if (radioButtonProductGroup == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewRate;
      AppCompatTextView textViewRate = rootView.findViewById(id);
      if (textViewRate == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // This line is reached only when all five views are non-null; the root must be a
      // ConstraintLayout, or the cast throws.
      return new RecyclerItemAvailableWithholdingTaxBinding((ConstraintLayout) rootView,
          radioButtonProductGroup, textViewDescription, textViewRate, textViewTitle, view);
    }
    // Only a break reaches this line, so id always refers to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
