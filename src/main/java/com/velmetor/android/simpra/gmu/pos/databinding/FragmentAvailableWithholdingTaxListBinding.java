/*
 * Gives typed access to the available withholding-tax list screen: an apply button, a RecyclerView
 * of taxes and an included empty-view layout held as a LayoutEmptyViewBinding. Both inflate
 * methods feed the inflated root to bind, which resolves the three views in order and throws a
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

public final class FragmentAvailableWithholdingTaxListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApplyTax;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewWithholdingTaxes;

  private FragmentAvailableWithholdingTaxListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApplyTax, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewWithholdingTaxes) {
    this.rootView = rootView;
    this.buttonApplyTax = buttonApplyTax;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewWithholdingTaxes = recyclerViewWithholdingTaxes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableWithholdingTaxListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableWithholdingTaxListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; the requested attach,
    // if any, happens below.
    View root = inflater.inflate(R.layout.fragment_available_withholding_tax_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableWithholdingTaxListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null: if both the button and the RecyclerView were missing, only
    // buttonApplyTax would be named.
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
      // Reached only when the included view was found, so the nested bind never receives null.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.recyclerViewWithholdingTaxes;
      RecyclerView recyclerViewWithholdingTaxes = rootView.findViewById(id);
      if (recyclerViewWithholdingTaxes == null) {
        break missingId;
      }

      return new FragmentAvailableWithholdingTaxListBinding((RelativeLayout) rootView, buttonApplyTax,
          binding_layoutEmptyView, recyclerViewWithholdingTaxes);
    }
    // getResourceName maps the failing integer ID back to its name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
