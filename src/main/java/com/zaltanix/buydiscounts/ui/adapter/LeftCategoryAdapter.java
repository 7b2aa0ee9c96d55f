/*
 * Lists category titles as a single-selection sidebar in which the row at selectedPosition is
 * drawn highlighted. A caller sets the selection with setSelectedPosition, which rebinds every
 * row. Each bind compares its position to that field and picks the background, indicator line and
 * text colour. Clicks reach the listener through the base holder with the tapped position.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.entity.ui.BaseBean;
import com.zaltanix.buydiscounts.presenter.callback.ItemClickListener;

import java.util.List;

public class LeftCategoryAdapter extends BaseCategoryAdapter<BaseBean.LeftBean> {

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;
    private Context context;
    public LeftCategoryAdapter(Context context, List items,  ItemClickListener listener) {
        super(context, items, listener);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_left;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        return new LeftViewHolder(view, viewType, listener);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // All rows are rebound because both the old and the new selected row must change style.
        notifyDataSetChanged();

    }

    private class LeftViewHolder extends BaseViewHolder<BaseBean.LeftBean> {

        private TextView titleView;
        private View itemView;
        private View lineView;

        public LeftViewHolder(View itemView, int viewType, ItemClickListener listener) {
            super(itemView, viewType, listener);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            lineView =itemView.findViewById(R.id.line);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void bind(BaseBean.LeftBean data, int position) {
            Log.i(">>>>>>","click"+selectedPosition);
            // Example: with selectedPosition 2, row 2 gets the white_A30 background, a visible
            // line and top_bg text. Every other row gets white, a line that is hidden but still
            // takes up its space, and divider text.
            if (position == selectedPosition) {
                itemView.setBackgroundResource(R.color.white_A30);
                lineView.setVisibility(View.VISIBLE);
                titleView.setTextColor(context.getResources().getColor(R.color.top_bg));
            } else {
                itemView.setBackgroundResource(R.color.white);
                lineView.setVisibility(View.INVISIBLE);
                titleView.setTextColor(context.getResources().getColor(R.color.divider));
            }
            titleView.setText(data.title);
        }
    }
}
