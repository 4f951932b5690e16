/*
 * Gives typed access to the admin product-list screen: two buttons, the LinearLayout holding them,
 * a RecyclerView, a SwipeRefreshLayout and an included empty-view layout wrapped in its own
 * LayoutEmptyViewBinding. Either inflate method hands the inflated root to bind, which checks each
 * view in order and throws on the first one missing, so a built instance has every field set.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class FragmentAdminProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreateProduct;

  @NonNull
  public final Button buttonUpdateProductStatus;

  /**
   * Holds the nested binding for the included empty-view layout rather than the raw View, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAdminProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreateProduct, @NonNull Button buttonUpdateProductStatus,
      @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull LinearLayout linearLayoutButtons, @NonNull RecyclerView recyclerViewProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonCreateProduct = buttonCreateProduct;
    this.buttonUpdateProductStatus = buttonUpdateProductStatus;
    this.layoutEmptyView = layoutEmptyView;
    this.linearLayoutButtons = linearLayoutButtons;
    this.recyclerViewProducts = recyclerViewProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, if asked for, happens
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_admin_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminProductListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonCreateProduct;
      Button buttonCreateProduct = rootView.findViewById(id);
      if (buttonCreateProduct == null) {
        break missingId;
      }

      id = R.id.buttonUpdateProductStatus;
      Button buttonUpdateProductStatus = rootView.findViewById(id);
      if (buttonUpdateProductStatus == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      // Typed only as View because it is not stored directly but handed on to its own binding
      // below.
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Reached only after the null check above, so LayoutEmptyViewBinding.bind never receives
      // null here.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = rootView.findViewById(id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = rootView.findViewById(id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type makes it throw
      // ClassCastException.
      return new FragmentAdminProductListBinding((RelativeLayout) rootView, buttonCreateProduct,
          buttonUpdateProductStatus, binding_layoutEmptyView, linearLayoutButtons,
          recyclerViewProducts, swipeRefreshLayout);
    }
    // id holds whichever ID failed; for example, if only swipeRefreshLayout is missing, the five
    // earlier lookups succeed and the message names swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
