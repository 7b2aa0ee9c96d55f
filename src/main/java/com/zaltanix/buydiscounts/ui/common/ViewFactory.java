/*
 * Abstract contract for building a view for a given position, paired with a numeric view type.
 */
package com.zaltanix.buydiscounts.ui.common;

import android.content.Context;
import android.view.View;

public abstract class  ViewFactory {

    public abstract View createView(Context context,View v,int position);

    public abstract int getViewType();

}
