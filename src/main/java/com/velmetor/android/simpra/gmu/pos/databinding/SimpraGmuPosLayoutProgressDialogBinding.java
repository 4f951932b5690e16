/*
 * Binds a progress dialog layout to typed fields: a LinearLayout root, a ProgressBar and a text
 * view. The inflate overloads load the layout and pass its root to bind. bind resolves the
 * ProgressBar first and then the text view, throwing NullPointerException with the resource name
 * of the first one it cannot find.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class SimpraGmuPosLayoutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewProgress;

  private SimpraGmuPosLayoutProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textViewProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textViewProgress = textViewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the getRoot return type from ViewBinding to LinearLayout, so callers get the
    // concrete root without casting.
    return rootView;
  }

  @NonNull
  public static SimpraGmuPosLayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpraGmuPosLayoutProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.simpra_gmu_pos_layout_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpraGmuPosLayoutProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      AppCompatTextView textViewProgress = rootView.findViewById(id);
      if (textViewProgress == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be one; the ID lookups above
      // do not check the root's type.
      return new SimpraGmuPosLayoutProgressDialogBinding((LinearLayout) rootView, progressBar,
          textViewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
