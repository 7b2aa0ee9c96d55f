/*
 * Wraps common Android view operations so that a null view, parent or listener makes the call a
 * no-op instead of throwing. It also inflates layouts, looks up views with an unchecked generic
 * cast, and shows bottom sheets, drop-down popups and badges. Most setters guard through
 * isNotNull, and visibility changes go through setVisibility, which skips views already in the
 * requested state.
 */
package com.zaltanix.buydiscounts.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltanix.buydiscounts.AppContext;
import com.zaltanix.buydiscounts.presenter.callback.SafeClickListener;
import com.zaltanix.buydiscounts.presenter.callback.SheetClickListener;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewUtils {
    private static final int STATE_NONE = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_HIDDEN = 2;
    private static final int STATE_LOADING = 3;

    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewMarker {
    }

    private static final float DEFAULT_ALPHA = 0.3f;


    /**
     * The order matters. The view must be set as content before getParent can return the sheet
     * container that BottomSheetBehavior.from needs, and the listener runs before measuring so
     * that views it fills count toward the height. measure(0, 0) passes UNSPECIFIED specs, so the
     * peek height becomes the content's natural height; the sheet then opens expanded and cannot
     * be dragged away.
     */
    public static BottomSheetDialog showBottomSheet(Activity activity, @LayoutRes int layoutId, SheetClickListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        final View view = inflateView(activity, layoutId, null);
        dialog.setContentView(view);
        if (listener != null) listener.onSheetClick(dialog, view);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        view.measure(0, 0);
        behavior.setHideable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(view.getMeasuredHeight());
        dialog.show();
        return dialog;
    }

    private static LayoutInflater getLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static View inflateView(@LayoutRes int layoutId, final ViewGroup viewGroup) {
        return inflateView(layoutId, viewGroup, false);
    }

    /**
     * Inflates with AppContext.getInstance() instead of a caller's context. With attachToRoot
     * false, viewGroup only supplies layout params and the view is not added to it.
     */
    public static View inflateView(@LayoutRes int layoutId, final ViewGroup viewGroup, boolean attachToRoot) {
        return getLayoutInflater(AppContext.getInstance()).inflate(layoutId, viewGroup, attachToRoot);
    }

    /**
     * The cast to E is unchecked. Returns null for a null activity or when no view has the id.
     */
    public static <E extends View> E findView(Activity activity, int id) {
        if (activity == null) return null;
        try {
            return (E) activity.findViewById(id);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null until the fragment's view exists, for example before onCreateView has returned.
     */
    public static <E extends View> E findView(Fragment fragment, int id) {
        try {
            if (fragment == null || fragment.getView() == null) return null;
            return (E) fragment.getView().findViewById(id);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <E extends View> E findViewByTag(Fragment fragment, Object tag) {
        try {
            if (fragment == null || fragment.getView() == null) return null;
            return (E) fragment.getView().findViewWithTag(tag);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With a null parent, the root element's layout_ attributes have no parent to build
     * LayoutParams from, so they are dropped.
     */
    public static View inflateView(Context context, @LayoutRes int layoutId, ViewGroup viewGroup) {
        if (viewGroup != null) {
            return getLayoutInflater(context).inflate(layoutId, viewGroup, false);
        } else {
            return getLayoutInflater(context).inflate(layoutId, null);
        }
    }

    public static <E extends View> E findView(View contentView, int id) {
        if (contentView == null) return null;
        try {
            return (E) contentView.findViewById(id);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <E extends View> E findViewByTag(View contentView, Object tag) {
        if (contentView == null) return null;
        try {
            return (E) contentView.findViewWithTag(tag);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ViewGroup.LayoutParams matchParentLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static PopupWindow showPopupWindow(Context context, @LayoutRes int layoutId, View anchor) {
        return showPopupWindow(context, layoutId, anchor, false);
    }

    /**
     * The popup takes the anchor's measured width, which is 0 if the anchor has not been measured
     * yet, and opens below the anchor.
     */
    public static PopupWindow showPopupWindow(Context context, @LayoutRes int layoutId, View anchor, boolean isIntercept) {
        PopupWindow popupWindow = new PopupWindow(context);
        Drawable background = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        View contentView = ViewUtils.inflateView(context, layoutId, null);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(isIntercept);
        popupWindow.setWidth(anchor.getMeasuredWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Shows the count as size-12 text on target. Keep the returned BadgeView to hide or update the
     * badge later.
     */
    public static BadgeView showBadge(Context context, View target, int badgeCount) {
        BadgeView badgeView = new BadgeView(context, target);
        badgeView.setText(String.valueOf(badgeCount));
        badgeView.setTextSize(12);
        badgeView.setBadgePosition(2);
        badgeView.show();
        return badgeView;
    }

    /**
     * A null view yields an empty string, not null.
     */
    public static String getTextOrEmpty(TextView view) {
        if (!isNotNull(view)) return "";
        return view.getText().toString();
    }

    public static void setChecked(SwitchCompat switchView, boolean checked) {
        if (!isNotNull(switchView)) return;
        switchView.setChecked(checked);
    }

    /**
     * Returning true consumes every touch event, so the view's own touch and click handling never
     * sees them.
     */
    private static void disableTouch(View view) {
        setTouchListener(view, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * View.setBackground exists only from API 16. The annotation only informs lint, so callers
     * must not reach this method on older devices.
     */
    @TargetApi(16)
    public static void setBackground(View view, Drawable drawable) {
        if (!isNotNull(view)) return;
        view.setBackground(drawable);
    }

    /**
     * A null listener leaves any listener already on the view unchanged, so this method cannot
     * clear one. Otherwise each click is routed through SafeClickListener's onSafeClick.
     */
    public static void setOnClickListenerSafe(View view, final View.OnClickListener listener) {
        if (!isNotNull(view) || !isNotNull(listener)) return;
        view.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                listener.onClick(v);
            }

        });
    }

    public static void setTouchListener(View view, View.OnTouchListener listener) {
        if (!isNotNull(view)) return;
        view.setOnTouchListener(listener);
    }

    /**
     * false maps to GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    public static void setVisible(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes direct children only, and leaves AppBarLayout children as they are.
     */
    public static void setChildrenVisibility(ViewGroup viewGroup, int visibility) {
        if (!isNotNull(viewGroup)) return;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) continue;
            setVisibility(child, visibility);
        }
    }

    public static void addChild(ViewGroup viewGroup, View childView) {
        if (!isNotNull(viewGroup) || !isNotNull(childView)) return;
        viewGroup.addView(childView);
    }

    /**
     * Also requires non-null layout params; if any argument is null, nothing is added.
     */
    public static void addChild(ViewGroup viewGroup, View childView, ViewGroup.LayoutParams layoutParams) {
        if (!isNotNull(viewGroup) || !isNotNull(childView) || !isNotNull(layoutParams)) return;
        viewGroup.addView(childView, layoutParams);
    }

    public static void setChecked(CheckBox checkBox, boolean checked) {
        if (!isNotNull(checkBox)) return;
        checkBox.setChecked(checked);
    }


    public static void setChecked(CheckedTextView checkedTextView, boolean checked) {
        if (!isNotNull(checkedTextView)) return;
        checkedTextView.setChecked(checked);
    }

    public static void addTextWatcher(EditText editText, TextWatcher textWatcher) {
        if (!isNotNull(editText)) return;
        editText.addTextChangedListener(textWatcher);

    }

    public static void setImageResource(ImageView imageView, @DrawableRes int resId) {
        if (!isNotNull(imageView)) return;
        imageView.setImageResource(resId);

    }

    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (!isNotNull(imageView)) return;
        imageView.setImageBitmap(bitmap);

    }

    public static void setChecked(RadioButton radioButton, boolean checked) {
        if (!isNotNull(radioButton)) return;
        radioButton.setChecked(checked);
    }

    /**
     * DIP units ignore the user's font scale, unlike the sp units that TextView.setTextSize(float)
     * uses.
     */
    public static void setTextSizeDp(TextView textView, float size) {
        if (!isNotNull(textView)) return;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public static void setTextRes(TextView textView, @StringRes int resId) {
        if (!isNotNull(textView)) return;
        textView.setText(resId);
    }

    /**
     * For an EditText, a posted task moves the cursor to the end after the current message is
     * handled. text must then be non-null, because that task reads its length.
     */
    public static void setTextSafe(final TextView textView, final CharSequence text) {
        if (!isNotNull(textView)) return;
        textView.setText(text);
        if (textView instanceof EditText) {
            textView.post(new Runnable() {
                @Override
                public void run() {
                    ((EditText) textView).setSelection(text.length());
                }
            });
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public static void setViewId(View view, @IdRes int id) {
        if (!isNotNull(view)) return;
        view.setId(id);
    }

    public static void setTag(View view, Object obj) {
        if (!isNotNull(view)) return;
        view.setTag(obj);
    }

    public static void setEnabled(View view, boolean enabled) {
        if (!isNotNull(view)) return;
        view.setEnabled(enabled);
    }

    /**
     * removeView leaves viewGroup unchanged when childView is not one of its children.
     */
    public static void removeChild(ViewGroup viewGroup, View childView) {
        if (!isNotNull(viewGroup) || !isNotNull(childView)) return;
        viewGroup.removeView(childView);
    }

    public static void setTextColor(TextView textView, int color) {
        if (!isNotNull(textView)) return;
        textView.setTextColor(color);
    }

    public static void appendText(TextView textView, CharSequence text) {
        if (!isNotNull(textView)) return;
        textView.append(text);
    }

    /**
     * A null view counts as empty, as does empty text.
     */
    public static boolean isTextEmpty(TextView textView) {
        return !isNotNull(textView) || TextUtils.isEmpty(textView.getText().toString());
    }

    /**
     * Skips the setVisibility call when the view already has this visibility.
     */
    public static void setVisibility(View view, int visibility) {
        if (!isNotNull(view) || view.getVisibility() == visibility) return;
        view.setVisibility(visibility);

    }

    public static void setBackgroundColor(View view, int color) {
        if (!isNotNull(view)) return;
        view.setBackgroundColor(color);
    }

    public static void setBackgroundResource(View view, @DrawableRes int resId) {
        if (!isNotNull(view)) return;
        view.setBackgroundResource(resId);
    }

}
