/*
 * Reports which category group is at the top of a scrolling list: on each draw pass it reads the
 * tag of the first visible item and, when that tag differs from the last one seen, stores it and
 * calls the check listener with the tag parsed as an integer. setItems and setListener must both
 * be called before the list first draws.
 */
package com.zaltanix.buydiscounts.Controller;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zaltanix.buydiscounts.entity.ui.BaseBean;
import com.zaltanix.buydiscounts.presenter.callback.CheckListener;

import java.util.List;

public class CategoryStickyDecoration extends RecyclerView.ItemDecoration {
    private List<BaseBean.RightBean> items;
    private CheckListener listener;
    /**
     * Static, so the last seen tag is shared by every instance and can be reset from outside
     * through setCurrentTag; it starts at "0".
     */
    public static String currentTag = "0";

    public static void setCurrentTag(String currentTag) {
        CategoryStickyDecoration.currentTag = currentTag;
    }

    public CategoryStickyDecoration setItems(List<BaseBean.RightBean> items) {
        this.items = items;
        return this;
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager=(LinearLayoutManager) parent.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        String tag = items.get(position).tag;

        if (!TextUtils.equals(tag, currentTag)) {
            currentTag = tag;
            listener.onCheckChanged(Integer.valueOf(currentTag), false);
        }
    }
}
