/*
 * Gives typed access to the applied exception-tax list screen: a remove button, a RecyclerView of
 * taxes and an included empty-view layout wrapped in LayoutEmptyViewBinding. The inflate methods
 * create the layout and pass its root to bind, which resolves the three views in order and throws
 * a NullPointerException naming the first one it cannot find.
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

public final class FragmentAppliedExceptionTaxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRemoveExceptionTax;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewExceptionTaxes;

  private FragmentAppliedExceptionTaxListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRemoveExceptionTax, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewExceptionTaxes) {
    this.rootView = rootView;
    this.buttonRemoveExceptionTax = buttonRemoveExceptionTax;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewExceptionTaxes = recyclerViewExceptionTaxes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppliedExceptionTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppliedExceptionTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_applied_exception_tax_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppliedExceptionTaxListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order button, empty view, RecyclerView; the first null ends the search
    // and later views are not checked.
    missingId: {
      id = R.id.buttonRemoveExceptionTax;
      Button buttonRemoveExceptionTax = rootView.findViewById(id);
      if (buttonRemoveExceptionTax == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.recyclerViewExceptionTaxes;
      RecyclerView recyclerViewExceptionTaxes = rootView.findViewById(id);
      if (recyclerViewExceptionTaxes == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentAppliedExceptionTaxListBinding((RelativeLayout) rootView,
          buttonRemoveExceptionTax, binding_layoutEmptyView, recyclerViewExceptionTaxes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
