/*
 * Keeps its items in its own list, which subclasses map to a layout id and bind; that id doubles
 * as the view type and is inflated directly when a holder is created. Whether the footer shows is
 * recomputed from the listener, the end flag and the item count on every count query.
 */
package io.galvafen.library.ui.adapter.v7;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.galvafen.library.ui.adapter.v7.hodler.BaseViewHolder;
import io.yoyo.community.BR;
import io.yoyo.community.R;
import rx.functions.Action0;

/**
 * A list adapter whose rows are inflated from the layout id of their view type. With a load-more
 * listener it shows the include_loading row after the items and calls the listener when that row
 * is bound, once, until {@link #onFinishLoadMore(boolean)}; after onFinishLoadMore(true) (the last
 * page) the row is gone.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> items = new ArrayList<>();
    private Action0 onLoadMore;
    /**
     * True from the footer's bind until onFinishLoadMore, so scrolling the footer away and back
     * does not call the listener again.
     */
    private boolean loading;
    private boolean end;

    protected abstract int getItemLayoutId(T item);

    protected abstract void onBindItem(BaseViewHolder holder, T item);

    public void setOnLoadMoreListener(Action0 onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void onFinishLoadMore(boolean end) {
        this.loading = false;
        this.end = end;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        // An empty list has no footer, so load-more is never triggered from zero items; with 20
        // items, a listener and end false, the count is 21.
        return onLoadMore != null && !end && !items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? getItemLayoutId(items.get(position)) : R.layout.include_loading;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource to inflate, so getItemLayoutId must return a layout
        // id.
        return new BaseViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < items.size()) {
            onBindItem(holder, items.get(position));
            return;
        }
        holder.getBinding().setVariable(BR.adapter, this);
        holder.getBinding().setVariable(BR.vh, holder);
        Action0 action = onLoadMore;
        if (!loading && action != null) {
            // Set before posting, so a second bind before the post runs queues nothing more.
            loading = true;
            // Posting runs the listener after this bind, so it can change the items and notify
            // outside RecyclerView's layout pass.
            holder.itemView.post(action::call);
        }
    }

    /**
     * These mutators do not notify the RecyclerView; changes show after a notify call, such as the
     * one in onFinishLoadMore.
     */
    public boolean add(T item) {
        return items.add(item);
    }

    public void add(int index, T item) {
        items.add(index, item);
    }

    public boolean addAll(Collection<? extends T> collection) {
        return items.addAll(collection);
    }

    public boolean remove(Object item) {
        return items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public T get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
