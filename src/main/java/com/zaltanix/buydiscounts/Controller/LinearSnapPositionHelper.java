/*
 * Limits a LinearSnapHelper fling so it lands one step past the visible range in the fling
 * direction, instead of at the possibly distant target that the base class computes.
 */
package com.zaltanix.buydiscounts.Controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

public class LinearSnapPositionHelper extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        View currentCenterView = findSnapView(layoutManager);
        if (position == RecyclerView.NO_POSITION || currentCenterView == null) {
            return position;
        }

        int currentPosition = layoutManager.getPosition(currentCenterView);

        // Requires a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Forward flings start from the first visible position and backward flings from the last.
        // Example: current 5, first visible 4, last visible 6. A target of 10 gives base 4, and 10
        // > 4 makes 5. A target of 1 gives base 6, and 1 < 6 makes 5.
        int length = position > currentPosition ? firstVisibleItemPosition
                : position == currentPosition ? currentPosition : lastVisibleItemPosition;

        if (position < length) {
            length--;
        } else if (position > length) {
            length++;
        }
        return length;
    }
}
