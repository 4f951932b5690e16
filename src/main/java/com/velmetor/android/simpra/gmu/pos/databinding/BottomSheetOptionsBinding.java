/*
 * Binds a generic options sheet: a LinearLayout root holding a close image, a recycler list of
 * options and a title text. inflate builds the tree from R.layout.bottom_sheet_options and passes
 * the root to bind. bind looks up the three views by id and constructs the instance only if none
 * is missing. Callers set the title and fill the list through the public fields.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class BottomSheetOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final RecyclerView recyclerViewOptions;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, and called only from bind after its three null checks, so each field refers to a
   * found view.
   */
  private BottomSheetOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull RecyclerView recyclerViewOptions,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.recyclerViewOptions = recyclerViewOptions;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving a free-standing root with no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; attaching is done next
    // only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOptionsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Order is buttonClose, recyclerViewOptions, then textViewTitle. For example, if only
    // textViewTitle is absent, the first two lookups succeed, id ends at R.id.textViewTitle, and
    // control jumps to the error.
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewOptions;
      RecyclerView recyclerViewOptions = rootView.findViewById(id);
      if (recyclerViewOptions == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BottomSheetOptionsBinding((LinearLayout) rootView, buttonClose, recyclerViewOptions,
          textViewTitle);
    }
    // The failing id's full resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
