/*
 * Provides a generic RecyclerView adapter over a list of items, where each subclass supplies a
 * layout id and a view-holder factory. onCreateViewHolder inflates the layout from getLayoutId and
 * hands the view to createViewHolder. onBindViewHolder passes the item at the position to the
 * holder's bind and stores that position as the item view's tag. Each holder's click listener
 * reads that tag back and reports it to the shared ItemClickListener, so a holder must be bound
 * before it can be clicked.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltanix.buydiscounts.presenter.callback.ItemClickListener;

import java.util.List;

public abstract class BaseCategoryAdapter<T> extends RecyclerView.Adapter {

    private Context context;

    protected List<T> items;

    protected ItemClickListener listener;

    public BaseCategoryAdapter(Context context, List<T> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract BaseViewHolder createViewHolder(View view, int viewType);

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself, while the
        // parent's layout params are still applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        T data = items.get(position);
        holder.bind(data, position);
        // The tag is the position the click listener later reports. It is rewritten on every bind,
        // so a recycled view reports its current position, not the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets view type 0, so getLayoutId and createViewHolder receive 0 unless a
        // subclass overrides this.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        protected ItemClickListener listener;

        public BaseViewHolder(View itemView, int viewType, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // 点击时把条目位置（存于tag）回调给监听器
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseViewHolder.this.listener.onItemClick(v, (int) v.getTag());
                }
            });
        }

        public abstract void bind(final T data, int position);
    }

}
