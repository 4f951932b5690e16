/*
 * Holds the tax office selection screen's views as typed fields: a RelativeLayout root, an
 * included empty-state layout, a progress bar, a recycler list and a toolbar. Both inflate
 * overloads build the view tree from R.layout.activity_taxoffice_selection and pass its root to
 * bind. bind finds each required view by id and calls the private constructor only after every
 * lookup succeeds. An instance keeps the views it was built with and holds no other state.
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

public final class ActivityTaxofficeSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included empty-state layout, made by passing the view found under
   * R.id.layoutEmptyView to LayoutEmptyViewBinding.bind.
   */
  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerTaxOffices;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Private, and called only from bind after all four lookups returned non-null, so every field of
   * a built instance refers to a found view.
   */
  private ActivityTaxofficeSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerTaxOffices, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.progressBar = progressBar;
    this.recyclerTaxOffices = recyclerTaxOffices;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxofficeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxofficeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent's layout params apply while still
    // returning the layout root rather than the parent. Attaching is a separate step, and
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_taxoffice_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxofficeSelectionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the first absent view in this
    // order is the one reported. For example, if progressBar is missing, id still holds
    // R.id.progressBar at the break, and recyclerTaxOffices and toolbar are never searched.
    missingId: {
      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerTaxOffices;
      RecyclerView recyclerTaxOffices = rootView.findViewById(id);
      if (recyclerTaxOffices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityTaxofficeSelectionBinding((RelativeLayout) rootView,
          binding_layoutEmptyView, progressBar, recyclerTaxOffices, toolbar);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
