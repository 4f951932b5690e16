/*
 * Holds typed references to a tax list row: the tax name and tax amount text views and their
 * container. inflate loads the row layout and passes its root to bind. bind requires both text
 * views and throws a NullPointerException naming the first one missing. The container field is the
 * root itself, so it and getRoot refer to the same RelativeLayout.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemTaxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root view, filled in bind by a cast rather than an id lookup.
   */
  @NonNull
  public final RelativeLayout containerTaxInfo;

  @NonNull
  public final AppCompatTextView textViewTaxAmount;

  @NonNull
  public final AppCompatTextView textViewTaxName;

  private RecyclerItemTaxListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerTaxInfo, @NonNull AppCompatTextView textViewTaxAmount,
      @NonNull AppCompatTextView textViewTaxName) {
    this.rootView = rootView;
    this.containerTaxInfo = containerTaxInfo;
    this.textViewTaxAmount = textViewTaxAmount;
    this.textViewTaxName = textViewTaxName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   */
  @NonNull
  public static RecyclerItemTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_tax_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTaxListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before id is ever set.
      RelativeLayout containerTaxInfo = (RelativeLayout) rootView;

      id = R.id.textViewTaxAmount;
      AppCompatTextView textViewTaxAmount = rootView.findViewById(id);
      if (textViewTaxAmount == null) {
        break missingId;
      }

      id = R.id.textViewTaxName;
      AppCompatTextView textViewTaxName = rootView.findViewById(id);
      if (textViewTaxName == null) {
        break missingId;
      }

      // Reached only when both text views were found.
      return new RecyclerItemTaxListBinding((RelativeLayout) rootView, containerTaxInfo,
          textViewTaxAmount, textViewTaxName);
    }
    // id holds whichever of the two lookups failed first; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
