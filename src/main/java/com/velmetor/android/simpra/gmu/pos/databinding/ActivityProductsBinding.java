/*
 * Gives typed access to the seven children of the activity_products layout under its
 * RelativeLayout root: a counter FAB, an included empty-state layout, a LinearLayout of payment
 * actions, a payment buttons view, a TabLayout, the custom toolbar and a ViewPager2. inflate
 * builds the view tree and passes the root to bind. bind resolves every child by ID in a fixed
 * order, wrapping the included empty view in its own LayoutEmptyViewBinding. The result is a
 * binding whose fields are all non-null, or a NullPointerException naming the first missing ID, so
 * code that uses the fields needs no null checks.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosCounterFab;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosPaymentButtonsView;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GmuPosCounterFab fabButtonCheck;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final LinearLayout paymentActionsLayout;

  @NonNull
  public final GmuPosPaymentButtonsView paymentButtonsView;

  @NonNull
  public final TabLayout tabProducts;

  @NonNull
  public final GmuPosToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProducts;

  private ActivityProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull GmuPosCounterFab fabButtonCheck, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull LinearLayout paymentActionsLayout,
      @NonNull GmuPosPaymentButtonsView paymentButtonsView, @NonNull TabLayout tabProducts,
      @NonNull GmuPosToolbar toolbar, @NonNull ViewPager2 viewPagerProducts) {
    this.rootView = rootView;
    this.fabButtonCheck = fabButtonCheck;
    this.layoutEmptyView = layoutEmptyView;
    this.paymentActionsLayout = paymentActionsLayout;
    this.paymentButtonsView = paymentButtonsView;
    this.tabProducts = tabProducts;
    this.toolbar = toolbar;
    this.viewPagerProducts = viewPagerProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the root itself; parent only supplies layout parameters here. When
    // attachToParent is true, parent must be non-null for the addView below to work.
    View root = inflater.inflate(R.layout.activity_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductsBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order. id is set just before each one, so when a null result
    // breaks out of the block, id identifies the failing view and every lookup after it is
    // skipped. With several views missing, the one earliest in this order is reported.
    missingId: {
      id = R.id.fabButtonCheck;
      GmuPosCounterFab fabButtonCheck = rootView.findViewById(id);
      if (fabButtonCheck == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before the remaining five
      // lookups. If any of those fails, this object is thrown away with the rest.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.paymentActionsLayout;
      LinearLayout paymentActionsLayout = rootView.findViewById(id);
      if (paymentActionsLayout == null) {
        break missingId;
      }

      id = R.id.paymentButtonsView;
      GmuPosPaymentButtonsView paymentButtonsView = rootView.findViewById(id);
      if (paymentButtonsView == null) {
        break missingId;
      }

      id = R.id.tabProducts;
      TabLayout tabProducts = rootView.findViewById(id);
      if (tabProducts == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerProducts;
      ViewPager2 viewPagerProducts = rootView.findViewById(id);
      if (viewPagerProducts == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityProductsBinding((RelativeLayout) rootView, fabButtonCheck,
          binding_layoutEmptyView, paymentActionsLayout, paymentButtonsView, tabProducts, toolbar,
          viewPagerProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if paymentButtonsView is the first child missing, id equals
    // R.id.paymentButtonsView and the message ends with a name of the form
    // package:id/paymentButtonsView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
