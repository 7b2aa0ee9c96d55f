/*
 * Reports a click on a list item, passing its view and position.
 */
package com.zaltanix.buydiscounts.presenter.callback;

import android.view.View;

/**
 * Item 点击回调
 */

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
