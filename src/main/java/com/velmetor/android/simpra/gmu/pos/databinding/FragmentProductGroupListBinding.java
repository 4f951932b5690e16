/*
 * Holds typed references to the views of fragment_product_group_list: a RelativeLayout root with a
 * Button, a nested empty-view binding, a RecyclerView and a SwipeRefreshLayout. inflate creates
 * the view tree and hands it to bind, which finds the children by id in declaration order and
 * throws a NullPointerException naming the first one not found. The empty-view child is wrapped
 * through LayoutEmptyViewBinding.bind, so that view must also meet its requirements.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class FragmentProductGroupListBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddNewProductGroup;

  @NonNull
  public final LayoutEmptyViewBinding layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerViewProductGroups;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentProductGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddNewProductGroup, @NonNull LayoutEmptyViewBinding layoutEmptyView,
      @NonNull RecyclerView recyclerViewProductGroups,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.buttonAddNewProductGroup = buttonAddNewProductGroup;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerViewProductGroups = recyclerViewProductGroups;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here; a true attachToParent
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductGroupListBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it happens, so a break leaves the missing id behind;
    // for example, with the button present but the empty view absent, id is R.id.layoutEmptyView
    // and the message names it.
    int id;
    missingId: {
      id = R.id.buttonAddNewProductGroup;
      // findViewById searches the root and its descendants; a view with this id but not a Button
      // throws ClassCastException here.
      Button buttonAddNewProductGroup = rootView.findViewById(id);
      if (buttonAddNewProductGroup == null) {
        break missingId;
      }
      id = R.id.layoutEmptyView;
      LayoutEmptyViewBinding layoutEmptyView = null;
      View layoutEmptyView1 = rootView.findViewById(id);
      if (layoutEmptyView1 != null) {
        // Delegates to the nested binding, which casts the found view to TextView.
        layoutEmptyView = LayoutEmptyViewBinding.bind(layoutEmptyView1);
      } else {
        break missingId;
      }
      id = R.id.recyclerViewProductGroups;
      RecyclerView recyclerViewProductGroups = rootView.findViewById(id);
      if (recyclerViewProductGroups == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // The cast to RelativeLayout throws ClassCastException if bind was handed a root of another
      // type.
      return new FragmentProductGroupListBinding((RelativeLayout) rootView,
          buttonAddNewProductGroup, layoutEmptyView, recyclerViewProductGroups, swipeRefreshLayout);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
