package com.zaltanix.buydiscounts.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;

import java.util.List;

/**
 * 下拉框适配器
 */
public class SeekDropDownAdapter implements ListAdapter{

    /**
     * Drop-down list whose rows report their text to a ViewHolderBinder when clicked.
     */
    private List<String> items;

    private Context context;

    private ViewHolderBinder listener;

    public SeekDropDownAdapter(Context context, List<String> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Must be called before any row is clicked, because the click handler does not check for null.
     */
    public void setOnItemClickListener(ViewHolderBinder listener){
        this.listener = listener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself as disabled, so taps are handled only by the TextView listener
        // set in getView.
        return false;
    }

    /**
     * Observers are never stored, so later changes to items do not refresh attached views.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Indicates whether the item ids are stable across changes to the
     * underlying data.
     *
     * @return True if the same id always refers to the same object.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DropDownViewHolder holder;
        View contentView;
        if(convertView==null){
            holder = new DropDownViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.seek_drop_down_item,parent,false);
            holder.textView = contentView.findViewById(R.id.seek_drop_down_tv);
            contentView.setTag(holder);
        }else{
            contentView = convertView;
            holder = (DropDownViewHolder)contentView.getTag();
        }
        holder.textView.setText(items.get(position));
        // The listener is replaced on each bind, so a recycled view always reports its current
        // position's text. bindItem is given a null helper.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.bindItem(null,items.get(position));
            }
        });
        return contentView;
    }

    /**
     * Get the type of View that will be created by {@link #getView} for the specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type
     *                 we want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView}. Note: Integers must be in the
     * range 0 to {@link #getViewTypeCount} - 1. {@link android.widget.Adapter#IGNORE_ITEM_VIEW_TYPE} can
     * also be returned.
     * @see #getViewTypeCount()
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled view is only handed back for the same
        // position.
        return position;
    }

    /**
     * <p>
     * Returns the number of types of Views that will be created by
     * {@link #getView}. Each type represents a set of views that can be
     * converted in {@link #getView}. If the adapter always returns the same
     * type of View for all items, this method should return 1.
     * </p>
     *
     * @return The number of types of Views that will be created by this adapter
     */
    @Override
    public int getViewTypeCount() {
        // One type per item, and at least one so that an empty list can be attached.
        return Math.max(1, items.size());
    }

    @Override
    public boolean isEmpty() {
        // Always false, even when items is empty.
        return false;
    }

    class DropDownViewHolder{
        TextView textView;
    }
}
