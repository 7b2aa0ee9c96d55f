/*
 * Replacement for GradientTabStrip (am.widget.gradienttabstrip; not served by any registry): a
 * tab strip joined to a ViewPager. Each tab shows the adapter's title over its normal drawable,
 * with the selected drawable on top at the tab's selection level; while the pager scrolls, the
 * selection fades from one tab to the next. A tab's tag shows when the adapter enables it, and
 * tapping a tab selects its page.
 */
package am.widget.gradienttabstrip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GradientTabStrip extends LinearLayout {
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);
    private static final int SELECTED_COLOR = Color.rgb(0xFF, 0x57, 0x22);

    public interface GradientTabAdapter {
        Drawable getNormalDrawable(int position, Context context);

        Drawable getSelectedDrawable(int position, Context context);

        boolean isTagEnable(int position);

        String getTag(int position);
    }

    private ViewPager pager;

    public GradientTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindViewPager(ViewPager viewPager) {
        pager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        GradientTabAdapter tabs = (GradientTabAdapter) adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createTab(i, adapter.getPageTitle(i), tabs), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (int i = 0; i < getChildCount(); i++) {
                    setSelection(i, i == position ? 1 - offset : i == position + 1 ? offset : 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    setSelection(i, i == position ? 1 : 0);
                }
            }
        });
        for (int i = 0; i < getChildCount(); i++) {
            setSelection(i, i == viewPager.getCurrentItem() ? 1 : 0);
        }
    }

    private View createTab(final int position, CharSequence title, GradientTabAdapter tabs) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        FrameLayout icons = new FrameLayout(getContext());
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        ImageView normal = new ImageView(getContext());
        normal.setImageDrawable(tabs.getNormalDrawable(position, getContext()));
        ImageView selected = new ImageView(getContext());
        selected.setImageDrawable(tabs.getSelectedDrawable(position, getContext()));
        icons.addView(normal, new FrameLayout.LayoutParams(size, size));
        icons.addView(selected, new FrameLayout.LayoutParams(size, size));
        TextView tag = new TextView(getContext());
        tag.setText(tabs.getTag(position));
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundColor(Color.RED);
        tag.setTextSize(9);
        tag.setVisibility(tabs.isTagEnable(position) ? VISIBLE : GONE);
        icons.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(11);
        tab.addView(icons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position, false);
            }
        });
        return tab;
    }

    /** Shows the selected drawable and colour of a tab at a level from 0 (normal) to 1 (selected). */
    private void setSelection(int position, float level) {
        LinearLayout tab = (LinearLayout) getChildAt(position);
        FrameLayout icons = (FrameLayout) tab.getChildAt(0);
        icons.getChildAt(1).setAlpha(level);
        icons.getChildAt(0).setAlpha(1 - level);
        ((TextView) tab.getChildAt(1)).setTextColor(blend(NORMAL_COLOR, SELECTED_COLOR, level));
        tab.setSelected(level > 0.5f);
    }

    private static int blend(int from, int to, float level) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * level),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * level),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * level));
    }
}
