/*
 * Holds typed references to the views of fragment_product_list: a RelativeLayout root, a nested
 * empty-view binding, a RecyclerView and a SwipeRefreshLayout. inflate creates the view tree and
 * passes it to bind, which searches for each required child by id in a fixed order and throws
 * naming the first absent one.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class FragmentProductListBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and then needs parent to be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it names the missing view; if the empty
    // view and the recycler view are both absent, the message names only R.id.layoutEmptyView,
    // checked first.
    int id;
    missingId: {
      id = R.id.layoutEmptyView;
      LayoutEmptyViewBinding layoutEmptyView = null;
      View layoutEmptyView1 = rootView.findViewById(id);
      if (layoutEmptyView1 != null) {
        // The nested binding casts this view to TextView and throws ClassCastException if it is
        // not one.
        layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView1);
      } else {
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
      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentProductListBinding((RelativeLayout) rootView, layoutEmptyView,
          recyclerViewProducts, swipeRefreshLayout);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
