/*
 * Wraps the activity_check_search layout in typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the empty-state include, progress bar, checks list and toolbar by
 * id. Only bind calls the private constructor, and only after all four lookups succeed, so each
 * view field holds a found view.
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

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityCheckSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as RelativeLayout, because bind casts the root
   * it was given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View. bind finds the include's root and wraps it with
   * LayoutEmptyViewBinding.bind, so any exception from that call stops bind before the progress
   * bar is looked up.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewChecks;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityCheckSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewChecks, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.progressBar = progressBar;
    this.recyclerViewChecks = recyclerViewChecks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout
    // parameters. The explicit addView below then attaches the root once. A true attachToParent
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_check_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckSearchBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // The first null lookup breaks out of this block with id still set to that view. For example,
    // with no progress bar the empty view is already bound, id equals R.id.progressBar, and the
    // message names that id.
    missingId: {
      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerViewChecks;
      RecyclerView recyclerViewChecks = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewChecks == null) {
        break missingId;
      }
      id = R.id.toolbar;
      GmuPosToolbar toolbar = (GmuPosToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCheckSearchBinding((RelativeLayout) rootView, binding_layoutEmptyView,
          progressBar, recyclerViewChecks, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
