/*
 * Wraps the activity_product_group_search layout: a RelativeLayout root holding a FrameLayout
 * container, an included empty-state layout, a ProgressBar, a RecyclerView for search results and
 * the custom toolbar. inflate builds the layout and delegates to bind, which finds each child by
 * ID in a fixed order. The included empty view is not stored as a raw View; it is wrapped in its
 * own LayoutEmptyViewBinding, so its children are reached through layoutEmptyView. Any missing
 * child stops binding with an exception that names its resource ID.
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

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityProductGroupSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewProductGroupSearch;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityProductGroupSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewProductGroupSearch,
      @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutEmptyView = layoutEmptyView;
    this.progressBar = progressBar;
    this.recyclerViewProductGroupSearch = recyclerViewProductGroupSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to parent afterwards when requested. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_product_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductGroupSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out at the first null lookup. id keeps the ID last tried, and the code
    // after the block uses it to report which view is missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found. If a later lookup then
      // fails, it is dropped along with the rest of the partial results.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductGroupSearch;
      RecyclerView recyclerViewProductGroupSearch = rootView.findViewById(id);
      if (recyclerViewProductGroupSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProductGroupSearchBinding((RelativeLayout) rootView, container,
          binding_layoutEmptyView, progressBar, recyclerViewProductGroupSearch, toolbar);
    }
    // getResourceName turns the numeric ID into a readable name for the message, such as a name
    // ending in id/progressBar when the ProgressBar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
