/*
 * Binds the check detail layout to typed references for its summary view, partial-refund image and
 * container, item list and toolbar. inflate creates the view tree from the layout and hands it to
 * bind. bind checks all five ids in turn and fails on the first one not found. The resulting
 * object exposes each view as a final, non-null field, and its root stays a RelativeLayout.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.CheckSummaryView;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityCheckDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckSummaryView checkSummaryExpandableView;

  @NonNull
  public final AppCompatImageView imageViewPartialRefund;

  @NonNull
  public final LinearLayoutCompat linearLayoutPartialRefunded;

  @NonNull
  public final RecyclerView recyclerViewCheckItems;

  @NonNull
  public final GmuPosToolbar toolbar;

  /**
   * Called only from bind once all five lookups have succeeded, so every field is set to a found
   * view.
   */
  private ActivityCheckDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckSummaryView checkSummaryExpandableView,
      @NonNull AppCompatImageView imageViewPartialRefund,
      @NonNull LinearLayoutCompat linearLayoutPartialRefunded,
      @NonNull RecyclerView recyclerViewCheckItems, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.checkSummaryExpandableView = checkSummaryExpandableView;
    this.imageViewPartialRefund = imageViewPartialRefund;
    this.linearLayoutPartialRefunded = linearLayoutPartialRefunded;
    this.recyclerViewCheckItems = recyclerViewCheckItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added to the parent only when attachToParent is
    // true. In that case the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path below can report it. If the image
      // and the list are both absent, the message names the image only.
      id = R.id.checkSummaryExpandableView;
      CheckSummaryView checkSummaryExpandableView = rootView.findViewById(id);
      if (checkSummaryExpandableView == null) {
        break missingId;
      }

      // The image and the container are required like the rest. A layout variant lacking either
      // makes bind throw rather than return a partial binding.
      id = R.id.imageViewPartialRefund;
      AppCompatImageView imageViewPartialRefund = rootView.findViewById(id);
      if (imageViewPartialRefund == null) {
        break missingId;
      }

      id = R.id.linearLayoutPartialRefunded;
      LinearLayoutCompat linearLayoutPartialRefunded = rootView.findViewById(id);
      if (linearLayoutPartialRefunded == null) {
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

      // The root cast throws ClassCastException when the layout's outer view is not a
      // RelativeLayout.
      return new ActivityCheckDetailBinding((RelativeLayout) rootView, checkSummaryExpandableView,
          imageViewPartialRefund, linearLayoutPartialRefunded, recyclerViewCheckItems, toolbar);
    }
    // Converts the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
