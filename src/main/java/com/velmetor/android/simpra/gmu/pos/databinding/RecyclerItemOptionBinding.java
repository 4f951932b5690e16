/*
 * Binds the option row layout to its title and tag text views under a RelativeLayout root. inflate
 * builds the tree from R.layout.recycler_item_option and calls bind. bind looks up the tag first
 * and the title second, and returns the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textViewTag;

  @NonNull
  public final AppCompatTextView textViewTitle;

  private RecyclerItemOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textViewTag, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTag = textViewTag;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater takes layout parameters from parent but does not attach the row. addView does
   * that afterwards, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static RecyclerItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set, and the throw below reports it.
    missingId: {
      id = R.id.textViewTag;
      AppCompatTextView textViewTag = rootView.findViewById(id);
      if (textViewTag == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException at this cast.
      return new RecyclerItemOptionBinding((RelativeLayout) rootView, textViewTag, textViewTitle);
    }
    // Example: if textViewTitle alone is absent, the tag lookup passes, id holds
    // R.id.textViewTitle at the break, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
