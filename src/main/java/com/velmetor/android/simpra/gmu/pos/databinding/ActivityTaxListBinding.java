/*
 * Gives the tax list screen typed, non-null handles on its views, including the button for adding
 * a tax and the list of taxes. Both inflate overloads pass the inflated root to bind, which checks
 * seven child ids in order and throws a NullPointerException naming the first missing one. Only
 * after all are found does the private constructor store them, and getRoot returns the root as a
 * RelativeLayout.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityTaxListBinding implements ViewBinding {

    @NonNull
    public final Button buttonAddNewTax;

    /**
     * The same id constant is used by the refund check list binding. findViewById searches only
     * beneath the view handed to bind, so the two screens do not clash.
     */
    @NonNull
    public final LinearLayout labelCheckInfoTitles;

    @NonNull
    public final LayoutEmptyViewBinding layoutEmptyView;

    @NonNull
    public final RecyclerView recyclerViewTaxes;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView textViewCheckAmount;

    @NonNull
    public final AppCompatTextView textViewCheckNumber;

    @NonNull
    public final GmuPosToolbar toolbar;

    private ActivityTaxListBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAddNewTax, @NonNull LinearLayout labelCheckInfoTitles, @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull RecyclerView recyclerViewTaxes, @NonNull AppCompatTextView textViewCheckAmount, @NonNull AppCompatTextView textViewCheckNumber, @NonNull GmuPosToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAddNewTax = buttonAddNewTax;
        this.labelCheckInfoTitles = labelCheckInfoTitles;
        this.layoutEmptyView = layoutEmptyView;
        this.recyclerViewTaxes = recyclerViewTaxes;
        this.textViewCheckAmount = textViewCheckAmount;
        this.textViewCheckNumber = textViewCheckNumber;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityTaxListBinding bind(@NonNull View view) {
        // The id is reassigned before every lookup so the final exception reports whichever lookup
        // failed. With both the recycler and the toolbar missing, recyclerViewTaxes is checked
        // first and named.
        int id = R.id.buttonAddNewTax;
        Button buttonAddNewTax = (Button) view.findViewById(id);
        if (buttonAddNewTax != null) {
            id = R.id.labelCheckInfoTitles;
            LinearLayout labelCheckInfoTitles = (LinearLayout) view.findViewById(id);
            if (labelCheckInfoTitles != null) {
                id = R.id.layoutEmptyView;
                View emptyView = view.findViewById(id);
                if (emptyView != null) {
                    // Wrapped only after the null check, so the nested binding is never built from
                    // a missing view.
                    LayoutEmptyViewBinding layoutEmptyView = LayoutEmptyViewBinding.bind(emptyView);
                    id = R.id.recyclerViewTaxes;
                    RecyclerView recyclerViewTaxes = (RecyclerView) view.findViewById(id);
                    if (recyclerViewTaxes != null) {
                        id = R.id.textViewCheckAmount;
                        AppCompatTextView textViewCheckAmount = (AppCompatTextView) view.findViewById(id);
                        if (textViewCheckAmount != null) {
                            id = R.id.textViewCheckNumber;
                            AppCompatTextView textViewCheckNumber = (AppCompatTextView) view.findViewById(id);
                            if (textViewCheckNumber != null) {
                                id = R.id.toolbar;
                                GmuPosToolbar toolbar = (GmuPosToolbar) view.findViewById(id);
                                if (toolbar != null) {
                                    // Reached only when all seven lookups succeeded; a root that
                                    // is not a RelativeLayout fails this cast with a
                                    // ClassCastException.
                                    return new ActivityTaxListBinding((RelativeLayout) view, buttonAddNewTax, labelCheckInfoTitles, layoutEmptyView, recyclerViewTaxes, textViewCheckAmount, textViewCheckNumber, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityTaxListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has none from which to build the root's layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTaxListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is always false here; attaching, when asked for, happens in the next step, so
        // bind always gets the layout's root, never the parent.
        View root = layoutInflater.inflate(R.layout.activity_tax_list, viewGroup, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but viewGroup is null.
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
