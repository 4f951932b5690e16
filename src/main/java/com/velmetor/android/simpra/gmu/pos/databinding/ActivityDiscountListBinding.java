/*
 * Binds the activity_discount_list layout: an add-discount button, the empty-state include, the
 * discounts list, a swipe-refresh wrapper and the toolbar. inflate produces the view tree and
 * passes its root to bind. bind looks each id up in order, wraps the include in its own binding,
 * and throws naming the first id it cannot find.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityDiscountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddNewDiscount;

  /**
   * A nested binding for the include. bind creates it from the found view before looking up the
   * list, so any exception from that nested bind surfaces before the later ids are checked.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewDiscounts;

  /**
   * Looked up by id and cast like the other views. The binding attaches no listener to it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityDiscountListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddNewDiscount, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewDiscounts, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddNewDiscount = buttonAddNewDiscount;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewDiscounts = recyclerViewDiscounts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the tree is added at most once. parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_discount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // For example, if the swipe-refresh view is missing, the button, include and list are already
    // found. The break leaves id as R.id.swipeRefreshLayout, and that name ends up in the
    // exception message.
    missingId: {
      id = R.id.buttonAddNewDiscount;
      Button buttonAddNewDiscount = (Button) rootView.findViewById(id);
      if (buttonAddNewDiscount == null) {
        break missingId;
      }
      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);
      id = R.id.recyclerViewDiscounts;
      RecyclerView recyclerViewDiscounts = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewDiscounts == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      GmuPosToolbar toolbar = (GmuPosToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDiscountListBinding((RelativeLayout) rootView, buttonAddNewDiscount,
          binding_layoutEmptyView, recyclerViewDiscounts, swipeRefreshLayout, toolbar);
    }
    // getResourceName converts the id into its package:id/entry form, and the message is thrown as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
