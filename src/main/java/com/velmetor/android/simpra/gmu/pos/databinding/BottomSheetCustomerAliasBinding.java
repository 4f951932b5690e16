/*
 * Binds the customer alias sheet: a LinearLayout root holding an OK button, a recycler list of
 * aliases and a title text. inflate builds the tree from R.layout.bottom_sheet_customer_alias and
 * sends the root to bind. bind looks up the three views by id and constructs the instance only if
 * all are present. Otherwise it throws a NullPointerException naming the first absent view.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class BottomSheetCustomerAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final RecyclerView recyclerViewCustomerAlias;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind calls it only after its three null checks pass, so every field holds a found
   * view.
   */
  private BottomSheetCustomerAliasBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOk, @NonNull RecyclerView recyclerViewCustomerAlias,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.recyclerViewCustomerAlias = recyclerViewCustomerAlias;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCustomerAliasBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the sheet content is inflated free-standing and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCustomerAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies the parent's layout params and still returns the
    // layout root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_customer_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCustomerAliasBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Order is buttonOk, recyclerViewCustomerAlias, then textViewTitle. If buttonOk is missing,
    // the block breaks at once with id set to R.id.buttonOk, and the other two views are not
    // looked up.
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.recyclerViewCustomerAlias;
      RecyclerView recyclerViewCustomerAlias = rootView.findViewById(id);
      if (recyclerViewCustomerAlias == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use one as its top element.
      return new BottomSheetCustomerAliasBinding((LinearLayout) rootView, buttonOk,
          recyclerViewCustomerAlias, textViewTitle);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
