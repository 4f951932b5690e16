/*
 * Binds the product search layout to typed view references. inflate builds the tree from the
 * layout resource and hands it to bind, which finds six required views by id and wraps the
 * included empty-state view in its own binding. The first failed lookup ends bind with an
 * exception naming that id, so a returned instance holds no null references. The root view must be
 * a RelativeLayout, because bind casts it.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityAdminProductSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fabButtonQR;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewProductSearch;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private ActivityAdminProductSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull FloatingActionButton fabButtonQR,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewProductSearch, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.fabButtonQR = fabButtonQR;
    this.layoutEmptyView = layoutEmptyView;
    this.progressBar = progressBar;
    this.recyclerViewProductSearch = recyclerViewProductSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the new root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added by hand afterwards. When attachToParent
    // is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_admin_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminProductSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in this order and stop at the first miss. If both container and toolbar are
    // absent, the message names container only.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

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
      // Runs before the remaining lookups. Anything this call throws leaves bind directly and does
      // not go through the missing-id report below.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductSearch;
      RecyclerView recyclerViewProductSearch = rootView.findViewById(id);
      if (recyclerViewProductSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when every child was
      // found.
      return new ActivityAdminProductSearchBinding((RelativeLayout) rootView, container, fabButtonQR,
          binding_layoutEmptyView, progressBar, recyclerViewProductSearch, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
