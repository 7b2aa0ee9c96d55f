/*
 * Cycles an AutoVerticalScrollTextView through a list of strings at a fixed interval and reports
 * clicks with the current item. start sets running and submits a loop to a single-thread executor.
 * Each pass picks the next item, stores it in shared fields and sends a message to a handler,
 * which advances the view on the thread that created this object. stop clears running and shuts
 * the executor down, which interrupts the sleeping loop.
 */
package com.zaltanix.buydiscounts.util;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.View;

import com.zaltanix.buydiscounts.ui.view.AutoVerticalScrollTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VerticalTextScroller {
    private ExecutorService executor;
    private List<String> items = new ArrayList<>();

    /**
     * The handler is created during construction and so binds to the constructing thread's Looper.
     * Construct this object on the main thread so that the view calls in handleMessage run there.
     */
    private ScrollHandler handler = new ScrollHandler(this);
    private AutoVerticalScrollTextView scrollView;
    private boolean running;
    private int index = 0;
    private int position = 0;
    private long intervalMs = 1000;

    private String currentText;
    private VerticalTextScroller.OnTextClickListener listener;
    private CharSequence pendingText;

    private static final int MSG_SCROLL_NEXT = 200;

    public interface OnTextClickListener {
        void onTextClick(int position, String text);
    }

    private static class ScrollHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep the scroller alive; once the scroller is
         * collected, messages are ignored.
         */
        private final WeakReference<VerticalTextScroller> owner;

        ScrollHandler(VerticalTextScroller owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VerticalTextScroller vts = owner.get();
            if (vts == null)
                return;
            if (msg.what != MSG_SCROLL_NEXT)
                return;
            vts.scrollView.next();
            if (!TextUtils.isEmpty(vts.pendingText)) {
                vts.scrollView.setText(vts.pendingText);
            }
        }
    }

    public VerticalTextScroller(AutoVerticalScrollTextView scrollView, List<String> msgSet) {
        this.items = msgSet;
        this.scrollView = scrollView;
        this.scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle's window is process-wide, so a click within 500 ms of any other
                // accepted throttled click is dropped.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (listener != null)
                    listener.onTextClick(VerticalTextScroller.this.position, currentText);
            }
        });
    }

    private void startLoop() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no items the loop never starts and running is reset, so isRunning then
                    // reports false.
                    if (items == null || items.size() <= 0) {
                        running = false;
                        return;
                    }
                    while (running) {
                        // index keeps growing and the modulus wraps it: with 3 items, index 4
                        // gives position 1. After setItems, the same index is taken modulo the new
                        // list's size.
                        position = (index % items.size());
                        pendingText = "aaaaaaaaaaaaaa";
                        currentText = items.get(position);
                        index += 1;
                        handler.sendEmptyMessage(MSG_SCROLL_NEXT);
                        // intervalMs is read on each pass, so a new interval takes effect after
                        // the current sleep.
                        Thread.sleep(intervalMs);
                    }
                } catch (InterruptedException ex) {
                    // Reached when shutdownNow in stop interrupts the sleep, which ends the loop.
                    ex.printStackTrace();
                }
            }
        });

        // A shut-down executor is replaced, so start works again after stop. Calling start twice
        // without stop queues the second loop behind the first on the single thread.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.execute(thread);
    }

    public VerticalTextScroller setTextSize(float sizeSp) {
        scrollView.setTextSize(sizeSp);
        return this;
    }

    public VerticalTextScroller setTextColor(@ColorInt int color) {
        scrollView.setTextColor(color);
        return this;
    }

    /**
     * @param millis milliseconds
     */
    public VerticalTextScroller setIntervalMillis(long millis) {
        this.intervalMs = millis;
        return this;
    }

    public void start() {
        running = true;
        startLoop();
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * Switches to the new list; the old one, the caller's list passed in, is left as it was.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void stop() {
        running = false;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public boolean isRunning() {
        return running;
    }
}
