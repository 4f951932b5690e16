/*
 * Holds typed references to a product-group search result row, which has two text views: the group
 * name and a passive marker. inflate loads the row layout and passes its root to bind. bind finds
 * both views by id and wraps them with the ConstraintLayout root, or throws a NullPointerException
 * naming the first one not found.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerItemProductGroupSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textViewProductGroupName;

  @NonNull
  public final AppCompatTextView textViewProductGroupPassive;

  private RecyclerItemProductGroupSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textViewProductGroupName,
      @NonNull AppCompatTextView textViewProductGroupPassive) {
    this.rootView = rootView;
    this.textViewProductGroupName = textViewProductGroupName;
    this.textViewProductGroupPassive = textViewProductGroupPassive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemProductGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static RecyclerItemProductGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_product_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemProductGroupSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in it. If both views
    // are absent, textViewProductGroupName is the one reported.
    missingId: {
      id = R.id.textViewProductGroupName;
      AppCompatTextView textViewProductGroupName = rootView.findViewById(id);
      if (textViewProductGroupName == null) {
        break missingId;
      }

      id = R.id.textViewProductGroupPassive;
      AppCompatTextView textViewProductGroupPassive = rootView.findViewById(id);
      if (textViewProductGroupPassive == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the row's root is not a ConstraintLayout.
      return new RecyclerItemProductGroupSearchBinding((ConstraintLayout) rootView,
          textViewProductGroupName, textViewProductGroupPassive);
    }
    // getResourceName gives the package:id/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
