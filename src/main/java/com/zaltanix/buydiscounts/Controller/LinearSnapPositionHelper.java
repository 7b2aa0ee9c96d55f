package com.zaltanix.buydiscounts.Controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

public class LinearSnapPositionHelper extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int posisiton = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        View currentCenterView = findSnapView(layoutManager);
        if (posisiton == RecyclerView.NO_POSITION || currentCenterView == null) {
            return posisiton;
        }

        int currentPosition = layoutManager.getPosition(currentCenterView);

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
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
