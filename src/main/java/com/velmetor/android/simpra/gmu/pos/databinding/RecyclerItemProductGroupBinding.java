/*
 * Holds typed references to a product-group row: a right-arrow image, a sorting-handle image and
 * the group name text. inflate loads the row layout and passes its root to bind. bind looks up the
 * three children by id and either builds the holder around the ConstraintLayout root or throws,
 * naming the first child missing.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemProductGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewRightArrow;

  @NonNull
  public final ImageView imageViewSortingHandle;

  @NonNull
  public final AppCompatTextView textViewProductGroupName;

  private RecyclerItemProductGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewRightArrow, @NonNull ImageView imageViewSortingHandle,
      @NonNull AppCompatTextView textViewProductGroupName) {
    this.rootView = rootView;
    this.imageViewRightArrow = imageViewRightArrow;
    this.imageViewSortingHandle = imageViewSortingHandle;
    this.textViewProductGroupName = textViewProductGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemProductGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the inflated row is added to it with
   * addView.
   */
  @NonNull
  public static RecyclerItemProductGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_product_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemProductGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so leaving this block by break keeps the failing id for
    // the message. The checking order decides which id is reported when more than one is absent.
    missingId: {
      id = R.id.imageViewRightArrow;
      ImageView imageViewRightArrow = rootView.findViewById(id);
      if (imageViewRightArrow == null) {
        break missingId;
      }

      id = R.id.imageViewSortingHandle;
      ImageView imageViewSortingHandle = rootView.findViewById(id);
      if (imageViewSortingHandle == null) {
        break missingId;
      }

      id = R.id.textViewProductGroupName;
      AppCompatTextView textViewProductGroupName = rootView.findViewById(id);
      if (textViewProductGroupName == null) {
        break missingId;
      }

      // Reached only after all three views were found; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new RecyclerItemProductGroupBinding((ConstraintLayout) rootView, imageViewRightArrow,
          imageViewSortingHandle, textViewProductGroupName);
    }
    // Converts the recorded id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
