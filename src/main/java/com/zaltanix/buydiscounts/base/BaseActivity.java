/*
 * Base for the app's screens: onCreate fixes a single set-up order, and subclasses fill in only
 * the steps they need. The layout is set and ButterKnife is bound before any hook runs, so view
 * fields are usable from initViews on. loadData runs last, after listeners, data and intent extras
 * are in place. One loading dialog is created on first use and reused, and onDestroy dismisses it
 * before the bindings are released.
 */
package com.zaltanix.buydiscounts.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

import com.zaltanix.buydiscounts.util.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 界面模板：设置布局并绑定视图，然后依次调用 initViews、setupListeners、initData、bindData、
 * updateCollectState 和 loadData。
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    /**
     * Created lazily by showLoading and kept for the activity's life, so repeated calls reuse one
     * dialog.
     */
    private LoadingDialog loadingDialog;

    protected abstract Activity getActivity();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void setupListeners() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void bindData(Bundle extras) {
    }

    protected void updateCollectState() {
    }

    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
        setupListeners();
        initData(savedInstanceState);
        initData();
        // getExtras returns null when the intent carries none, so bindData must accept null.
        bindData(getIntent().getExtras());
        updateCollectState();
        loadData();
    }

    /** Shows the shared title bar (layout file_head) with a title and a back button that closes. */
    protected void showFileHead(CharSequence title) {
        TextView titleView = findViewById(R.id.file_head_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        View back = findViewById(R.id.finish_file_head);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showWithMessage(message, true, false);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** A request that showed the loading dialog has finished. */
    public void onRequestComplete() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing dialog from outliving its window.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
