/*
 * Builds the row's itemView from a binding's root and keeps the binding, so subclasses can reach
 * the row's views through getItemBinding in bindItem.
 */
package com.velmetor.android.common.ui.adapter;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A row whose view is a view binding's root. */
public abstract class BaseBindingViewHolder<T, VB extends ViewBinding> extends BaseViewHolder<T> {

    private final VB itemBinding;

    public BaseBindingViewHolder(@NonNull VB itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

    public VB getItemBinding() {
        return itemBinding;
    }
}
