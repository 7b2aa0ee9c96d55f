/*
 * Hosts the tab pages in a ViewPager driven by MainPagerAdapter and a GradientTabStrip, and starts
 * an update check once set-up is done. It also hands activity results to CameraScanner and passes
 * permission answers on to every fragment the manager holds.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zaltanix.buydiscounts.Controller.UpdateChecker;
import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.presenter.CameraScanner;
import com.zaltanix.buydiscounts.ui.adapter.MainPagerAdapter;

import am.widget.gradienttabstrip.GradientTabStrip;

/**
 * 主界面：四个标签页（首页、分类、收藏、我的），打开时检查更新
 */
public class MainActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ViewPager viewPager = findViewById(R.id.main_pager);
        // A limit of three keeps up to three pages on each side of the current one alive, so with
        // four tabs no page is rebuilt on switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), viewPager));
        ((GradientTabStrip) findViewById(R.id.main_tabs)).bindViewPager(viewPager);
    }

    @Override
    protected void loadData() {
        // Runs from loadData, the last step of BaseActivity.onCreate, so the views already exist.
        UpdateChecker.getInstance().checkUpdate(this);
    }

    /** The home tab's scanner starts the capture screen from this activity, so its result lands here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new CameraScanner is made for each result, and all three values are passed through.
        new CameraScanner(this).handleScanResult(requestCode, resultCode, data);
    }

    /** The camera permission is asked for by this activity; the tabs that asked get the answer. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
