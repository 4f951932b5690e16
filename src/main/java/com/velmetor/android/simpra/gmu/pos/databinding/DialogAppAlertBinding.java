/*
 * Gives typed access to the nine views of the dialog_app_alert layout: a close image, a
 * FrameLayout, an icon, a button row, message and title texts, and text views named negative,
 * neutral and positive. Unlike the bottom sheet bindings beside it, this layout has a
 * RelativeLayout root, and getRoot returns that type. Both inflate overloads build the views from
 * the layout and hand the root to bind. bind resolves all nine children by ID and returns an
 * instance only when none is missing.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class DialogAppAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final FrameLayout frameDialogCustomPanel;

  @NonNull
  public final ImageView imageViewDialogIcon;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final AppCompatTextView textViewDialogMessage;

  @NonNull
  public final AppCompatTextView textViewDialogTitle;

  @NonNull
  public final AppCompatTextView textViewNegative;

  @NonNull
  public final AppCompatTextView textViewNeutral;

  @NonNull
  public final AppCompatTextView textViewPositive;

  /**
   * Only bind calls this; five arguments share the AppCompatTextView type, so their positions
   * alone decide which field each one lands in.
   */
  private DialogAppAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView dialogCloseButton,
      @NonNull FrameLayout frameDialogCustomPanel, @NonNull ImageView imageViewDialogIcon,
      @NonNull LinearLayout linearLayoutButtons,
      @NonNull AppCompatTextView textViewDialogMessage,
      @NonNull AppCompatTextView textViewDialogTitle, @NonNull AppCompatTextView textViewNegative,
      @NonNull AppCompatTextView textViewNeutral, @NonNull AppCompatTextView textViewPositive) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.frameDialogCustomPanel = frameDialogCustomPanel;
    this.imageViewDialogIcon = imageViewDialogIcon;
    this.linearLayoutButtons = linearLayoutButtons;
    this.textViewDialogMessage = textViewDialogMessage;
    this.textViewDialogTitle = textViewDialogTitle;
    this.textViewNegative = textViewNegative;
    this.textViewNeutral = textViewNeutral;
    this.textViewPositive = textViewPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attaching to the parent, when requested, is
    // done just below.
    View root = inflater.inflate(R.layout.dialog_app_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Nine lookups run in field order; a null at any of them jumps past the return to the throw,
    // leaving id at that view's ID.
    missingId: {
      id = R.id.dialogCloseButton;
      AppCompatImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.frameDialogCustomPanel;
      // A FrameLayout variable accepts only a FrameLayout or a subclass; a view of another type
      // with this ID throws a ClassCastException on assignment.
      FrameLayout frameDialogCustomPanel = rootView.findViewById(id);
      if (frameDialogCustomPanel == null) {
        break missingId;
      }

      id = R.id.imageViewDialogIcon;
      ImageView imageViewDialogIcon = rootView.findViewById(id);
      if (imageViewDialogIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = rootView.findViewById(id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.textViewDialogMessage;
      AppCompatTextView textViewDialogMessage = rootView.findViewById(id);
      if (textViewDialogMessage == null) {
        break missingId;
      }

      id = R.id.textViewDialogTitle;
      AppCompatTextView textViewDialogTitle = rootView.findViewById(id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      id = R.id.textViewNegative;
      AppCompatTextView textViewNegative = rootView.findViewById(id);
      if (textViewNegative == null) {
        break missingId;
      }

      id = R.id.textViewNeutral;
      AppCompatTextView textViewNeutral = rootView.findViewById(id);
      if (textViewNeutral == null) {
        break missingId;
      }

      id = R.id.textViewPositive;
      AppCompatTextView textViewPositive = rootView.findViewById(id);
      if (textViewPositive == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with a different root type would pass
      // every lookup and then fail here.
      return new DialogAppAlertBinding((RelativeLayout) rootView, dialogCloseButton,
          frameDialogCustomPanel, imageViewDialogIcon, linearLayoutButtons, textViewDialogMessage,
          textViewDialogTitle, textViewNegative, textViewNeutral, textViewPositive);
    }
    // For example, if textViewNeutral is missing, the seven earlier lookups pass, textViewPositive
    // is never looked up, and the message names textViewNeutral.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
