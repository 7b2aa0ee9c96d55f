/*
 * Guide screen whose only behaviour is the enter button: a tap saves the "Guide" flag, opens
 * MainActivity and closes this screen.
 */
package com.zaltanix.buydiscounts.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseActivity;
import com.zaltanix.buydiscounts.util.PreferenceUtils;

/**
 * 首次启动的引导页：点“立即体验”记下 "Guide" 并进入主界面
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putPreferenceString(GuideActivity.this, "Guide", "1");
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        });
    }
}
