/*
 * Gives typed access to the five child views of the invoice-sent dialog layout. Both inflate
 * methods end in bind, which looks the views up by ID in a fixed order and either builds an
 * instance whose final fields point at those views or throws a NullPointerException naming the
 * first view it could not find.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class DialogInvoiceSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dialogCloseButton;

  @NonNull
  public final FrameLayout frameDialogCustomPanel;

  @NonNull
  public final ImageView imageViewDialogIcon;

  @NonNull
  public final AppCompatTextView textViewDialogMessage;

  @NonNull
  public final AppCompatTextView textViewNeutral;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private DialogInvoiceSentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView dialogCloseButton,
      @NonNull FrameLayout frameDialogCustomPanel, @NonNull ImageView imageViewDialogIcon,
      @NonNull AppCompatTextView textViewDialogMessage,
      @NonNull AppCompatTextView textViewNeutral) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.frameDialogCustomPanel = frameDialogCustomPanel;
    this.imageViewDialogIcon = imageViewDialogIcon;
    this.textViewDialogMessage = textViewDialogMessage;
    this.textViewNeutral = textViewNeutral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than the parent;
    // the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_invoice_sent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceSentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block early, skipping the return and reaching the throw below with id
    // still set to the ID that was not found.
    missingId: {
      id = R.id.dialogCloseButton;
      AppCompatImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.frameDialogCustomPanel;
      FrameLayout frameDialogCustomPanel = rootView.findViewById(id);
      if (frameDialogCustomPanel == null) {
        break missingId;
      }

      id = R.id.imageViewDialogIcon;
      ImageView imageViewDialogIcon = rootView.findViewById(id);
      if (imageViewDialogIcon == null) {
        break missingId;
      }

      id = R.id.textViewDialogMessage;
      AppCompatTextView textViewDialogMessage = rootView.findViewById(id);
      if (textViewDialogMessage == null) {
        break missingId;
      }

      id = R.id.textViewNeutral;
      AppCompatTextView textViewNeutral = rootView.findViewById(id);
      if (textViewNeutral == null) {
        break missingId;
      }

      return new DialogInvoiceSentBinding((RelativeLayout) rootView, dialogCloseButton,
          frameDialogCustomPanel, imageViewDialogIcon, textViewDialogMessage, textViewNeutral);
    }
    // Lookups stop at the first null, so only one view is ever reported: if textViewDialogMessage
    // and textViewNeutral were both absent, the message would name textViewDialogMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
