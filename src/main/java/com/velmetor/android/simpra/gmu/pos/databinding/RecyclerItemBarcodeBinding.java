/*
 * Gives typed access to the two views of one barcode list entry, a text view for the number and an
 * image used as a delete button. inflate builds R.layout.recycler_item_barcode and passes the root
 * to bind. bind finds both views by id and either wraps them or throws, naming the first one
 * missing.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class RecyclerItemBarcodeBinding implements ViewBinding {
  /**
   * The root, cast to LinearLayout in bind and returned by getRoot; the two public views sit under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcodeNumber;

  @NonNull
  public final ImageView deleteBarcodeButton;

  private RecyclerItemBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barcodeNumber, @NonNull ImageView deleteBarcodeButton) {
    this.rootView = rootView;
    this.barcodeNumber = barcodeNumber;
    this.deleteBarcodeButton = deleteBarcodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left unattached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for the root's layout params and returns the root itself;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * barcodeNumber is checked before deleteBarcodeButton, so when both are missing, only
   * barcodeNumber is reported.
   */
  @NonNull
  public static RecyclerItemBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup, such
    // as R.id.deleteBarcodeButton when only the delete image is absent.
    missingId: {
      id = R.id.barcodeNumber;
      TextView barcodeNumber = rootView.findViewById(id);
      if (barcodeNumber == null) {
        break missingId;
      }

      id = R.id.deleteBarcodeButton;
      ImageView deleteBarcodeButton = rootView.findViewById(id);
      if (deleteBarcodeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after both
      // lookups have succeeded.
      return new RecyclerItemBarcodeBinding((LinearLayout) rootView, barcodeNumber,
          deleteBarcodeButton);
    }
    // This line is reached only through a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
