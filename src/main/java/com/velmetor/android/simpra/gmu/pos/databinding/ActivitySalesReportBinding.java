/*
 * Gives the sales report screen typed, non-null handles on a toolbar, a date spinner and three
 * chart sections: turnover, payments and discounts. Each section is made of a container layout, a
 * line chart, an empty-state area and four text views for title, subtitle, info and total value.
 * Both inflate overloads pass the inflated root to bind, which looks up twenty-four ids one at a
 * time. It stops at the first missing one with a NullPointerException that names it. Only when all
 * are found does the private constructor receive them, together with the root, which getRoot
 * returns as a RelativeLayout.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;
import com.velmetor.android.simpra.gmu.pos.view.ReSelectableSpinner;

public final class ActivitySalesReportBinding implements ViewBinding {

    /**
     * A ReSelectableSpinner, not a plain Spinner. Its field name differs from its resource id,
     * date_spinner, so searching the layout for the field name finds nothing.
     */
    @NonNull
    public final ReSelectableSpinner dateSpinner;

    @NonNull
    public final ConstraintLayout discountChartLayout;

    /**
     * One of three LineChart fields; each chart has its own ConstraintLayout container field
     * beside it.
     */
    @NonNull
    public final LineChart discountsChart;

    /**
     * Each of the three empty-state fields is a nested binding, paired by name with one chart and
     * built in bind from an included view.
     */
    @NonNull
    public final LayoutEmptyViewBinding layoutEmptyViewDiscountsChart;

    @NonNull
    public final LayoutEmptyViewBinding layoutEmptyViewPaymentsChart;

    @NonNull
    public final LayoutEmptyViewBinding layoutEmptyViewTurnoverChart;

    @NonNull
    public final ConstraintLayout paymentChartLayout;

    @NonNull
    public final LineChart paymentsChart;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The payments and turnover groups each carry the same four text roles under matching names.
     */
    @NonNull
    public final TextView textViewDiscountsInfo;

    @NonNull
    public final TextView textViewDiscountsSubtitle;

    @NonNull
    public final TextView textViewDiscountsTitle;

    @NonNull
    public final TextView textViewDiscountsTotalValue;

    @NonNull
    public final TextView textViewPaymentsInfo;

    @NonNull
    public final TextView textViewPaymentsSubtitle;

    @NonNull
    public final TextView textViewPaymentsTitle;

    @NonNull
    public final TextView textViewPaymentsTotalValue;

    /**
     * The only text view not tied to one of the three charts.
     */
    @NonNull
    public final TextView textViewTotalCheckCount;

    @NonNull
    public final TextView textViewTurnoverInfo;

    @NonNull
    public final TextView textViewTurnoverSubtitle;

    @NonNull
    public final TextView textViewTurnoverTitle;

    @NonNull
    public final TextView textViewTurnoverTotalValue;

    @NonNull
    public final GmuPosToolbar toolbar;

    @NonNull
    public final LineChart turnoverChart;

    @NonNull
    public final ConstraintLayout turnoverChartLayout;

    /**
     * Twenty-five parameters, many of the same type, are matched purely by position. Swapping two
     * TextView or LineChart arguments compiles but stores each view in the wrong field.
     */
    private ActivitySalesReportBinding(@NonNull RelativeLayout rootView, @NonNull ReSelectableSpinner dateSpinner, @NonNull ConstraintLayout discountChartLayout, @NonNull LineChart discountsChart, @NonNull LayoutEmptyViewBinding layoutEmptyViewDiscountsChart, @NonNull LayoutEmptyViewBinding layoutEmptyViewPaymentsChart, @NonNull LayoutEmptyViewBinding layoutEmptyViewTurnoverChart, @NonNull ConstraintLayout paymentChartLayout, @NonNull LineChart paymentsChart, @NonNull TextView textViewDiscountsInfo, @NonNull TextView textViewDiscountsSubtitle, @NonNull TextView textViewDiscountsTitle, @NonNull TextView textViewDiscountsTotalValue, @NonNull TextView textViewPaymentsInfo, @NonNull TextView textViewPaymentsSubtitle, @NonNull TextView textViewPaymentsTitle, @NonNull TextView textViewPaymentsTotalValue, @NonNull TextView textViewTotalCheckCount, @NonNull TextView textViewTurnoverInfo, @NonNull TextView textViewTurnoverSubtitle, @NonNull TextView textViewTurnoverTitle, @NonNull TextView textViewTurnoverTotalValue, @NonNull GmuPosToolbar toolbar, @NonNull LineChart turnoverChart, @NonNull ConstraintLayout turnoverChartLayout) {
        // Only stores references; no view is searched for or checked here, so the constructor
        // relies on bind having done that.
        this.rootView = rootView;
        this.dateSpinner = dateSpinner;
        this.discountChartLayout = discountChartLayout;
        this.discountsChart = discountsChart;
        this.layoutEmptyViewDiscountsChart = layoutEmptyViewDiscountsChart;
        this.layoutEmptyViewPaymentsChart = layoutEmptyViewPaymentsChart;
        this.layoutEmptyViewTurnoverChart = layoutEmptyViewTurnoverChart;
        this.paymentChartLayout = paymentChartLayout;
        this.paymentsChart = paymentsChart;
        this.textViewDiscountsInfo = textViewDiscountsInfo;
        this.textViewDiscountsSubtitle = textViewDiscountsSubtitle;
        this.textViewDiscountsTitle = textViewDiscountsTitle;
        this.textViewDiscountsTotalValue = textViewDiscountsTotalValue;
        this.textViewPaymentsInfo = textViewPaymentsInfo;
        this.textViewPaymentsSubtitle = textViewPaymentsSubtitle;
        this.textViewPaymentsTitle = textViewPaymentsTitle;
        this.textViewPaymentsTotalValue = textViewPaymentsTotalValue;
        this.textViewTotalCheckCount = textViewTotalCheckCount;
        this.textViewTurnoverInfo = textViewTurnoverInfo;
        this.textViewTurnoverSubtitle = textViewTurnoverSubtitle;
        this.textViewTurnoverTitle = textViewTurnoverTitle;
        this.textViewTurnoverTotalValue = textViewTurnoverTotalValue;
        this.toolbar = toolbar;
        this.turnoverChart = turnoverChart;
        this.turnoverChartLayout = turnoverChartLayout;
    }

    @NonNull
    public static ActivitySalesReportBinding bind(@NonNull View view) {
        // One id variable is reassigned before each lookup, so the exception after the nested
        // checks names the lookup that failed, not the first id.
        int id = R.id.date_spinner;
        // Lookups run in alphabetical order of field name rather than screen order. If
        // textViewPaymentsTitle and turnoverChart were both absent, textViewPaymentsTitle comes
        // first and is the one reported.
        ReSelectableSpinner dateSpinner = (ReSelectableSpinner) view.findViewById(id);
        if (dateSpinner != null) {
            id = R.id.discountChartLayout;
            ConstraintLayout discountChartLayout = (ConstraintLayout) view.findViewById(id);
            if (discountChartLayout != null) {
                id = R.id.discountsChart;
                // Chart views are cast to LineChart. A view with this id but another type would
                // fail the cast with ClassCastException rather than reach this method's
                // NullPointerException.
                LineChart discountsChart = (LineChart) view.findViewById(id);
                if (discountsChart != null) {
                    id = R.id.layoutEmptyViewDiscountsChart;
                    // The included empty-state layouts are found as plain views and checked for
                    // null, and only then wrapped, so no nested binding is built from a missing
                    // view.
                    View discountsEmptyView = view.findViewById(id);
                    if (discountsEmptyView != null) {
                        LayoutEmptyViewBinding layoutEmptyViewDiscountsChart = LayoutEmptyViewBinding.bind(discountsEmptyView);
                        id = R.id.layoutEmptyViewPaymentsChart;
                        // Same pattern for the payments chart's empty-state area. Each of the
                        // three uses its own id, so they stay separate even though they share a
                        // binding type.
                        View paymentsEmptyView = view.findViewById(id);
                        if (paymentsEmptyView != null) {
                            LayoutEmptyViewBinding layoutEmptyViewPaymentsChart = LayoutEmptyViewBinding.bind(paymentsEmptyView);
                            id = R.id.layoutEmptyViewTurnoverChart;
                            View turnoverEmptyView = view.findViewById(id);
                            if (turnoverEmptyView != null) {
                                // After this, all three empty-state bindings exist; the remaining
                                // lookups are plain views.
                                LayoutEmptyViewBinding layoutEmptyViewTurnoverChart = LayoutEmptyViewBinding.bind(turnoverEmptyView);
                                id = R.id.paymentChartLayout;
                                ConstraintLayout paymentChartLayout = (ConstraintLayout) view.findViewById(id);
                                if (paymentChartLayout != null) {
                                    id = R.id.paymentsChart;
                                    LineChart paymentsChart = (LineChart) view.findViewById(id);
                                    if (paymentsChart != null) {
                                        // Four text views per chart follow, ordered info,
                                        // subtitle, title, total value, with discounts first and
                                        // then payments.
                                        id = R.id.textViewDiscountsInfo;
                                        TextView textViewDiscountsInfo = (TextView) view.findViewById(id);
                                        if (textViewDiscountsInfo != null) {
                                            id = R.id.textViewDiscountsSubtitle;
                                            TextView textViewDiscountsSubtitle = (TextView) view.findViewById(id);
                                            if (textViewDiscountsSubtitle != null) {
                                                id = R.id.textViewDiscountsTitle;
                                                TextView textViewDiscountsTitle = (TextView) view.findViewById(id);
                                                if (textViewDiscountsTitle != null) {
                                                    id = R.id.textViewDiscountsTotalValue;
                                                    TextView textViewDiscountsTotalValue = (TextView) view.findViewById(id);
                                                    if (textViewDiscountsTotalValue != null) {
                                                        id = R.id.textViewPaymentsInfo;
                                                        TextView textViewPaymentsInfo = (TextView) view.findViewById(id);
                                                        if (textViewPaymentsInfo != null) {
                                                            id = R.id.textViewPaymentsSubtitle;
                                                            TextView textViewPaymentsSubtitle = (TextView) view.findViewById(id);
                                                            if (textViewPaymentsSubtitle != null) {
                                                                id = R.id.textViewPaymentsTitle;
                                                                TextView textViewPaymentsTitle = (TextView) view.findViewById(id);
                                                                if (textViewPaymentsTitle != null) {
                                                                    id = R.id.textViewPaymentsTotalValue;
                                                                    TextView textViewPaymentsTotalValue = (TextView) view.findViewById(id);
                                                                    if (textViewPaymentsTotalValue != null) {
                                                                        // Sits between the payments and turnover groups
                                                                        // because of the alphabetical order, not because it
                                                                        // belongs to either.
                                                                        id = R.id.textViewTotalCheckCount;
                                                                        TextView textViewTotalCheckCount = (TextView) view.findViewById(id);
                                                                        if (textViewTotalCheckCount != null) {
                                                                            id = R.id.textViewTurnoverInfo;
                                                                            TextView textViewTurnoverInfo = (TextView) view.findViewById(id);
                                                                            if (textViewTurnoverInfo != null) {
                                                                                id = R.id.textViewTurnoverSubtitle;
                                                                                TextView textViewTurnoverSubtitle = (TextView) view.findViewById(id);
                                                                                if (textViewTurnoverSubtitle != null) {
                                                                                    id = R.id.textViewTurnoverTitle;
                                                                                    TextView textViewTurnoverTitle = (TextView) view.findViewById(id);
                                                                                    if (textViewTurnoverTitle != null) {
                                                                                        id = R.id.textViewTurnoverTotalValue;
                                                                                        TextView textViewTurnoverTotalValue = (TextView) view.findViewById(id);
                                                                                        if (textViewTurnoverTotalValue != null) {
                                                                                            // Shares the id constant R.id.toolbar with the other
                                                                                            // screens' bindings. The search is limited to the
                                                                                            // view passed in, so there is no clash.
                                                                                            id = R.id.toolbar;
                                                                                            GmuPosToolbar toolbar = (GmuPosToolbar) view.findViewById(id);
                                                                                            if (toolbar != null) {
                                                                                                id = R.id.turnoverChart;
                                                                                                LineChart turnoverChart = (LineChart) view.findViewById(id);
                                                                                                if (turnoverChart != null) {
                                                                                                    id = R.id.turnoverChartLayout;
                                                                                                    // Last lookup; if it is absent the message names
                                                                                                    // turnoverChartLayout, since every earlier id was
                                                                                                    // already found.
                                                                                                    ConstraintLayout turnoverChartLayout = (ConstraintLayout) view.findViewById(id);
                                                                                                    if (turnoverChartLayout != null) {
                                                                                                        // Reached only after all twenty-four lookups
                                                                                                        // succeed. The cast assumes the bound view is itself
                                                                                                        // a RelativeLayout and throws ClassCastException
                                                                                                        // otherwise. The argument order here must match the
                                                                                                        // constructor's parameter order exactly.
                                                                                                        return new ActivitySalesReportBinding((RelativeLayout) view, dateSpinner, discountChartLayout, discountsChart, layoutEmptyViewDiscountsChart, layoutEmptyViewPaymentsChart, layoutEmptyViewTurnoverChart, paymentChartLayout, paymentsChart, textViewDiscountsInfo, textViewDiscountsSubtitle, textViewDiscountsTitle, textViewDiscountsTotalValue, textViewPaymentsInfo, textViewPaymentsSubtitle, textViewPaymentsTitle, textViewPaymentsTotalValue, textViewTotalCheckCount, textViewTurnoverInfo, textViewTurnoverSubtitle, textViewTurnoverTitle, textViewTurnoverTotalValue, toolbar, turnoverChart, turnoverChartLayout);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this one statement. getResourceName turns the stored
        // id into its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater cannot build the root's layout params from a parent, and
        // nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is passed as false even when attaching is wanted. The parent still shapes layout
        // params, the root is added by hand below, and bind receives the layout's root rather than
        // the parent.
        View root = layoutInflater.inflate(R.layout.activity_sales_report, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true, as addView is called on
            // it directly.
            viewGroup.addView(root);
        }
        // If bind throws while attachToParent is true, the root has already been added to
        // viewGroup.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root stored at construction, typed as RelativeLayout rather than plain View.
        return this.rootView;
    }
}
