/*
 * Gives the refund check list screen typed, non-null handles on its views so callers skip their
 * own lookups. Both inflate overloads read the layout and pass its root to bind. bind looks up
 * seven child ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. Only when every lookup succeeds does the private constructor store the views. The root
 * stays private behind getRoot, and the empty-state area is kept as a nested
 * LayoutEmptyViewBinding rather than a plain view.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityRefundCheckListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout labelCheckInfoTitles;

    @NonNull
    public final LayoutEmptyViewBinding layoutEmptyView;

    @NonNull
    public final RecyclerView recyclerViewRefundedChecks;

    /**
     * Private so the root is reached only through getRoot, which returns it already typed as
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final AppCompatTextView textViewCheckAmount;

    @NonNull
    public final AppCompatTextView textViewCheckNumber;

    @NonNull
    public final GmuPosToolbar toolbar;

    private ActivityRefundCheckListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout labelCheckInfoTitles, @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull RecyclerView recyclerViewRefundedChecks, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textViewCheckAmount, @NonNull AppCompatTextView textViewCheckNumber, @NonNull GmuPosToolbar toolbar) {
        this.rootView = rootView;
        this.labelCheckInfoTitles = labelCheckInfoTitles;
        this.layoutEmptyView = layoutEmptyView;
        this.recyclerViewRefundedChecks = recyclerViewRefundedChecks;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewCheckAmount = textViewCheckAmount;
        this.textViewCheckNumber = textViewCheckNumber;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRefundCheckListBinding bind(@NonNull View view) {
        // One id variable is overwritten before each lookup, so the exception at the end names the
        // lookup that failed. If both the recycler and the toolbar were absent, the recycler is
        // checked first and is the one reported.
        int id = R.id.labelCheckInfoTitles;
        LinearLayout labelCheckInfoTitles = (LinearLayout) view.findViewById(id);
        if (labelCheckInfoTitles != null) {
            id = R.id.layoutEmptyView;
            View emptyView = view.findViewById(id);
            if (emptyView != null) {
                // The included layout is found as a plain view and checked for null first, and
                // only then wrapped in its own binding.
                LayoutEmptyViewBinding layoutEmptyView = LayoutEmptyViewBinding.bind(emptyView);
                id = R.id.recyclerViewRefundedChecks;
                RecyclerView recyclerViewRefundedChecks = (RecyclerView) view.findViewById(id);
                if (recyclerViewRefundedChecks != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(id);
                    if (swipeRefreshLayout != null) {
                        id = R.id.textViewCheckAmount;
                        AppCompatTextView textViewCheckAmount = (AppCompatTextView) view.findViewById(id);
                        if (textViewCheckAmount != null) {
                            id = R.id.textViewCheckNumber;
                            AppCompatTextView textViewCheckNumber = (AppCompatTextView) view.findViewById(id);
                            if (textViewCheckNumber != null) {
                                id = R.id.toolbar;
                                GmuPosToolbar toolbar = (GmuPosToolbar) view.findViewById(id);
                                if (toolbar != null) {
                                    // The cast assumes the bound view is itself a RelativeLayout;
                                    // any other root type fails here with a ClassCastException.
                                    return new ActivityRefundCheckListBinding((RelativeLayout) view, labelCheckInfoTitles, layoutEmptyView, recyclerViewRefundedChecks, swipeRefreshLayout, textViewCheckAmount, textViewCheckNumber, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityRefundCheckListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has none from which to build the root's layout params,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRefundCheckListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached even when attaching is asked for. The parent still shapes the root's
        // layout params, and bind receives the layout's own root rather than the parent.
        View root = layoutInflater.inflate(R.layout.activity_refund_check_list, viewGroup, false);
        if (attachToParent) {
            // attachToParent true needs a non-null viewGroup, since addView is called on it
            // directly.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
