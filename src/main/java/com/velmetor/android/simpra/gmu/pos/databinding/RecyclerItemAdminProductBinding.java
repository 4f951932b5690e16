/*
 * Gives typed access to the views of the admin product list item, so callers reach them without
 * looking each one up themselves. The two inflate overloads build
 * R.layout.recycler_item_admin_product and pass its root to bind. bind looks up eight descendant
 * views by id and either wraps them in a new instance or throws on the first one it cannot find.
 * All fields are final and are set only by the private constructor, so any instance that exists
 * already holds every view.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

/**
 * @noinspection NullableProblems
 */
public final class RecyclerItemAdminProductBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to RelativeLayout in bind and handed out by getRoot; every
   * public field below is a view found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxSelectProduct;

  @NonNull
  public final AppCompatImageView imageViewProductWeight;

  @NonNull
  public final AppCompatTextView textViewProductGroupName;

  @NonNull
  public final AppCompatTextView textViewProductName;

  @NonNull
  public final AppCompatTextView textViewProductOpenPrice;

  @NonNull
  public final AppCompatTextView textViewProductPrice;

  @NonNull
  public final AppCompatTextView textViewProductType;

  /**
   * Unlike the other fields, this one is a LinearLayout, so the element with id viewPrice in the
   * layout must be a LinearLayout or its lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout viewPrice;

  private RecyclerItemAdminProductBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkboxSelectProduct,
      @NonNull AppCompatImageView imageViewProductWeight,
      @NonNull AppCompatTextView textViewProductGroupName,
      @NonNull AppCompatTextView textViewProductName,
      @NonNull AppCompatTextView textViewProductOpenPrice,
      @NonNull AppCompatTextView textViewProductPrice,
      @NonNull AppCompatTextView textViewProductType, @NonNull LinearLayout viewPrice) {
    this.rootView = rootView;
    this.checkboxSelectProduct = checkboxSelectProduct;
    this.imageViewProductWeight = imageViewProductWeight;
    this.textViewProductGroupName = textViewProductGroupName;
    this.textViewProductName = textViewProductName;
    this.textViewProductOpenPrice = textViewProductOpenPrice;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductType = textViewProductType;
    this.viewPrice = viewPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is never attached; the
   * caller adds it wherever it is needed.
   */
  @NonNull
  public static RecyclerItemAdminProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static RecyclerItemAdminProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToParent false lets it size the root from the
    // parent's layout params, and it returns the inflated root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.recycler_item_admin_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attach, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null stops the search, so only the earliest
   * missing view is reported and later ones are never checked. findViewById casts each result to
   * the declared type, so an element of another class fails with a ClassCastException instead of
   * being skipped.
   */
  @NonNull
  public static RecyclerItemAdminProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the return, and falls through to the throw with id
    // still set to the lookup that failed. For example, if textViewProductName is absent, id
    // equals R.id.textViewProductName when the break runs, and that name ends up in the message.
    missingId: {
      id = R.id.checkboxSelectProduct;
      AppCompatCheckBox checkboxSelectProduct = rootView.findViewById(id);
      if (checkboxSelectProduct == null) {
        break missingId;
      }

      id = R.id.imageViewProductWeight;
      AppCompatImageView imageViewProductWeight = rootView.findViewById(id);
      if (imageViewProductWeight == null) {
        break missingId;
      }

      id = R.id.textViewProductGroupName;
      AppCompatTextView textViewProductGroupName = rootView.findViewById(id);
      if (textViewProductGroupName == null) {
        break missingId;
      }

      id = R.id.textViewProductName;
      AppCompatTextView textViewProductName = rootView.findViewById(id);
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textViewProductOpenPrice;
      AppCompatTextView textViewProductOpenPrice = rootView.findViewById(id);
      if (textViewProductOpenPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice;
      AppCompatTextView textViewProductPrice = rootView.findViewById(id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductType;
      AppCompatTextView textViewProductType = rootView.findViewById(id);
      if (textViewProductType == null) {
        break missingId;
      }

      id = R.id.viewPrice;
      LinearLayout viewPrice = rootView.findViewById(id);
      if (viewPrice == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null views; the root itself
      // must be a RelativeLayout or this cast throws.
      return new RecyclerItemAdminProductBinding((RelativeLayout) rootView, checkboxSelectProduct,
          imageViewProductWeight, textViewProductGroupName, textViewProductName,
          textViewProductOpenPrice, textViewProductPrice, textViewProductType, viewPrice);
    }
    // This line is reached only through a break, so id always holds the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
