/*
 * Gives the tax selection screen typed, non-null handles on its add-tax button, empty-state area,
 * tax list and toolbar. bind checks those four ids in order and throws a NullPointerException
 * naming the first one absent. The inflate overloads inflate the layout, optionally add it to a
 * parent, and then call bind.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;
import com.velmetor.android.simpra.gmu.pos.view.GmuPosToolbar;

public final class ActivityTaxSelectionBinding implements ViewBinding {

    @NonNull
    public final Button buttonAddTax;

    /**
     * Held as a nested binding built in bind from the included view, not as a plain View.
     */
    @NonNull
    public final LayoutEmptyViewBinding layoutEmptyView;

    @NonNull
    public final RecyclerView recyclerTaxes;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GmuPosToolbar toolbar;

    private ActivityTaxSelectionBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAddTax, @NonNull LayoutEmptyViewBinding layoutEmptyView, @NonNull RecyclerView recyclerTaxes, @NonNull GmuPosToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAddTax = buttonAddTax;
        this.layoutEmptyView = layoutEmptyView;
        this.recyclerTaxes = recyclerTaxes;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityTaxSelectionBinding bind(@NonNull View view) {
        // Reused for every lookup so the message at the end names the failing id; if the button is
        // missing, nothing after it is looked up.
        int id = R.id.buttonAddTax;
        Button buttonAddTax = (Button) view.findViewById(id);
        if (buttonAddTax != null) {
            id = R.id.layoutEmptyView;
            View emptyView = view.findViewById(id);
            if (emptyView != null) {
                LayoutEmptyViewBinding layoutEmptyView = LayoutEmptyViewBinding.bind(emptyView);
                id = R.id.recyclerTaxes;
                RecyclerView recyclerTaxes = (RecyclerView) view.findViewById(id);
                if (recyclerTaxes != null) {
                    id = R.id.toolbar;
                    GmuPosToolbar toolbar = (GmuPosToolbar) view.findViewById(id);
                    if (toolbar != null) {
                        // Casts the bound view to RelativeLayout; another root type fails with a
                        // ClassCastException.
                        return new ActivityTaxSelectionBinding((RelativeLayout) view, buttonAddTax, layoutEmptyView, recyclerTaxes, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityTaxSelectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTaxSelectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so attachment, when requested, is done separately on the
        // next line and bind receives the layout's root.
        View root = layoutInflater.inflate(R.layout.activity_tax_selection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root stored at construction, as a RelativeLayout rather than a plain
        // View.
        return this.rootView;
    }
}
