package com.zaltanix.buydiscounts.presenter.callback;

import android.view.View;

public interface SheetClickListener {
    void onSheetClick(android.support.design.widget.c dialog, View view);
}
