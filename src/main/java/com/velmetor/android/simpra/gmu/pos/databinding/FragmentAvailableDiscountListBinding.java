/*
 * Gives typed access to the available-discount list screen: an apply button, a RecyclerView of
 * discounts inside a SwipeRefreshLayout, and an included empty-view layout wrapped in
 * LayoutEmptyViewBinding. Either inflate method passes the new root to bind, which looks up the
 * four views in a fixed order and throws a NullPointerException naming the first one absent.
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

public final class FragmentAvailableDiscountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApplyDiscount;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewDiscounts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAvailableDiscountListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApplyDiscount, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewDiscounts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonApplyDiscount = buttonApplyDiscount;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewDiscounts = recyclerViewDiscounts;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; attaching to parent is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_available_discount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableDiscountListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Four lookups in order; any null breaks out to the throw with id left at the failing view's
    // ID.
    missingId: {
      id = R.id.buttonApplyDiscount;
      Button buttonApplyDiscount = rootView.findViewById(id);
      if (buttonApplyDiscount == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Only reached when the included view exists, so the nested bind is never handed null.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.recyclerViewDiscounts;
      RecyclerView recyclerViewDiscounts = rootView.findViewById(id);
      if (recyclerViewDiscounts == null) {
        break missingId;
      }

      // Example: if the button, empty view and RecyclerView are found but this lookup returns
      // null, the message names swipeRefreshLayout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAvailableDiscountListBinding((RelativeLayout) rootView, buttonApplyDiscount,
          binding_layoutEmptyView, recyclerViewDiscounts, swipeRefreshLayout);
    }
    // The resource name of the failing ID makes the error point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
