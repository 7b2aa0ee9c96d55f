package com.zaltanix.buydiscounts.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zaltanix.buydiscounts.presenter.callback.LoadingView;

/**
 * 搜索输入框：按下输入法的搜索键时，把输入的文字交给 LoadingView
 */
public class MyEditText extends AppCompatEditText {
    private LoadingView loadingView;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH || loadingView == null) {
                    return false;
                }
                loadingView.showMessage(getText().toString());
                return true;
            }
        });
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }
}
