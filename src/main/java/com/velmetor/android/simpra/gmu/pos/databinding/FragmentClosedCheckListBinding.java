/*
 * Holds typed references to the views of fragment_closed_check_list: a RelativeLayout root, a
 * nested empty-view binding, a RecyclerView and a SwipeRefreshLayout. inflate creates the view
 * tree and hands it to bind, which looks up each required child by id in a fixed order and throws
 * on the first one absent. The empty-view child is wrapped by LayoutEmptyViewBinding.bind, so that
 * view must also satisfy its rules.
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

public final class FragmentClosedCheckListBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewChecks;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentClosedCheckListBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentClosedCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_closed_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedCheckListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view;
    // for example, if only the recycler view is absent, id is R.id.recyclerViewChecks when the
    // block exits.
    int id;
    missingId: {
      id = R.id.layoutEmptyView;
      LayoutEmptyViewBinding layoutEmptyView = null;
      View layoutEmptyView1 = rootView.findViewById(id);
      if (layoutEmptyView1 != null) {
        // The found view is passed on to the nested binding, which casts it to TextView.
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
      // Throws ClassCastException if the passed root is not a RelativeLayout.
      return new FragmentClosedCheckListBinding((RelativeLayout) rootView, layoutEmptyView,
          recyclerViewChecks, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
