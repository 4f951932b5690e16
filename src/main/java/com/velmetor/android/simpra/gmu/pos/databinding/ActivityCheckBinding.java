/*
 * Binds the check screen's layout: a CheckSummaryView, a GmuPosPaymentButtonsView, the
 * RecyclerView of check items and the toolbar. inflate turns the layout resource into a view tree
 * and passes it to bind. bind looks up the four views by id in sequence and constructs the binding
 * only when all of them are found. A missing view stops bind with a NullPointerException that
 * names the id it was looking for.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.CheckSummaryView;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosPaymentButtonsView;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckSummaryView checkSummaryView;

  @NonNull
  public final GmuPosPaymentButtonsView paymentButtonsView;

  @NonNull
  public final RecyclerView recyclerViewCheckItems;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Private, so the only path to an instance is bind, which guarantees each argument is non-null.
   */
  private ActivityCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckSummaryView checkSummaryView,
      @NonNull GmuPosPaymentButtonsView paymentButtonsView,
      @NonNull RecyclerView recyclerViewCheckItems, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.checkSummaryView = checkSummaryView;
    this.paymentButtonsView = paymentButtonsView;
    this.recyclerViewCheckItems = recyclerViewCheckItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the attach step below runs
    // only on request. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The four lookups run in order and share one id variable, so the error names whichever view
      // was checked first among those missing.
      id = R.id.checkSummaryView;
      CheckSummaryView checkSummaryView = rootView.findViewById(id);
      if (checkSummaryView == null) {
        break missingId;
      }

      id = R.id.paymentButtonsView;
      GmuPosPaymentButtonsView paymentButtonsView = rootView.findViewById(id);
      if (paymentButtonsView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCheckItems;
      RecyclerView recyclerViewCheckItems = rootView.findViewById(id);
      if (recyclerViewCheckItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCheckBinding((RelativeLayout) rootView, checkSummaryView,
          paymentButtonsView, recyclerViewCheckItems, toolbar);
    }
    // Only a break reaches this point, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
