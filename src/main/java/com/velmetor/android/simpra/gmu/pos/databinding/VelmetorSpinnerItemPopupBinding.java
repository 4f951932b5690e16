/*
 * Inflates velmetor_spinner_item_popup and exposes its text view; bind finds it by id under the
 * root and throws a NullPointerException naming the id if it is absent, so the root is never
 * mistaken for the text view.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

/**
 * Binds velmetor_spinner_item_popup. The text view sits inside a LinearLayout root and uses the
 * platform id android.R.id.text1, not an app id.
 */
public final class VelmetorSpinnerItemPopupBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView text1;

  private VelmetorSpinnerItemPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelmetorSpinnerItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelmetorSpinnerItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.velmetor_spinner_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelmetorSpinnerItemPopupBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the message below can name it after the break.
    int id;
    missingId: {
      id = android.R.id.text1;
      // A view with this id that is not an AppCompatTextView throws ClassCastException at this
      // assignment.
      AppCompatTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new VelmetorSpinnerItemPopupBinding((LinearLayout) rootView, text1);
    }
    // Because the id belongs to the platform, the resolved name has the android package prefix, as
    // in android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
