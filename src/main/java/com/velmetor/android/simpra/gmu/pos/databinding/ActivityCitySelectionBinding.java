/*
 * Maps the activity_city_selection layout to fields for its empty-state include, progress bar,
 * cities list and toolbar. inflate creates the views and delegates to bind. bind resolves each id
 * in turn and either returns a complete binding or throws, naming the first id it could not find.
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

public final class ActivityCitySelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the bound include rather than its root view, so the include's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCities;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityCitySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerCities, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.progressBar = progressBar;
    this.recyclerCities = recyclerCities;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when attachToParent is set. A given
    // parent still drives the root's layout parameters. Passing true with no parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectionBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);
      id = R.id.progressBar;
      // The cast to ProgressBar throws ClassCastException if a view of another type carries this
      // id. A missing view yields null, which the next check handles.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerCities;
      RecyclerView recyclerCities = (RecyclerView) rootView.findViewById(id);
      if (recyclerCities == null) {
        break missingId;
      }
      id = R.id.toolbar;
      GmuPosToolbar toolbar = (GmuPosToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCitySelectionBinding((RelativeLayout) rootView, binding_layoutEmptyView,
          progressBar, recyclerCities, toolbar);
    }
    // getResourceName turns the saved id into a readable name of the form package:id/entry, for
    // example one ending in id/recyclerCities when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
