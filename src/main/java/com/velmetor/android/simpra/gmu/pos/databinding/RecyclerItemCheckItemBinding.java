/*
 * Wraps the check-item row layout in an object with typed, non-null references to its name, price,
 * quantity, weight, discount and action views. A caller gets an instance from inflate, which
 * builds the view tree from R.layout.recycler_item_check_item and passes it to bind, or calls bind
 * directly on a tree already built from that layout. bind looks up each child by id in a fixed
 * order and hands the results to the private constructor, so every public field is set once and
 * stays final. The first view that is absent stops binding with a NullPointerException that names
 * its id.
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
 * An instance exists only after every lookup in bind succeeded, so code holding it can read the
 * public fields without null checks.
 */
public final class RecyclerItemCheckItemBinding implements ViewBinding {
  /**
   * This is the same object as relativeLayoutCheckItem, because bind casts the supplied root to
   * RelativeLayout; a root of any other type fails there with a ClassCastException.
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
   * This view is not found by id. bind assigns the root itself, so this field and getRoot return
   * the same layout.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCheckItem;

  @NonNull
  public final AppCompatTextView textViewCheckItemDecrease;

  @NonNull
  public final AppCompatTextView textViewCheckItemIncrease;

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
   * The constructor is private and bind is its only caller, so every argument has already passed
   * its null check when it arrives here.
   */
  private RecyclerItemCheckItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutPriceBeforeDiscount, @NonNull View lineDiscount,
      @NonNull LinearLayout linearLayoutCheckItemActions,
      @NonNull RelativeLayout relativeLayoutCheckItem,
      @NonNull AppCompatTextView textViewCheckItemDecrease,
      @NonNull AppCompatTextView textViewCheckItemIncrease,
      @NonNull AppCompatTextView textViewCheckItemName,
      @NonNull AppCompatTextView textViewCheckItemPrice,
      @NonNull AppCompatTextView textViewCheckItemQuantity, @NonNull TextView textViewCheckItemWeight,
      @NonNull AppCompatTextView textViewPriceBeforeDiscount) {
    this.rootView = rootView;
    this.layoutPriceBeforeDiscount = layoutPriceBeforeDiscount;
    this.lineDiscount = lineDiscount;
    this.linearLayoutCheckItemActions = linearLayoutCheckItemActions;
    this.relativeLayoutCheckItem = relativeLayoutCheckItem;
    this.textViewCheckItemDecrease = textViewCheckItemDecrease;
    this.textViewCheckItemIncrease = textViewCheckItemIncrease;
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

  /**
   * With no parent, the inflater cannot apply the layout parameters declared on the root, and the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static RecyclerItemCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout parameters
    // from that parent and still delays the attach. A true attachToParent therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.recycler_item_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the row has already been added to parent by
    // the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCheckItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it just searched.
    // Control then falls through to the throw below, and only a complete set of views reaches the
    // return inside.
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

      // This view is taken from the root with no lookup and no null check, so it can never be the
      // cause of a failed bind, and id keeps its previous value here.
      RelativeLayout relativeLayoutCheckItem = (RelativeLayout) rootView;

      id = R.id.textViewCheckItemDecrease;
      AppCompatTextView textViewCheckItemDecrease = rootView.findViewById(id);
      if (textViewCheckItemDecrease == null) {
        break missingId;
      }

      id = R.id.textViewCheckItemIncrease;
      AppCompatTextView textViewCheckItemIncrease = rootView.findViewById(id);
      if (textViewCheckItemIncrease == null) {
        break missingId;
      }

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

      // Casting rootView again cannot fail here, because the same cast on the same object already
      // succeeded above.
      return new RecyclerItemCheckItemBinding((RelativeLayout) rootView, layoutPriceBeforeDiscount,
          lineDiscount, linearLayoutCheckItemActions, relativeLayoutCheckItem,
          textViewCheckItemDecrease, textViewCheckItemIncrease, textViewCheckItemName,
          textViewCheckItemPrice, textViewCheckItemQuantity, textViewCheckItemWeight,
          textViewPriceBeforeDiscount);
    }
    // Example: if textViewCheckItemPrice is absent, the name, decrease and increase lookups before
    // it succeed. id holds R.id.textViewCheckItemPrice at the break, and the message names that
    // resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
