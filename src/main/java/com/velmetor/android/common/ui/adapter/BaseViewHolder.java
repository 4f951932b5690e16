package com.velmetor.android.common.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A row of an AdapterItemSetter; binds one item. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T item);

    public Context getContext() {
        return itemView.getContext();
    }

    /** Row clicks report the row's adapter position. */
    public void setItemClickListener(@NonNull Function1<? super Integer, Unit> listener) {
        // The position is read at click time, not bind time, so it follows later moves; it is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        itemView.setOnClickListener(v -> listener.invoke(getAdapterPosition()));
    }
}
