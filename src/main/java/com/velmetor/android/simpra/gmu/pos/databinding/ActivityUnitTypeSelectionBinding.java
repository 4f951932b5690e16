/*
 * Exposes the unit type selection screen's RelativeLayout root, its recycler list and its toolbar
 * as typed fields. inflate builds the tree from R.layout.activity_unit_type_selection and hands
 * the root to bind. bind looks up both required views by id and either returns a new instance or
 * throws an error that names the first view it could not find.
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
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityUnitTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerUnitTypes;

  @NonNull
  public final GmuPosToolbar toolbar;

  private ActivityUnitTypeSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerUnitTypes, @NonNull GmuPosToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerUnitTypes = recyclerUnitTypes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a free-standing root for the caller to place, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params to the returned root without attaching it; the root
    // is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unit_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitTypeSelectionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // recyclerUnitTypes is checked before toolbar. If both are absent, the error names
    // recyclerUnitTypes, because the first null breaks out before id is set to R.id.toolbar.
    missingId: {
      id = R.id.recyclerUnitTypes;
      RecyclerView recyclerUnitTypes = rootView.findViewById(id);
      if (recyclerUnitTypes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GmuPosToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a RelativeLayout or this cast
      // throws.
      return new ActivityUnitTypeSelectionBinding((RelativeLayout) rootView, recyclerUnitTypes,
          toolbar);
    }
    // id holds whichever lookup failed, and its resource name is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
