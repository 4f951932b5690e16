/*
 * Gives typed access to the available exception-tax list screen: an apply button, a RecyclerView
 * of taxes and an included empty-view layout wrapped in LayoutEmptyViewBinding. The inflate
 * methods create the layout and pass its root to bind, which checks the three views in order and
 * throws a NullPointerException naming the first one not found.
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

public final class FragmentAvailableExceptionTaxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApplyTax;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewExceptionTaxes;

  private FragmentAvailableExceptionTaxListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApplyTax, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewExceptionTaxes) {
    this.rootView = rootView;
    this.buttonApplyTax = buttonApplyTax;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewExceptionTaxes = recyclerViewExceptionTaxes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableExceptionTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableExceptionTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_available_exception_tax_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableExceptionTaxListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Each break jumps here to the throw, skipping the constructor call, with id holding the ID
    // that failed.
    missingId: {
      id = R.id.buttonApplyTax;
      Button buttonApplyTax = rootView.findViewById(id);
      if (buttonApplyTax == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The null check above guarantees the nested bind gets a real view.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.recyclerViewExceptionTaxes;
      RecyclerView recyclerViewExceptionTaxes = rootView.findViewById(id);
      if (recyclerViewExceptionTaxes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new FragmentAvailableExceptionTaxListBinding((RelativeLayout) rootView, buttonApplyTax,
          binding_layoutEmptyView, recyclerViewExceptionTaxes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
