/*
 * Declares one callback that receives the view that was clicked.
 */
package com.zaltanix.buydiscounts.ui.common;

import android.view.View;

public interface ClickListener{

    void onViewClick(View v);
}
