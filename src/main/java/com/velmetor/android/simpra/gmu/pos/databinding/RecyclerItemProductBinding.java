/*
 * Holds typed references to a product tile's views: a heart layout, a weight icon and three text
 * views for the name, open price and price. Both inflate overloads load the tile layout and pass
 * its root to bind. bind looks up each child by id, in field order, and throws a
 * NullPointerException naming the first absent one. Otherwise it builds the holder around the
 * CardView root, which getRoot returns.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.heartlayout.HeartLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's own HeartLayout class, so the view under the heartLayout id must be an
   * instance of it.
   */
  @NonNull
  public final HeartLayout heartLayout;

  @NonNull
  public final AppCompatImageView imageViewProductWeight;

  @NonNull
  public final AppCompatTextView textViewProductName;

  @NonNull
  public final AppCompatTextView textViewProductOpenPrice;

  @NonNull
  public final AppCompatTextView textViewProductPrice;

  private RecyclerItemProductBinding(@NonNull CardView rootView,
      @NonNull HeartLayout heartLayout, @NonNull AppCompatImageView imageViewProductWeight,
      @NonNull AppCompatTextView textViewProductName,
      @NonNull AppCompatTextView textViewProductOpenPrice,
      @NonNull AppCompatTextView textViewProductPrice) {
    this.rootView = rootView;
    this.heartLayout = heartLayout;
    this.imageViewProductWeight = imageViewProductWeight;
    this.textViewProductName = textViewProductName;
    this.textViewProductOpenPrice = textViewProductOpenPrice;
    this.textViewProductPrice = textViewProductPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. The inflater
   * still receives parent, so it can take layout parameters from it.
   */
  @NonNull
  public static RecyclerItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemProductBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing. When
    // several views are missing, the earliest one in this order wins.
    missingId: {
      id = R.id.heartLayout;
      HeartLayout heartLayout = rootView.findViewById(id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.imageViewProductWeight;
      AppCompatImageView imageViewProductWeight = rootView.findViewById(id);
      if (imageViewProductWeight == null) {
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

      // Reached only when all five lookups succeed. The cast throws a ClassCastException if the
      // tile's root is not a CardView.
      return new RecyclerItemProductBinding((CardView) rootView, heartLayout, imageViewProductWeight,
          textViewProductName, textViewProductOpenPrice, textViewProductPrice);
    }
    // getResourceName maps the numeric id to a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
