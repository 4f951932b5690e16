package com.velmetor.android.common.ui.adapter;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** An AdapterItemSetter of any items, with a loading row after the items while more are loading. */
public abstract class BaseRecyclerAdapter extends AdapterItemSetter<Object> {

    private static final int VIEW_TYPE_LOAD_MORE = -1;
    private boolean loadMoreShown;

    public void showLoadMore(boolean show) {
        if (loadMoreShown == show) return;
        loadMoreShown = show;
        int position = super.getItemCount();
        if (show) notifyItemInserted(position); else notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (loadMoreShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == super.getItemCount() ? VIEW_TYPE_LOAD_MORE : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_LOAD_MORE) return super.onCreateViewHolder(parent, viewType);
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder<Object>(progressBar) {
            @Override
            public void bindItem(Object item) {
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        if (getItemViewType(position) != VIEW_TYPE_LOAD_MORE) super.onBindViewHolder(holder, position);
    }
}
