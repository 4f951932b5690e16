/*
 * Binds a sales report spinner row layout to typed fields: an ImageView, a TextView and a divider
 * View under a RelativeLayout root. Inflation goes through bind, which checks the three IDs in
 * declaration order and returns an instance only when all of them resolve. Any gap ends in
 * NullPointerException naming the missing resource.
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

public final class SpinnerItemSalesReportCustomDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final TextView textViewDate;

  /**
   * Declared as plain View, so whatever widget carries this ID in the layout is accepted.
   */
  @NonNull
  public final View viewDivider;

  private SpinnerItemSalesReportCustomDateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewCheck, @NonNull TextView textViewDate, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewCheck = imageViewCheck;
    this.textViewDate = textViewDate;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemSalesReportCustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is never
    // reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemSalesReportCustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_sales_report_custom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemSalesReportCustomDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, not only direct children, so
      // nesting depth in the layout does not affect binding.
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

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new SpinnerItemSalesReportCustomDateBinding((RelativeLayout) rootView, imageViewCheck,
          textViewDate, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
