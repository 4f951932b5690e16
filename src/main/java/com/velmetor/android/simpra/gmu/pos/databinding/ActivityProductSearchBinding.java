/*
 * Holds the views of the activity_product_search layout: a RelativeLayout root with a
 * FloatingActionButton, an included empty-state layout, a ProgressBar, a RecyclerView of products
 * and the custom toolbar. inflate builds the layout and hands its root to bind, which fills every
 * field by ID lookup. The included empty view is exposed through a LayoutEmptyViewBinding created
 * from the found view, not as a plain View. bind either returns a fully populated binding or
 * throws a NullPointerException that names the first ID it could not find.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityProductSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabButtonQR;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityProductSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabButtonQR, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewProducts,
      @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.fabButtonQR = fabButtonQR;
    this.layoutEmptyView = layoutEmptyView;
    this.progressBar = progressBar;
    this.recyclerViewProducts = recyclerViewProducts;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflation only uses parent for layout parameters; the
    // addView below attaches the root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null, so after the block id is exactly the
    // view that could not be found. Views checked later are not reported.
    missingId: {
      id = R.id.fabButtonQR;
      FloatingActionButton fabButtonQR = rootView.findViewById(id);
      if (fabButtonQR == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Built as soon as its root is found. If progressBar, recyclerViewProducts or toolbar then
      // turns out to be missing, this binding is discarded.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = rootView.findViewById(id);
      if (recyclerViewProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProductSearchBinding((RelativeLayout) rootView, fabButtonQR,
          binding_layoutEmptyView, progressBar, recyclerViewProducts, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If fabButtonQR were absent, for example, id would still equal R.id.fabButtonQR and the
    // message would end with a name of the form package:id/fabButtonQR.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
