/*
 * Gives typed access to the applied-discount list screen: a remove button, a RecyclerView and an
 * included empty-view layout bound through LayoutEmptyViewBinding. Inflating and binding both lead
 * to bind, which finds the three views in order and throws a NullPointerException naming the first
 * one absent.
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

public final class FragmentAppliedDiscountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRemoveDiscount;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewDiscounts;

  /**
   * Private: the only way to get an instance is bind, which makes sure all three references are
   * non-null.
   */
  private FragmentAppliedDiscountListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRemoveDiscount, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewDiscounts) {
    this.rootView = rootView;
    this.buttonRemoveDiscount = buttonRemoveDiscount;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewDiscounts = recyclerViewDiscounts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppliedDiscountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppliedDiscountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which is
    // what bind expects to cast.
    View root = inflater.inflate(R.layout.fragment_applied_discount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppliedDiscountListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps past the return to the throw at its end.
    missingId: {
      id = R.id.buttonRemoveDiscount;
      Button buttonRemoveDiscount = rootView.findViewById(id);
      if (buttonRemoveDiscount == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // Runs only when the included view was found, so bind here is never given null.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.recyclerViewDiscounts;
      RecyclerView recyclerViewDiscounts = rootView.findViewById(id);
      if (recyclerViewDiscounts == null) {
        break missingId;
      }

      return new FragmentAppliedDiscountListBinding((RelativeLayout) rootView, buttonRemoveDiscount,
          binding_layoutEmptyView, recyclerViewDiscounts);
    }
    // getResourceName turns the failing integer ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
