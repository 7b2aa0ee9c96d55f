/*
 * Refreshes the stored position through LocationHelper.updateLocation on every broadcast, without
 * reading the intent's action or extras.
 */
package com.zt.xuanyin.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zt.xuanyin.controller.LocationHelper;

/**
 * 定位设置变化的广播：重新取位置
 */
public class LocationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationHelper.updateLocation(context);
    }
}
