package com.zaltanix.buydiscounts.Controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ah;
import android.view.View;

public class LinearSnapPositionHelper extends ah {
    @Override
    public int a(RecyclerView.i layoutManager, int velocityX, int velocityY) {
        int posisiton = super.a(layoutManager, velocityX, velocityY);
        View currentCenterView = a(layoutManager);
        if (posisiton == RecyclerView.NO_POSITION || currentCenterView == null) {
            return posisiton;
        }

        int currentPosition = layoutManager.e(currentCenterView);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.t();
        int lastVisibleItemPosition = linearLayoutManager.v();
        int length = posisiton > currentPosition ? firstVisibleItemPosition
                : posisiton == currentPosition ? currentPosition : lastVisibleItemPosition;

        if (posisiton < length) {
            length--;
        } else if (posisiton > length) {
            length++;
        }
        return length;
    }
}
