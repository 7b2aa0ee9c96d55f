/*
 * Shows a confirmation dialog with a title, hint text and two text buttons, and reports which one
 * was tapped through a ConfirmDialogCallback. The constructor only stores the strings; onCreate,
 * which Dialog runs when it is first shown, calls initViews to inflate confirm_dialog, fill in the
 * texts and size the window. setCallback must be called before the user taps a button, since the
 * click handler calls the callback directly.
 */
package com.zaltanix.buydiscounts.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

public class ConfirmDialog extends Dialog {

    private Context context;
    private String title;
    private String confirmText;
    private String cancelText;
    private String hintText;
    private ConfirmDialogCallback callback;

    public ConfirmDialog(Context context, String title, String confirmText, String cancelText, String hintText) {
        super(context, R.style.LoadingDialogTheme);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.hintText = hintText;

    }

    public void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
        // The content view is set before the window attributes are changed below.
        setContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.title);
        TextView tvConfirm = contentView.findViewById(R.id.confirm);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        TextView tvContent = contentView.findViewById(R.id.hint_content);
        tvContent.setText(hintText);
        tvTitle.setText(title);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        tvConfirm.setOnClickListener(new ButtonClickListener());
        tvCancel.setOnClickListener(new ButtonClickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width is 80% of the screen width in pixels, truncated: a 1080-pixel screen gives 864.
        layoutParams.width = (int) (screenWidth*0.8);
        dialogWindow.setAttributes(layoutParams);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }


    /**
     * One listener class serves both buttons and dispatches on the view id; it does not dismiss
     * the dialog, so the callback has to.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Views with ids other than confirm and cancel are ignored.
            switch (v.getId()) {
                case R.id.confirm:
                    callback.onConfirm();
                    break;
                case R.id.cancel:
                    callback.onCancel();
                    break;
            }
        }
    }

    public interface ConfirmDialogCallback {
        void onConfirm();

        void onCancel();
    }
}
