/*
 * Holds typed references to the views of fragment_open_check_list: a RelativeLayout root, a nested
 * empty-view binding, a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and
 * passes it to bind, which finds each required child by id, in the order empty view, recycler
 * view, refresh layout, and throws naming the first id not found.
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

public final class FragmentOpenCheckListBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewChecks;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOpenCheckListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewChecks,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewChecks = recyclerViewChecks;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is a separate step, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_open_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenCheckListBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the message below names the first missing view;
    // if the refresh layout alone is absent, id ends as R.id.swipeRefreshLayout.
    int id;
    missingId: {
      id = R.id.layoutEmptyView;
      LayoutEmptyViewBinding layoutEmptyView = null;
      View layoutEmptyView1 = rootView.findViewById(id);
      if (layoutEmptyView1 != null) {
        // Wraps the found view in its own binding, which casts it to TextView.
        layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView1);
      } else {
        break missingId;
      }
      id = R.id.recyclerViewChecks;
      RecyclerView recyclerViewChecks = rootView.findViewById(id);
      if (recyclerViewChecks == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new FragmentOpenCheckListBinding((RelativeLayout) rootView, layoutEmptyView,
          recyclerViewChecks, swipeRefreshLayout);
    }
    // Converts the numeric id of the missing view into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
