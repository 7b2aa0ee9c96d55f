/*
 * Replacement for LitePal's application class (LitePal is not served by any registry): it hands
 * the store in org.litepal its Context.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
