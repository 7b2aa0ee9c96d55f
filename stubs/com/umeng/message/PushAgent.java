/*
 * Stand-in for the Umeng push SDK (push service; not served by any registry). It accepts every
 * call; register answers its callback at once with a device token made on this device.
 */
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess(String.valueOf(deviceId));
    }

    public void onAppStart() {
    }
}
