package com.zaltanix.buydiscounts.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *  显示或隐藏软键盘
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class KeyboardUtils {

	public static void toggleSoftInput(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles: it shows the keyboard if hidden and hides it if shown. HIDE_NOT_ALWAYS
		// keeps the keyboard up if it was forced open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 为当前获得焦点的控件显示软键盘
	 * @param activity
	 * @return false if no view has focus
	 */
	public static boolean showSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			Context context = view.getContext();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, not just when
			// focus moves.
			return imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		} else {
			return false;
		}
	}

	/**
	 * @param view could be an EditText or any other widget on which you want to open the soft keyboard
	 */
	public static boolean showSoftInput(View view) {
		Context context = view.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

	}

	/**
	 * @param activity
	 * @return false if no view has focus
	 */
	public static boolean hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		} else {
			return false;
		}
	}
	/**
	 * isActive() reports whether an input method is attached, not whether the keyboard is on
	 * screen.
	 */
	public static boolean isSoftInputActive(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.isActive();
	}
	/**
	 * @param view
	 * @return true if the input method is not active
	 */
	public static boolean hideSoftInput(View view) {
		Context context = view.getContext();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// If no input method is active there is nothing to hide, so this counts as success and
		// returns true.
		if (imm.isActive()) {
			return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} else {
			return true;
		}
	}
}
