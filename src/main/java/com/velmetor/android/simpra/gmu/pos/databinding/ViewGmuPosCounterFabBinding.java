/*
 * Binds the view_gmu_pos_counter_fab layout to typed fields. inflate builds the tree and passes
 * its root to bind. bind looks up four child IDs in order and uses the root itself, cast to
 * ConstraintLayout, for both rootView and containerCounter.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class ViewGmuPosCounterFabBinding implements ViewBinding {
    public final RelativeLayout btnCheck;
    public final ConstraintLayout containerCounter;
    public final ImageView ivBasket;
    private final ConstraintLayout rootView;
    public final TextView tvCheckAmount;
    public final TextView tvCounter;

    private ViewGmuPosCounterFabBinding(ConstraintLayout rootView, RelativeLayout btnCheck, ConstraintLayout containerCounter, ImageView ivBasket, TextView tvCheckAmount, TextView tvCounter) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.containerCounter = containerCounter;
        this.ivBasket = ivBasket;
        this.tvCheckAmount = tvCheckAmount;
        this.tvCounter = tvCounter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewGmuPosCounterFabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewGmuPosCounterFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below so that bind receives the layout root rather
        // than the parent. When attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.view_gmu_pos_counter_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewGmuPosCounterFabBinding bind(View rootView) {
        int id = R.id.btnCheck;
        RelativeLayout btnCheck = (RelativeLayout) rootView.findViewById(id);
        if (btnCheck != null) {
            // containerCounter gets no lookup; the root is cast and reused, so this field and
            // getRoot return the same object. A root of another class fails here with
            // ClassCastException once btnCheck has been found.
            ConstraintLayout containerCounter = (ConstraintLayout) rootView;
            id = R.id.ivBasket;
            ImageView ivBasket = (ImageView) rootView.findViewById(id);
            if (ivBasket != null) {
                id = R.id.tvCheckAmount;
                TextView tvCheckAmount = (TextView) rootView.findViewById(id);
                if (tvCheckAmount != null) {
                    id = R.id.tvCounter;
                    TextView tvCounter = (TextView) rootView.findViewById(id);
                    if (tvCounter != null) {
                        return new ViewGmuPosCounterFabBinding(containerCounter, btnCheck, containerCounter, ivBasket, tvCheckAmount, tvCounter);
                    }
                }
            }
        }
        // id still holds the ID of the lookup that returned null. For example, it is R.id.ivBasket
        // when btnCheck exists but ivBasket does not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
