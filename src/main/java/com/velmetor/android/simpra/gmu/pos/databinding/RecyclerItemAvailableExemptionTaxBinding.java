/*
 * Gives typed access to the views of one entry in the available tax exemption list. inflate
 * creates R.layout.recycler_item_available_exemption_tax and passes its root to bind. bind looks
 * up a radio button, a tax code text, a title text and a plain View, then stores them in final
 * fields through the private constructor. A missing view ends binding with a NullPointerException
 * that names its resource.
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
public final class RecyclerItemAvailableExemptionTaxBinding implements ViewBinding {
  /**
   * The root, cast to ConstraintLayout in bind and returned by getRoot; the four public views are
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonProductGroup;

  @NonNull
  public final AppCompatTextView textViewTaxCode;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * This field is typed as a plain View, so the element with id view may be of any View class.
   */
  @NonNull
  public final View view;

  private RecyclerItemAvailableExemptionTaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButtonProductGroup,
      @NonNull AppCompatTextView textViewTaxCode, @NonNull AppCompatTextView textViewTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.radioButtonProductGroup = radioButtonProductGroup;
    this.textViewTaxCode = textViewTaxCode;
    this.textViewTitle = textViewTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAvailableExemptionTaxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root stays unattached and keeps only the layout params declared in the
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAvailableExemptionTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params but
    // still returns the root; if attachToParent is true, parent must not be null, since it is
    // dereferenced.
    View root = inflater.inflate(R.layout.recycler_item_available_exemption_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so only one missing id is ever reported, namely the earliest
   * in this order: radio button, tax code, title, view. A found element whose class does not match
   * the declared type throws a ClassCastException instead.
   */
  @NonNull
  public static RecyclerItemAvailableExemptionTaxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id left at the lookup that failed; for
    // example, a missing title leaves id as R.id.textViewTitle.
    missingId: {
      id = R.id.radioButtonProductGroup;
      AppCompatRadioButton radioButtonProductGroup = rootView.findViewById(id);
      if (radioButtonProductGroup == null) {
        break missingId;
      }

      id = R.id.textViewTaxCode;
      AppCompatTextView textViewTaxCode = rootView.findViewById(id);
      if (textViewTaxCode == null) {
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

      // This line is reached only after all four views were found; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new RecyclerItemAvailableExemptionTaxBinding((ConstraintLayout) rootView,
          radioButtonProductGroup, textViewTaxCode, textViewTitle, view);
    }
    // id always names the missing view here, because only a break reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
