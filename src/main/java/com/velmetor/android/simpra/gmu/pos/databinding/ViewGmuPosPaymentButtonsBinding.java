/*
 * Binds the view_gmu_pos_payment_buttons layout to typed fields: two buttons (left and right),
 * each with an icon and a text, plus a third button with its own icon. inflate builds the tree and
 * passes its root to bind. bind finds the eight child IDs in a fixed order and stops at the first
 * one missing. Only after all of them are found does it cast the root to LinearLayout and build
 * the binding.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class ViewGmuPosPaymentButtonsBinding implements ViewBinding {
    public final ImageView otherPaymentButtonIcon;
    public final LinearLayout otherPaymentMethodsButton;
    public final ImageView paymentButtonIconLeft;
    public final ImageView paymentButtonIconRight;
    public final TextView paymentButtonTextLeft;
    public final TextView paymentButtonTextRight;
    public final LinearLayout paymentMethodButtonLeft;
    public final LinearLayout paymentMethodButtonRight;
    /**
     * The root of the layout, exposed through getRoot as a LinearLayout. It is obtained by casting
     * the view given to bind, not by an ID lookup.
     */
    private final LinearLayout rootView;

    /**
     * Stores each argument unchanged with no checks, relying on bind to pass only non-null views.
     * Several parameters share a type, so swapping left and right arguments would still compile
     * but would bind the wrong widgets.
     */
    private ViewGmuPosPaymentButtonsBinding(LinearLayout rootView, ImageView otherPaymentButtonIcon, LinearLayout otherPaymentMethodsButton, ImageView paymentButtonIconLeft, ImageView paymentButtonIconRight, TextView paymentButtonTextLeft, TextView paymentButtonTextRight, LinearLayout paymentMethodButtonLeft, LinearLayout paymentMethodButtonRight) {
        this.rootView = rootView;
        this.otherPaymentButtonIcon = otherPaymentButtonIcon;
        this.otherPaymentMethodsButton = otherPaymentMethodsButton;
        this.paymentButtonIconLeft = paymentButtonIconLeft;
        this.paymentButtonIconRight = paymentButtonIconRight;
        this.paymentButtonTextLeft = paymentButtonTextLeft;
        this.paymentButtonTextRight = paymentButtonTextRight;
        this.paymentMethodButtonLeft = paymentMethodButtonLeft;
        this.paymentMethodButtonRight = paymentMethodButtonRight;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewGmuPosPaymentButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only provides layout parameters for
     * the root. addView then attaches when asked, which requires a non-null parent. The returned
     * binding wraps the layout root in both cases.
     */
    public static ViewGmuPosPaymentButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_gmu_pos_payment_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById checks rootView and then its descendants. Each result is cast before its null
     * check, so a missing view reaches the check as null, while a view of the wrong class throws
     * ClassCastException at its cast.
     */
    public static ViewGmuPosPaymentButtonsBinding bind(View rootView) {
        int id = R.id.otherPaymentButtonIcon;
        ImageView otherPaymentButtonIcon = (ImageView) rootView.findViewById(id);
        if (otherPaymentButtonIcon != null) {
            id = R.id.otherPaymentMethodsButton;
            LinearLayout otherPaymentMethodsButton = (LinearLayout) rootView.findViewById(id);
            if (otherPaymentMethodsButton != null) {
                id = R.id.paymentButtonIconLeft;
                ImageView paymentButtonIconLeft = (ImageView) rootView.findViewById(id);
                if (paymentButtonIconLeft != null) {
                    id = R.id.paymentButtonIconRight;
                    ImageView paymentButtonIconRight = (ImageView) rootView.findViewById(id);
                    if (paymentButtonIconRight != null) {
                        id = R.id.paymentButtonTextLeft;
                        TextView paymentButtonTextLeft = (TextView) rootView.findViewById(id);
                        if (paymentButtonTextLeft != null) {
                            id = R.id.paymentButtonTextRight;
                            TextView paymentButtonTextRight = (TextView) rootView.findViewById(id);
                            if (paymentButtonTextRight != null) {
                                id = R.id.paymentMethodButtonLeft;
                                LinearLayout paymentMethodButtonLeft = (LinearLayout) rootView.findViewById(id);
                                if (paymentMethodButtonLeft != null) {
                                    id = R.id.paymentMethodButtonRight;
                                    LinearLayout paymentMethodButtonRight = (LinearLayout) rootView.findViewById(id);
                                    if (paymentMethodButtonRight != null) {
                                        // The root cast happens only after all eight lookups. A
                                        // tree with every ID but a root that is not a LinearLayout
                                        // therefore fails here with ClassCastException.
                                        LinearLayout rootLayout = (LinearLayout) rootView;
                                        return new ViewGmuPosPaymentButtonsBinding(rootLayout, otherPaymentButtonIcon, otherPaymentMethodsButton, paymentButtonIconLeft, paymentButtonIconRight, paymentButtonTextLeft, paymentButtonTextRight, paymentMethodButtonLeft, paymentMethodButtonRight);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID assigned, which is the one whose lookup returned null. For example,
        // it is R.id.paymentButtonIconRight when the first three views exist but that one does
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, so a layout that lost a required view is
        // identified at bind time and no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
