/*
 * Binds the check-item detail row layout to typed, non-null fields for its name, price, quantity,
 * weight, discount line and actions container. inflate builds the tree from
 * R.layout.recycler_item_check_item_detail and delegates to bind, and bind can also be called on a
 * tree built elsewhere from the same layout. bind checks the children one by one in a fixed order
 * and builds the object only after all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

/**
 * Unlike the check-item row binding, this one has no increase or decrease views, so the layout
 * needs none of those ids.
 */
public final class RecyclerItemCheckItemDetailBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as relativeLayoutCheckItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutPriceBeforeDiscount;

  @NonNull
  public final View lineDiscount;

  @NonNull
  public final LinearLayout linearLayoutCheckItemActions;

  /**
   * bind assigns the root view here without searching for it by id.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCheckItem;

  @NonNull
  public final AppCompatTextView textViewCheckItemName;

  @NonNull
  public final AppCompatTextView textViewCheckItemPrice;

  @NonNull
  public final AppCompatTextView textViewCheckItemQuantity;

  @NonNull
  public final TextView textViewCheckItemWeight;

  @NonNull
  public final AppCompatTextView textViewPriceBeforeDiscount;

  /**
   * Only bind calls this constructor, and only after all of its null checks passed.
   */
  private RecyclerItemCheckItemDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutPriceBeforeDiscount, @NonNull View lineDiscount,
      @NonNull LinearLayout linearLayoutCheckItemActions,
      @NonNull RelativeLayout relativeLayoutCheckItem,
      @NonNull AppCompatTextView textViewCheckItemName,
      @NonNull AppCompatTextView textViewCheckItemPrice,
      @NonNull AppCompatTextView textViewCheckItemQuantity, @NonNull TextView textViewCheckItemWeight,
      @NonNull AppCompatTextView textViewPriceBeforeDiscount) {
    this.rootView = rootView;
    this.layoutPriceBeforeDiscount = layoutPriceBeforeDiscount;
    this.lineDiscount = lineDiscount;
    this.linearLayoutCheckItemActions = linearLayoutCheckItemActions;
    this.relativeLayoutCheckItem = relativeLayoutCheckItem;
    this.textViewCheckItemName = textViewCheckItemName;
    this.textViewCheckItemPrice = textViewCheckItemPrice;
    this.textViewCheckItemQuantity = textViewCheckItemQuantity;
    this.textViewCheckItemWeight = textViewCheckItemWeight;
    this.textViewPriceBeforeDiscount = textViewPriceBeforeDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCheckItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's declared layout parameters are not applied, and the returned
    // root still has to be added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCheckItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive the root's layout parameters. Attaching happens
    // below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.recycler_item_check_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCheckItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null leaves the labelled block with id set to that view's id. Code
    // after the block runs only on failure.
    missingId: {
      id = R.id.layoutPriceBeforeDiscount;
      RelativeLayout layoutPriceBeforeDiscount = rootView.findViewById(id);
      if (layoutPriceBeforeDiscount == null) {
        break missingId;
      }

      id = R.id.lineDiscount;
      View lineDiscount = rootView.findViewById(id);
      if (lineDiscount == null) {
        break missingId;
      }

      id = R.id.linearLayoutCheckItemActions;
      LinearLayout linearLayoutCheckItemActions = rootView.findViewById(id);
      if (linearLayoutCheckItemActions == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws a
      // ClassCastException here instead of the missing-view error.
      RelativeLayout relativeLayoutCheckItem = (RelativeLayout) rootView;

      id = R.id.textViewCheckItemName;
      AppCompatTextView textViewCheckItemName = rootView.findViewById(id);
      if (textViewCheckItemName == null) {
        break missingId;
      }

      id = R.id.textViewCheckItemPrice;
      AppCompatTextView textViewCheckItemPrice = rootView.findViewById(id);
      if (textViewCheckItemPrice == null) {
        break missingId;
      }

      id = R.id.textViewCheckItemQuantity;
      AppCompatTextView textViewCheckItemQuantity = rootView.findViewById(id);
      if (textViewCheckItemQuantity == null) {
        break missingId;
      }

      id = R.id.textViewCheckItemWeight;
      TextView textViewCheckItemWeight = rootView.findViewById(id);
      if (textViewCheckItemWeight == null) {
        break missingId;
      }

      id = R.id.textViewPriceBeforeDiscount;
      AppCompatTextView textViewPriceBeforeDiscount = rootView.findViewById(id);
      if (textViewPriceBeforeDiscount == null) {
        break missingId;
      }

      return new RecyclerItemCheckItemDetailBinding((RelativeLayout) rootView,
          layoutPriceBeforeDiscount, lineDiscount, linearLayoutCheckItemActions,
          relativeLayoutCheckItem, textViewCheckItemName, textViewCheckItemPrice,
          textViewCheckItemQuantity, textViewCheckItemWeight, textViewPriceBeforeDiscount);
    }
    // Example: if only textViewCheckItemWeight is absent, the name, price and quantity lookups
    // pass. id then holds R.id.textViewCheckItemWeight, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
