/*
 * Gives typed access to the applied withholding-tax list screen: a remove button, a RecyclerView
 * of taxes and an included empty-view layout held as a LayoutEmptyViewBinding. The inflate methods
 * hand the new root to bind, which resolves the three views in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class FragmentAppliedWithholdingTaxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRemoveWithholdingTax;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewWithholdingTaxes;

  private FragmentAppliedWithholdingTaxListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRemoveWithholdingTax, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewWithholdingTaxes) {
    this.rootView = rootView;
    this.buttonRemoveWithholdingTax = buttonRemoveWithholdingTax;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewWithholdingTaxes = recyclerViewWithholdingTaxes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout bind received, which is also the root inflate created.
    return rootView;
  }

  @NonNull
  public static FragmentAppliedWithholdingTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppliedWithholdingTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true inflate would
    // return the parent and bind would receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_applied_withholding_tax_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppliedWithholdingTaxListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonRemoveWithholdingTax;
      Button buttonRemoveWithholdingTax = rootView.findViewById(id);
      if (buttonRemoveWithholdingTax == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      // Example: if layoutEmptyView exists but this RecyclerView does not, id ends as
      // R.id.recyclerViewWithholdingTaxes and the thrown message names it.
      id = R.id.recyclerViewWithholdingTaxes;
      RecyclerView recyclerViewWithholdingTaxes = rootView.findViewById(id);
      if (recyclerViewWithholdingTaxes == null) {
        break missingId;
      }

      return new FragmentAppliedWithholdingTaxListBinding((RelativeLayout) rootView,
          buttonRemoveWithholdingTax, binding_layoutEmptyView, recyclerViewWithholdingTaxes);
    }
    // Reached only through a break; a bind in which every lookup succeeds returns inside the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
