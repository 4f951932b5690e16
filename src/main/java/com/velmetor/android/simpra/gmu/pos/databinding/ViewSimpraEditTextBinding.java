/*
 * Binds the custom text-input layout view_simpra_edit_text: a text input inside its layout
 * wrapper, a right-hand image, a divider, a limitation text and an info row with its own text.
 * inflate builds the layout without attaching it unless asked, then passes the root to bind, which
 * resolves eight children by id in field order. The holder keeps final references, so callers read
 * them directly and never repeat the lookup. Any absent child aborts with a NullPointerException
 * naming the first missing id.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velmetor.android.simpra.gmu.pos.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSimpraEditTextBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts to it only after all eight lookups pass.
   */
  private final LinearLayout rootView;

  /**
   * The capitalised name matches the layout id as it stands; this is a child found by id, not the
   * root.
   */
  public final RelativeLayout SimpraEditTextRelativeLayout;

  public final View dividerInputField;

  public final TextInputEditText editTextField;

  public final ImageView imageViewRight;

  public final TextInputLayout textInputLayout;

  public final TextView textInputLimitation;

  public final TextView textViewInfo;

  public final LinearLayout viewInfo;

  private ViewSimpraEditTextBinding(LinearLayout rootView,
      RelativeLayout SimpraEditTextRelativeLayout, View dividerInputField,
      TextInputEditText editTextField, ImageView imageViewRight,
      TextInputLayout textInputLayout, TextView textInputLimitation,
      TextView textViewInfo, LinearLayout viewInfo) {
    this.rootView = rootView;
    this.SimpraEditTextRelativeLayout = SimpraEditTextRelativeLayout;
    this.dividerInputField = dividerInputField;
    this.editTextField = editTextField;
    this.imageViewRight = imageViewRight;
    this.textInputLayout = textInputLayout;
    this.textInputLimitation = textInputLimitation;
    this.textViewInfo = textViewInfo;
    this.viewInfo = viewInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSimpraEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSimpraEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simpra_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSimpraEditTextBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters only for the error: if both imageViewRight and viewInfo were absent, the
    // message names imageViewRight because it is checked fourth.
    missingId: {
      id = R.id.SimpraEditTextRelativeLayout;
      RelativeLayout SimpraEditTextRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (SimpraEditTextRelativeLayout == null) {
        break missingId;
      }

      id = R.id.dividerInputField;
      // Left as a plain View, so any view type with this id passes; only the other lookups cast to
      // a concrete class, and those casts throw ClassCastException on a type mismatch.
      View dividerInputField = rootView.findViewById(id);
      if (dividerInputField == null) {
        break missingId;
      }

      id = R.id.editTextField;
      TextInputEditText editTextField = (TextInputEditText) rootView.findViewById(id);
      if (editTextField == null) {
        break missingId;
      }

      id = R.id.imageViewRight;
      ImageView imageViewRight = (ImageView) rootView.findViewById(id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLimitation;
      TextView textInputLimitation = (TextView) rootView.findViewById(id);
      if (textInputLimitation == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = (TextView) rootView.findViewById(id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.viewInfo;
      LinearLayout viewInfo = (LinearLayout) rootView.findViewById(id);
      if (viewInfo == null) {
        break missingId;
      }

      // rootView is cast here, after the lookups, so a root of the wrong type is reported as a
      // ClassCastException rather than as a missing id.
      return new ViewSimpraEditTextBinding((LinearLayout) rootView, SimpraEditTextRelativeLayout,
          dividerInputField, editTextField, imageViewRight, textInputLayout, textInputLimitation,
          textViewInfo, viewInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
