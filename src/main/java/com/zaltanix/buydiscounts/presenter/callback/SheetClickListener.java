/*
 * Reports a click on a child view of a BottomSheetDialog, passing both the dialog and the view.
 */
package com.zaltanix.buydiscounts.presenter.callback;

import android.view.View;

public interface SheetClickListener {
    void onSheetClick(android.support.design.widget.BottomSheetDialog dialog, View view);
}
