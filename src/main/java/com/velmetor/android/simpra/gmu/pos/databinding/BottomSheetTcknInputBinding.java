/*
 * Gives typed access to two buttons and one SimpraEditText input in the bottom_sheet_tckn_input
 * layout, which has a LinearLayout root. The inflate overloads build the views and delegate to
 * bind, which callers may also use on an existing root. bind returns an instance only when all
 * three views are found by ID.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText;

public final class BottomSheetTcknInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonProceedAsFinalConsumer;

  @NonNull
  public final SimpraEditText editTextTcknOrVkn;

  private BottomSheetTcknInputBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull Button buttonProceedAsFinalConsumer, @NonNull SimpraEditText editTextTcknOrVkn) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonProceedAsFinalConsumer = buttonProceedAsFinalConsumer;
    this.editTextTcknOrVkn = editTextTcknOrVkn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTcknInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTcknInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent, which
    // bind would otherwise search.
    View root = inflater.inflate(R.layout.bottom_sheet_tckn_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTcknInputBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonProceedAsFinalConsumer;
      Button buttonProceedAsFinalConsumer = rootView.findViewById(id);
      if (buttonProceedAsFinalConsumer == null) {
        break missingId;
      }

      id = R.id.editTextTcknOrVkn;
      SimpraEditText editTextTcknOrVkn = rootView.findViewById(id);
      if (editTextTcknOrVkn == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws a ClassCastException
      // here.
      return new BottomSheetTcknInputBinding((LinearLayout) rootView, buttonOk,
          buttonProceedAsFinalConsumer, editTextTcknOrVkn);
    }
    // If both buttons exist but editTextTcknOrVkn does not, id is R.id.editTextTcknOrVkn and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
