/*
 * Gives typed access to the activity_product_group_selection layout: a RelativeLayout root, a
 * Button for adding a product group, an included empty-state layout, a RecyclerView of product
 * groups and the custom toolbar. Callers use inflate to build and bind in one step, or bind when
 * the view tree already exists. bind resolves each child once, and the included empty view is
 * wrapped by LayoutEmptyViewBinding.bind. The result is either a binding whose fields are all
 * non-null or a NullPointerException naming the first missing ID.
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
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityProductGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddNewProductGroup;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerProductGroups;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityProductGroupSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddNewProductGroup,
      @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerProductGroups, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddNewProductGroup = buttonAddNewProductGroup;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerProductGroups = recyclerProductGroups;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductGroupSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductGroupSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only for layout parameters; the addView below
    // attaches the root when asked and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_product_group_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductGroupSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The checks follow field order: button, empty view, list, toolbar. Whichever lookup first
    // returns null ends the block, so id identifies that view for the error below.
    missingId: {
      id = R.id.buttonAddNewProductGroup;
      Button buttonAddNewProductGroup = rootView.findViewById(id);
      if (buttonAddNewProductGroup == null) {
        break missingId;
      }

      id = R.id.layoutEmptyView;
      View layoutEmptyView = rootView.findViewById(id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      // The found view is passed on as the root of the included layout, and its own binding object
      // is what the field holds.
      LayoutEmptyViewBinding binding_layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView);

      id = R.id.recyclerProductGroups;
      RecyclerView recyclerProductGroups = rootView.findViewById(id);
      if (recyclerProductGroups == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProductGroupSelectionBinding((RelativeLayout) rootView,
          buttonAddNewProductGroup, binding_layoutEmptyView, recyclerProductGroups, toolbar);
    }
    // For instance, if buttonAddNewProductGroup is missing, id still holds its ID and the message
    // ends with a name of the form package:id/buttonAddNewProductGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
