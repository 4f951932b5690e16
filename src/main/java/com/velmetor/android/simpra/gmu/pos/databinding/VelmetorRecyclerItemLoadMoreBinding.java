/*
 * Inflates velmetor_recycler_item_load_more and exposes its progress bar to callers; bind looks
 * the child up by id and throws a NullPointerException with the id's resource name if it is
 * absent.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

/**
 * Binds velmetor_recycler_item_load_more, which requires only the progress bar inside a
 * RelativeLayout root.
 */
public final class VelmetorRecyclerItemLoadMoreBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar contentLoadingProgressBar;

  private VelmetorRecyclerItemLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar contentLoadingProgressBar) {
    this.rootView = rootView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelmetorRecyclerItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelmetorRecyclerItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; a true attachToParent with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.velmetor_recycler_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelmetorRecyclerItemLoadMoreBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after a break, the message names this id.
    int id;
    missingId: {
      id = R.id.contentLoadingProgressBar;
      // findViewById also checks the root itself; a view with this id that is not a ProgressBar
      // throws ClassCastException.
      ProgressBar contentLoadingProgressBar = rootView.findViewById(id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new VelmetorRecyclerItemLoadMoreBinding((RelativeLayout) rootView,
          contentLoadingProgressBar);
    }
    // getResourceName returns the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
