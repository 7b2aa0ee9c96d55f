/*
 * Checks three presenter rules under Robolectric: SafeClickListener drops a click that follows too
 * soon after another, HttpErrors maps status codes to messages with a fallback, and
 * SuperEasyRefreshLayout honours android:enabled from attributes.
 */
package com.zaltanix.buydiscounts.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zaltanix.buydiscounts.presenter.api.HttpErrors;
import com.zaltanix.buydiscounts.presenter.callback.SafeClickListener;
import com.zaltanix.buydiscounts.presenter.refresh.SuperEasyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickAndErrorRulesTest {

    @Test
    public void secondClickWithinTheIntervalIsDropped() throws InterruptedException {
        // Kept in an array so the anonymous listener can increment a count the test reads.
        final int[] clicks = {0};
        SafeClickListener listener = new SafeClickListener(300) {
            @Override
            public void onSafeClick(View v) {
                clicks[0]++;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onClick(view);
        // The clicks land at about 0, 100 and 450 ms, so only the second falls inside the 300 ms
        // interval and is dropped.
        Thread.sleep(100);
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        Thread.sleep(350);
        listener.onClick(view);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void statusCodesMapToTheirMessagesAndOthersToTheFallback() {
        assertEquals("请求被拒绝啦～", HttpErrors.getErrorMessage(HttpErrors.FORBIDDEN));
        assertEquals("服务器已经爆了～", HttpErrors.getErrorMessage(503));
        // 418 has no message of its own, so the fallback message is returned.
        assertEquals("请求出了点小差错～", HttpErrors.getErrorMessage(418));
    }

    @Test
    public void aPullLayoutDeclaredDisabledIsBuiltDisabled() {
        SuperEasyRefreshLayout pull = new SuperEasyRefreshLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.enabled, "false").build());
        assertFalse(pull.isEnabled());
    }
}
