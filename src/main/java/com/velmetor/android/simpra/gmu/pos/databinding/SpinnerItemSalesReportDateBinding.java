/*
 * Binds a sales report spinner row to typed fields: an ImageView and two TextViews under a
 * RelativeLayout root. It uses the imageViewCheck and textViewDate IDs like the custom date row,
 * but requires textViewDateDetail where that row requires a divider. The inflate overloads load
 * the layout resource and hand the root to bind, which resolves all three views before
 * constructing the binding.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class SpinnerItemSalesReportDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateDetail;

  private SpinnerItemSalesReportDateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCheck, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateDetail) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.textViewDate = textViewDate;
    this.textViewDateDetail = textViewDateDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemSalesReportDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemSalesReportDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.spinner_item_sales_report_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemSalesReportDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order; the first null breaks out with id still holding that view's ID,
      // and the later lookups are skipped.
      id = R.id.imageViewCheck;
      ImageView imageViewCheck = rootView.findViewById(id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateDetail;
      TextView textViewDateDetail = rootView.findViewById(id);
      if (textViewDateDetail == null) {
        break missingId;
      }

      // Reaching here means all three views were found; only the RelativeLayout cast can still
      // fail.
      return new SpinnerItemSalesReportDateBinding((RelativeLayout) rootView, imageViewCheck,
          textViewDate, textViewDateDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
