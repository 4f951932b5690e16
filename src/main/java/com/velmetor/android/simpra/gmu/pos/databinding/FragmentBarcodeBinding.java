/*
 * Wraps the inflated fragment_barcode layout, whose root view is itself the DecoratedBarcodeView,
 * so inflate builds the view tree and bind just casts that root without any id lookup.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velmetor.android.simpra.gmu.pos.R;

public final class FragmentBarcodeBinding implements ViewBinding {

  /**
   * Holds the same object as qrCodeReaderView, because bind passes the one root view for both
   * fields.
   */
  @NonNull
  private final DecoratedBarcodeView rootView;

  @NonNull
  public final DecoratedBarcodeView qrCodeReaderView;

  private FragmentBarcodeBinding(@NonNull DecoratedBarcodeView rootView,
      @NonNull DecoratedBarcodeView qrCodeReaderView) {
    this.rootView = rootView;
    this.qrCodeReaderView = qrCodeReaderView;
  }

  @Override
  @NonNull
  public DecoratedBarcodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params for that
    // parent without attaching; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding
    // holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a DecoratedBarcodeView.
    DecoratedBarcodeView qrCodeReaderView = (DecoratedBarcodeView) rootView;

    return new FragmentBarcodeBinding((DecoratedBarcodeView) rootView, qrCodeReaderView);
  }
}
