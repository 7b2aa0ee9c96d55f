/*
 * Shows each left-hand category as a titled section holding a 3-column grid of its sub-items. The
 * grid for position i comes from rightLists.get(i), so rightLists must be at least as long as
 * items. The base adapter inflates classify_item and calls bind, and bind builds a fresh grid
 * adapter for that section. Tapping a grid cell opens ShopListActivity with that cell's title.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseRecyclerAdapter;
import com.zaltanix.buydiscounts.entity.ui.BaseBean;
import com.zaltanix.buydiscounts.presenter.callback.ItemClickListener;
import com.zaltanix.buydiscounts.presenter.callback.ViewHolderBinder;
import com.zaltanix.buydiscounts.ui.activity.ShopListActivity;
import com.zaltanix.buydiscounts.util.ImageLoader;

import java.util.List;

public class ClassifyAdapter extends BaseCategoryAdapter<BaseBean.LeftBean> {

    Context context;
    /**
     * Parallel to items: index i holds the sub-items shown under the category at index i.
     */
    private List<List<BaseBean.RightBean>>rightLists;
    public ClassifyAdapter(Context context, List<BaseBean.LeftBean> items, List<List<BaseBean.RightBean>> rightLists,  ItemClickListener listener) {
        super(context, items, listener);
        this.context = context;
        this.rightLists = rightLists;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means every row uses classify_item and a ClassifyViewHolder.
        return 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.classify_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        return new ClassifyViewHolder(view,viewType,listener);
    }

    private class ClassifyViewHolder extends BaseViewHolder<BaseBean.LeftBean> {

        private TextView titleView;
        private RecyclerView rightRecyclerView;
        private RelativeLayout container;

        public ClassifyViewHolder(View itemView, int viewType, ItemClickListener listener) {
            super(itemView, viewType, listener);
            titleView = itemView.findViewById(R.id.tv_title);
            rightRecyclerView = itemView.findViewById(R.id.classify_grad);
            container = itemView.findViewById(R.id.classify_lin);
        }

        @Override
        public void bind(BaseBean.LeftBean data, int position) {
            // On every bind the container is stretched to fill its parent in both directions,
            // replacing whatever params the inflated layout gave it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
            titleView.setText(data.title);
            // A new 3-column layout manager and a new grid adapter are created on each bind, so a
            // recycled row never keeps the previous category's grid.
            rightRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<BaseBean.RightBean>(
                    R.layout.popup_recycler_item, rightLists.get(position), new ViewHolderBinder<BaseBean.RightBean>() {
                @Override
                public void bindItem(com.chad.library.adapter.base.BaseViewHolder helper, final BaseBean.RightBean rightBean) {

                    helper.setText(R.id.popup_recycler_tv,rightBean.title);
                    ImageLoader.getInstance().displayImage(context,rightBean.image,helper.getView(R.id.popup_recycler_image));

                    helper.getView(R.id.popup_recycler_lin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The intent carries the tapped cell's title and a fixed column_id of
                            // "0" to the shop list screen.
                            Intent intent = new Intent(context, ShopListActivity.class);
                            intent.putExtra("title",rightBean.title);
                            intent.putExtra("column_id","0");
                            context.startActivity(intent);
                        }
                    });

                }
            });
            rightRecyclerView.setAdapter(adapter);
        }
    }
}
