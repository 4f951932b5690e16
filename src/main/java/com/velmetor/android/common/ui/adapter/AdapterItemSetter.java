/*
 * Holds the rows' items in its own list and keeps RecyclerView informed: each mutator changes the
 * list and then sends the matching notification, from a single insert or removal up to a full
 * redraw. Subclasses create the row holders; binding hands each holder its item and, when a click
 * listener is set, wires the row to report that item.
 */
package com.velmetor.android.common.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A RecyclerView adapter over a list of items, one row per item. */
public abstract class AdapterItemSetter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final ArrayList<T> items = new ArrayList<>();
    @Nullable
    private Function1<? super T, Unit> itemClickListener;

    public AdapterItemSetter() {
    }

    public AdapterItemSetter(@Nullable List<? extends T> items) {
        if (items != null) this.items.addAll(items);
    }

    @NonNull
    public abstract BaseViewHolder<T> createNewViewHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createNewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        T item = items.get(position);
        holder.bindItem(item);
        if (itemClickListener != null) {
            Function1<? super T, Unit> listener = itemClickListener;
            // The listener is read at bind time, which is why setItemClickListener notifies every
            // row to rebind with the new one.
            holder.itemView.setOnClickListener(v -> listener.invoke(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range positions, such as -1 for a row no longer in the adapter, give null instead
        // of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        // The adapter's own list, not a copy; changing it directly sends no notification.
        return items;
    }

    public List<T> getItems(@NonNull Function1<? super T, Boolean> predicate) {
        List<T> matching = new ArrayList<>();
        for (T item : items) {
            if (predicate.invoke(item)) matching.add(item);
        }
        return matching;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Replaces the items. */
    public void setItems(@Nullable Collection<? extends T> newItems) {
        setItems(newItems, true);
    }

    /** Replaces the items; notify redraws the list. */
    public void setItems(@Nullable Collection<? extends T> newItems, boolean notify) {
        // A null collection just clears the list; with notify false, the caller must tell
        // RecyclerView itself.
        items.clear();
        if (newItems != null) items.addAll(newItems);
        if (notify) notifyDataSetChanged();
    }

    public void addItems(@NonNull Collection<? extends T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // New rows start at the old size: 5 items plus 3 notify positions 5 to 7.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void addItem(T item, int position) {
        // position must be from 0 to the current size, or ArrayList throws.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(T item) {
        // Removes the first item equal to the given one; an absent item changes nothing.
        int position = items.indexOf(item);
        if (position >= 0) removeItem(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Row clicks report the row's item. */
    public void setItemClickListener(@Nullable Function1<? super T, Unit> listener) {
        itemClickListener = listener;
        notifyDataSetChanged();
    }
}
