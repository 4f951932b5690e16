/*
 * Binds a sales report spinner layout, with a RelativeLayout root, an ImageView and two TextViews,
 * to typed final fields. inflate builds the views from the layout resource and attaches them only
 * when asked. bind then resolves the ImageView and both TextViews by ID in that order, so an
 * instance exists only when the layout contains all three.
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

public final class SpinnerSalesReportSelectedDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and set once in the constructor, so each reference stays bound to the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final TextView textViewDateRange;

  @NonNull
  public final TextView textViewDateRangeDetail;

  private SpinnerSalesReportSelectedDateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dropDownIcon, @NonNull TextView textViewDateRange,
      @NonNull TextView textViewDateRangeDetail) {
    this.rootView = rootView;
    this.dropDownIcon = dropDownIcon;
    this.textViewDateRange = textViewDateRange;
    this.textViewDateRangeDetail = textViewDateRangeDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSalesReportSelectedDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSalesReportSelectedDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root here because attachToRoot is false, which bind
    // requires for its lookups and cast.
    View root = inflater.inflate(R.layout.spinner_sales_report_selected_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSalesReportSelectedDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dropDownIcon;
      ImageView dropDownIcon = rootView.findViewById(id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.textViewDateRange;
      TextView textViewDateRange = rootView.findViewById(id);
      if (textViewDateRange == null) {
        break missingId;
      }

      id = R.id.textViewDateRangeDetail;
      TextView textViewDateRangeDetail = rootView.findViewById(id);
      if (textViewDateRangeDetail == null) {
        break missingId;
      }

      return new SpinnerSalesReportSelectedDateBinding((RelativeLayout) rootView, dropDownIcon,
          textViewDateRange, textViewDateRangeDetail);
    }
    // For example, a layout lacking textViewDateRangeDetail passes the first two checks and
    // reaches this line with id equal to R.id.textViewDateRangeDetail, so that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
