/*
 * Binds the view_check_summary layout to typed fields, so callers can reach its views without
 * their own findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind, which can also be called directly on a tree that is already inflated. bind looks up the 32
 * required child IDs in a fixed order and casts each result to the type its field declares. Only
 * when every lookup succeeds does it construct the binding around the root, cast to CardView. An
 * instance holds nothing but these final references into one view tree, and it has no mutable
 * state.
 */
package com.velmetor.android.simpra.gmu.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetor.android.simpra.gmu.pos.R;

public final class ViewCheckSummaryBinding implements ViewBinding {
    /**
     * The root of the inflated layout, kept private and exposed through getRoot. bind never looks
     * it up by ID; it casts the view it was handed, so the root's own class decides whether
     * binding succeeds.
     */
    private final CardView rootView;
    /**
     * Every public field is final and set once by the private constructor. bind is its only caller
     * and calls it only after all lookups returned non-null, so no field of a constructed binding
     * is null.
     */
    public final ConstraintLayout constraintLayoutPayments;
    public final LinearLayout linearLayoutClosable;
    public final LinearLayout linearLayoutClosedCheck;
    public final LinearLayout linearLayoutSummary;
    /**
     * Typed as RelativeLayout despite its name. bind casts the view with this ID to exactly this
     * type, so the layout must declare a RelativeLayout or a subclass here. Otherwise binding
     * stops with a ClassCastException.
     */
    public final RelativeLayout linearLayoutSummaryIndicator;
    public final LinearLayout linearLayoutTaxInfo;
    public final TextView paymentAmountSingle;
    public final TextView paymentMethodTitle;
    /**
     * bind supplies only the view itself and sets no adapter or layout manager on it.
     */
    public final RecyclerView recyclerViewPaymentItems;
    public final RelativeLayout relativeLayoutAccommodationTaxAmount;
    public final RelativeLayout relativeLayoutDiscountAmount;
    /**
     * Typed as LinearLayout despite its relativeLayout prefix. Changing this widget's class in the
     * layout means changing both this type and the matching cast in bind.
     */
    public final LinearLayout relativeLayoutMultipleMethod;
    public final RelativeLayout relativeLayoutPaidAmount;
    public final RelativeLayout relativeLayoutRemainingAmount;
    public final RelativeLayout relativeLayoutSingleMethod;
    public final RelativeLayout relativeLayoutSubtotal;
    public final RelativeLayout relativeLayoutTaxAmount;
    public final RelativeLayout relativeLayoutTaxDiscountAmount;
    public final RelativeLayout relativeLayoutTotalAmount;
    public final RelativeLayout relativeLayoutWithholdingTaxAmount;
    /**
     * Held as a plain View. bind makes no cast for it, so any widget class with this ID satisfies
     * it.
     */
    public final View summaryIndicator;
    public final TextView textViewAccommodationTaxAmount;
    public final TextView textViewDiscountAmount;
    public final TextView textViewPaidAmount;
    public final TextView textViewPaidAmountLabel;
    public final TextView textViewSubtotal;
    public final TextView textViewTaxAmount;
    public final TextView textViewTaxDiscountAmount;
    public final TextView textViewTaxDiscountName;
    public final TextView textViewTotalAmount;
    public final TextView textViewWithholdingTaxDiscountAmount;
    public final TextView tvRemainingAmount;

    /**
     * Private, so bind is the only way to build an instance. Each argument is stored unchanged in
     * the field of the same name, with no checks here, because bind has already rejected nulls.
     * Many parameters share a type, so a call with two of them swapped would still compile but
     * would wire fields to the wrong views.
     */
    private ViewCheckSummaryBinding(CardView rootView, ConstraintLayout constraintLayoutPayments, LinearLayout linearLayoutClosable, LinearLayout linearLayoutClosedCheck, LinearLayout linearLayoutSummary, RelativeLayout linearLayoutSummaryIndicator, LinearLayout linearLayoutTaxInfo, TextView paymentAmountSingle, TextView paymentMethodTitle, RecyclerView recyclerViewPaymentItems, RelativeLayout relativeLayoutAccommodationTaxAmount, RelativeLayout relativeLayoutDiscountAmount, LinearLayout relativeLayoutMultipleMethod, RelativeLayout relativeLayoutPaidAmount, RelativeLayout relativeLayoutRemainingAmount, RelativeLayout relativeLayoutSingleMethod, RelativeLayout relativeLayoutSubtotal, RelativeLayout relativeLayoutTaxAmount, RelativeLayout relativeLayoutTaxDiscountAmount, RelativeLayout relativeLayoutTotalAmount, RelativeLayout relativeLayoutWithholdingTaxAmount, View summaryIndicator, TextView textViewAccommodationTaxAmount, TextView textViewDiscountAmount, TextView textViewPaidAmount, TextView textViewPaidAmountLabel, TextView textViewSubtotal, TextView textViewTaxAmount, TextView textViewTaxDiscountAmount, TextView textViewTaxDiscountName, TextView textViewTotalAmount, TextView textViewWithholdingTaxDiscountAmount, TextView tvRemainingAmount) {
        this.rootView = rootView;
        this.constraintLayoutPayments = constraintLayoutPayments;
        this.linearLayoutClosable = linearLayoutClosable;
        this.linearLayoutClosedCheck = linearLayoutClosedCheck;
        this.linearLayoutSummary = linearLayoutSummary;
        this.linearLayoutSummaryIndicator = linearLayoutSummaryIndicator;
        this.linearLayoutTaxInfo = linearLayoutTaxInfo;
        this.paymentAmountSingle = paymentAmountSingle;
        this.paymentMethodTitle = paymentMethodTitle;
        this.recyclerViewPaymentItems = recyclerViewPaymentItems;
        this.relativeLayoutAccommodationTaxAmount = relativeLayoutAccommodationTaxAmount;
        this.relativeLayoutDiscountAmount = relativeLayoutDiscountAmount;
        this.relativeLayoutMultipleMethod = relativeLayoutMultipleMethod;
        this.relativeLayoutPaidAmount = relativeLayoutPaidAmount;
        this.relativeLayoutRemainingAmount = relativeLayoutRemainingAmount;
        this.relativeLayoutSingleMethod = relativeLayoutSingleMethod;
        this.relativeLayoutSubtotal = relativeLayoutSubtotal;
        this.relativeLayoutTaxAmount = relativeLayoutTaxAmount;
        this.relativeLayoutTaxDiscountAmount = relativeLayoutTaxDiscountAmount;
        this.relativeLayoutTotalAmount = relativeLayoutTotalAmount;
        this.relativeLayoutWithholdingTaxAmount = relativeLayoutWithholdingTaxAmount;
        this.summaryIndicator = summaryIndicator;
        this.textViewAccommodationTaxAmount = textViewAccommodationTaxAmount;
        this.textViewDiscountAmount = textViewDiscountAmount;
        this.textViewPaidAmount = textViewPaidAmount;
        this.textViewPaidAmountLabel = textViewPaidAmountLabel;
        this.textViewSubtotal = textViewSubtotal;
        this.textViewTaxAmount = textViewTaxAmount;
        this.textViewTaxDiscountAmount = textViewTaxDiscountAmount;
        this.textViewTaxDiscountName = textViewTaxDiscountName;
        this.textViewTotalAmount = textViewTotalAmount;
        this.textViewWithholdingTaxDiscountAmount = textViewWithholdingTaxDiscountAmount;
        this.tvRemainingAmount = tvRemainingAmount;
    }

    /**
     * Returns the CardView given to the constructor, the same object on every call. It narrows the
     * View return type of ViewBinding so callers get CardView members without a cast.
     */
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no container
     * to build layout parameters for, so the root's layout_ attributes are dropped until the
     * caller adds the root somewhere with parameters of its own.
     */
    public static ViewCheckSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater, which is always told not to
     * attach; attaching, when requested, happens afterwards through addView. When attachToParent
     * is true the parent must be non-null, because addView is called on it directly.
     */
    public static ViewCheckSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent straight through here would make inflate return the parent
        // instead of the layout root when it is true, and bind would then cast and search the
        // parent.
        View root = inflater.inflate(R.layout.view_check_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a layout missing a required view has already been
        // added to the parent by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all required IDs. Each findViewById checks rootView
     * itself and then its descendants, returning the first match, so with duplicate IDs whichever
     * view the tree yields first is bound. Lookups stop at the first null.
     */
    public static ViewCheckSummaryBinding bind(View rootView) {
        // id is declared outside the nested checks so its last value survives to the throw at the
        // end. Reassigning it before every lookup keeps the reported name in step with the view
        // that failed.
        int id = R.id.constraintLayoutPayments;
        // The cast runs before the null check. Casting null is legal in Java, so a missing view
        // still reaches the check, but a view found under this ID with another class throws
        // ClassCastException here instead of the missing-view exception.
        ConstraintLayout constraintLayoutPayments = (ConstraintLayout) rootView.findViewById(id);
        if (constraintLayoutPayments != null) {
            id = R.id.linearLayoutClosable;
            LinearLayout linearLayoutClosable = (LinearLayout) rootView.findViewById(id);
            if (linearLayoutClosable != null) {
                id = R.id.linearLayoutClosedCheck;
                LinearLayout linearLayoutClosedCheck = (LinearLayout) rootView.findViewById(id);
                if (linearLayoutClosedCheck != null) {
                    id = R.id.linearLayoutSummary;
                    LinearLayout linearLayoutSummary = (LinearLayout) rootView.findViewById(id);
                    if (linearLayoutSummary != null) {
                        id = R.id.linearLayoutSummaryIndicator;
                        // This cast, not the field declaration, is what enforces the
                        // RelativeLayout type at runtime for linearLayoutSummaryIndicator.
                        RelativeLayout linearLayoutSummaryIndicator = (RelativeLayout) rootView.findViewById(id);
                        if (linearLayoutSummaryIndicator != null) {
                            id = R.id.linearLayoutTaxInfo;
                            LinearLayout linearLayoutTaxInfo = (LinearLayout) rootView.findViewById(id);
                            if (linearLayoutTaxInfo != null) {
                                id = R.id.paymentAmountSingle;
                                TextView paymentAmountSingle = (TextView) rootView.findViewById(id);
                                if (paymentAmountSingle != null) {
                                    id = R.id.paymentMethodTitle;
                                    TextView paymentMethodTitle = (TextView) rootView.findViewById(id);
                                    if (paymentMethodTitle != null) {
                                        id = R.id.recyclerViewPaymentItems;
                                        // Must be a RecyclerView or a subclass; a plain ViewGroup
                                        // with this ID fails the cast.
                                        RecyclerView recyclerViewPaymentItems = (RecyclerView) rootView.findViewById(id);
                                        if (recyclerViewPaymentItems != null) {
                                            id = R.id.relativeLayoutAccommodationTaxAmount;
                                            RelativeLayout relativeLayoutAccommodationTaxAmount = (RelativeLayout) rootView.findViewById(id);
                                            if (relativeLayoutAccommodationTaxAmount != null) {
                                                id = R.id.relativeLayoutDiscountAmount;
                                                RelativeLayout relativeLayoutDiscountAmount = (RelativeLayout) rootView.findViewById(id);
                                                if (relativeLayoutDiscountAmount != null) {
                                                    id = R.id.relativeLayoutMultipleMethod;
                                                    // This cast to LinearLayout is the runtime check
                                                    // that matches the declared field type of
                                                    // relativeLayoutMultipleMethod.
                                                    LinearLayout relativeLayoutMultipleMethod = (LinearLayout) rootView.findViewById(id);
                                                    if (relativeLayoutMultipleMethod != null) {
                                                        id = R.id.relativeLayoutPaidAmount;
                                                        RelativeLayout relativeLayoutPaidAmount = (RelativeLayout) rootView.findViewById(id);
                                                        if (relativeLayoutPaidAmount != null) {
                                                            id = R.id.relativeLayoutRemainingAmount;
                                                            RelativeLayout relativeLayoutRemainingAmount = (RelativeLayout) rootView.findViewById(id);
                                                            if (relativeLayoutRemainingAmount != null) {
                                                                id = R.id.relativeLayoutSingleMethod;
                                                                RelativeLayout relativeLayoutSingleMethod = (RelativeLayout) rootView.findViewById(id);
                                                                if (relativeLayoutSingleMethod != null) {
                                                                    id = R.id.relativeLayoutSubtotal;
                                                                    RelativeLayout relativeLayoutSubtotal = (RelativeLayout) rootView.findViewById(id);
                                                                    if (relativeLayoutSubtotal != null) {
                                                                        id = R.id.relativeLayoutTaxAmount;
                                                                        RelativeLayout relativeLayoutTaxAmount = (RelativeLayout) rootView.findViewById(id);
                                                                        if (relativeLayoutTaxAmount != null) {
                                                                            id = R.id.relativeLayoutTaxDiscountAmount;
                                                                            RelativeLayout relativeLayoutTaxDiscountAmount = (RelativeLayout) rootView.findViewById(id);
                                                                            if (relativeLayoutTaxDiscountAmount != null) {
                                                                                id = R.id.relativeLayoutTotalAmount;
                                                                                RelativeLayout relativeLayoutTotalAmount = (RelativeLayout) rootView.findViewById(id);
                                                                                if (relativeLayoutTotalAmount != null) {
                                                                                    id = R.id.relativeLayoutWithholdingTaxAmount;
                                                                                    RelativeLayout relativeLayoutWithholdingTaxAmount = (RelativeLayout) rootView.findViewById(id);
                                                                                    if (relativeLayoutWithholdingTaxAmount != null) {
                                                                                        id = R.id.summaryIndicator;
                                                                                        // No cast here, matching the View type of
                                                                                        // summaryIndicator, so this check only tests that
                                                                                        // the ID exists.
                                                                                        View summaryIndicator = rootView.findViewById(id);
                                                                                        if (summaryIndicator != null) {
                                                                                            id = R.id.textViewAccommodationTaxAmount;
                                                                                            TextView textViewAccommodationTaxAmount = (TextView) rootView.findViewById(id);
                                                                                            if (textViewAccommodationTaxAmount != null) {
                                                                                                id = R.id.textViewDiscountAmount;
                                                                                                TextView textViewDiscountAmount = (TextView) rootView.findViewById(id);
                                                                                                if (textViewDiscountAmount != null) {
                                                                                                    id = R.id.textViewPaidAmount;
                                                                                                    TextView textViewPaidAmount = (TextView) rootView.findViewById(id);
                                                                                                    if (textViewPaidAmount != null) {
                                                                                                        id = R.id.textViewPaidAmountLabel;
                                                                                                        TextView textViewPaidAmountLabel = (TextView) rootView.findViewById(id);
                                                                                                        if (textViewPaidAmountLabel != null) {
                                                                                                            id = R.id.textViewSubtotal;
                                                                                                            TextView textViewSubtotal = (TextView) rootView.findViewById(id);
                                                                                                            if (textViewSubtotal != null) {
                                                                                                                id = R.id.textViewTaxAmount;
                                                                                                                TextView textViewTaxAmount = (TextView) rootView.findViewById(id);
                                                                                                                if (textViewTaxAmount != null) {
                                                                                                                    id = R.id.textViewTaxDiscountAmount;
                                                                                                                    TextView textViewTaxDiscountAmount = (TextView) rootView.findViewById(id);
                                                                                                                    if (textViewTaxDiscountAmount != null) {
                                                                                                                        id = R.id.textViewTaxDiscountName;
                                                                                                                        TextView textViewTaxDiscountName = (TextView) rootView.findViewById(id);
                                                                                                                        if (textViewTaxDiscountName != null) {
                                                                                                                            id = R.id.textViewTotalAmount;
                                                                                                                            TextView textViewTotalAmount = (TextView) rootView.findViewById(id);
                                                                                                                            if (textViewTotalAmount != null) {
                                                                                                                                id = R.id.textViewWithholdingTaxDiscountAmount;
                                                                                                                                TextView textViewWithholdingTaxDiscountAmount = (TextView) rootView.findViewById(id);
                                                                                                                                if (textViewWithholdingTaxDiscountAmount != null) {
                                                                                                                                    id = R.id.tvRemainingAmount;
                                                                                                                                    // The last of the 32 lookups. A view added to the
                                                                                                                                    // layout needs its own lookup, a field, a
                                                                                                                                    // constructor parameter and a slot in the call
                                                                                                                                    // below, all in matching positions.
                                                                                                                                    TextView tvRemainingAmount = (TextView) rootView.findViewById(id);
                                                                                                                                    if (tvRemainingAmount != null) {
                                                                                                                                        // Reached only when all 32 lookups succeeded.
                                                                                                                                        // rootView is cast to CardView only now, so a tree
                                                                                                                                        // that has every ID but a different root class fails
                                                                                                                                        // at this point with ClassCastException, after all
                                                                                                                                        // the lookup work. Arguments must follow the
                                                                                                                                        // constructor's parameter order exactly.
                                                                                                                                        return new ViewCheckSummaryBinding((CardView) rootView, constraintLayoutPayments, linearLayoutClosable, linearLayoutClosedCheck, linearLayoutSummary, linearLayoutSummaryIndicator, linearLayoutTaxInfo, paymentAmountSingle, paymentMethodTitle, recyclerViewPaymentItems, relativeLayoutAccommodationTaxAmount, relativeLayoutDiscountAmount, relativeLayoutMultipleMethod, relativeLayoutPaidAmount, relativeLayoutRemainingAmount, relativeLayoutSingleMethod, relativeLayoutSubtotal, relativeLayoutTaxAmount, relativeLayoutTaxDiscountAmount, relativeLayoutTotalAmount, relativeLayoutWithholdingTaxAmount, summaryIndicator, textViewAccommodationTaxAmount, textViewDiscountAmount, textViewPaidAmount, textViewPaidAmountLabel, textViewSubtotal, textViewTaxAmount, textViewTaxDiscountAmount, textViewTaxDiscountName, textViewTotalAmount, textViewWithholdingTaxDiscountAmount, tvRemainingAmount);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nesting when any lookup returned null, which leaves id at
        // that lookup's ID. Example: if linearLayoutSummary is absent, the first three lookups
        // succeed, id was last set to R.id.linearLayoutSummary, and that ID's full
        // package:type/entry resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the resource name, so a layout edit that drops or renames a
        // required ID shows up immediately rather than at some later field access. No binding
        // object is created on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
