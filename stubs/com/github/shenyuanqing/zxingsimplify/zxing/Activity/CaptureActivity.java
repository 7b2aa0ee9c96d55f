/*
 * Stand-in for the zxing "simplify" capture screen (it drives the camera, a device that is not
 * here; the library is not served by any registry). With no camera it finishes at once as
 * cancelled.
 */
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
