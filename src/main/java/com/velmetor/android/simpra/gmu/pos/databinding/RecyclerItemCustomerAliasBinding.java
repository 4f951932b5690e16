/*
 * Binds the customer-alias row layout to its radio button and to the RelativeLayout root. inflate
 * builds the tree from R.layout.recycler_item_customer_alias and calls bind. bind finds only the
 * radio button by id and takes relativeLayoutCheckItem from the root itself. When the radio button
 * is absent, it throws a NullPointerException naming that id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemCustomerAliasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButtonCustomerAlias;

  /**
   * This field holds the same object that getRoot returns, because bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCheckItem;

  private RecyclerItemCustomerAliasBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton radioButtonCustomerAlias,
      @NonNull RelativeLayout relativeLayoutCheckItem) {
    this.rootView = rootView;
    this.radioButtonCustomerAlias = radioButtonCustomerAlias;
    this.relativeLayoutCheckItem = relativeLayoutCheckItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomerAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, since parent is used there
   * directly.
   */
  @NonNull
  public static RecyclerItemCustomerAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_customer_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomerAliasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the radio button lookup can break out of this block, so it is the only id that can be
    // reported.
    missingId: {
      id = R.id.radioButtonCustomerAlias;
      AppCompatRadioButton radioButtonCustomerAlias = rootView.findViewById(id);
      if (radioButtonCustomerAlias == null) {
        break missingId;
      }

      // The root is assigned without a lookup. A root that is not a RelativeLayout throws a
      // ClassCastException here, before the constructor runs.
      RelativeLayout relativeLayoutCheckItem = (RelativeLayout) rootView;

      return new RecyclerItemCustomerAliasBinding((RelativeLayout) rootView,
          radioButtonCustomerAlias, relativeLayoutCheckItem);
    }
    // Example: with the radio button absent, id holds R.id.radioButtonCustomerAlias, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
