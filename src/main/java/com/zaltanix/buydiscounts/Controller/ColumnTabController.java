/*
 * Builds a horizontal category tab strip and a matching pager of column fragments, and keeps the
 * two in step. setUp must run first: it loads tab titles from the stored classify beans, or from
 * the column string array when none are stored, creates one ColumnFragment per title, installs the
 * pager adapter and this object as page listener, then builds the tab views through addTabs. A tab
 * click restyles the tabs and moves the pager, and a page change calls updateTabSelection, which
 * restyles the tabs and scrolls the strip to center the chosen one. Tab i and page i match because
 * both are built from tabTitles in the same order.
 */
package com.zaltanix.buydiscounts.Controller;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.base.BaseFragment;
import com.zaltanix.buydiscounts.entity.bean.ColumnClassify;
import com.zaltanix.buydiscounts.ui.adapter.ColumnPagerAdapter;
import com.zaltanix.buydiscounts.ui.fragment.ColumnFragment;
import com.zaltanix.buydiscounts.ui.view.ColumnHorizontalScrollView;
import com.zaltanix.buydiscounts.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * Tab 布局控制
 */
public class ColumnTabController implements ViewPager.OnPageChangeListener {
    /**
     * Screen width in pixels, filled by addTabs and used by updateTabSelection to center a tab; it
     * stays 0 until setUp has run.
     */
    private int screenWidth = 0;
    private int tabWidth = 0;
    private ColumnHorizontalScrollView scrollView;
    private Activity activity;
    /** 初始化导航标题 **/
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Holds only the most recently created tab; click handling and selection work through
     * tabContainer instead.
     */
    private TextView tabView;
    /** 初始化分页 **/
    private ArrayList<ColumnFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Stored categories; bean i-1 backs tab i, because tab 0 is the first entry of the column
     * array.
     */
    private List<ColumnClassify.DataBean> classifyBeans = new ArrayList<>();
    /**
     * Set by setUp and read by updateTabSelection, whose child indexes are the page indexes.
     */
    private ViewGroup tabContainer;


    public ColumnTabController(Activity activity, ColumnHorizontalScrollView scrollView, ViewPager viewPager) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }


    /**
     * 初始化分类Tab
     */
    private void addTabs(ViewGroup tabContainer){
        try {
            screenWidth = AppUtils.getScreenWidth(activity);

            tabWidth = screenWidth / 7;
            scrollView.init(activity, screenWidth, tabContainer, null, null, null, null);

            // One TextView per title, inserted at index i so the child order follows the title
            // order and the page order.
            for (int i = 0; i < tabTitles.size(); ++i) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                // 18 dp in pixels, e.g. 54 px at density 3.
                layoutParams.leftMargin = (int) (18.0F * AppUtils.getDensity(activity));
                layoutParams.rightMargin = (int) (18.0F * AppUtils.getDensity(activity));

                tabView = new TextView(activity);
                tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tabView.setTextScaleX(1);
                tabView.setTextSize(15);
                tabView.setLayoutParams(layoutParams);
                tabView.setPadding(5, 5, 5, 5);
                // A title that cannot be read leaves its tab hidden instead of showing an empty
                // slot.
                try {
                    tabView.setText(tabTitles.get(i));
                } catch (Exception e) {
                    tabView.setText("");
                    tabView.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                // Tab 0 starts selected to match the pager's first page: accent color, bold text
                // and the ic_remove drawable below the text.
                if (i == 0) {
                    tabView.getPaint().setFakeBoldText(true);
                    tabView.setTextColor(activity.getResources().getColor(R.color.main_bg4));
                    tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.ic_remove));

                } else {
                    tabView.getPaint().setFakeBoldText(false);
                    tabView.setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                    tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // The click walks every child: the clicked view gets the selected look and moves
                // the pager to its index j, and all others are reset. When the page actually
                // changes, onPageSelected runs as well and also scrolls the strip.
                tabView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        for (int j = 0; j < tabContainer.getChildCount(); j++) {
                            TextView childAt = (TextView) tabContainer.getChildAt(j);
                            if (childAt != v) {
                                childAt.setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                                childAt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                childAt.setSelected(false);
                                childAt.getPaint().setFakeBoldText(false);
                            } else {
                                childAt.setTextColor(activity.getResources().getColor(R.color.main_bg4));
                                childAt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.ic_remove));
                                childAt.setSelected(true);
                                childAt.getPaint().setFakeBoldText(true);
                                viewPager.setCurrentItem(j);
                            }
                        }
                    }
                });
                tabContainer.addView(tabView, i, layoutParams);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置Tab
     */

    public void setUp(BaseFragment baseFragment, ViewGroup tabContainer) {

        // With stored beans the first column-array title stays as a leading tab and each bean name
        // follows, e.g. 3 beans give 4 tabs; with none, the whole array is used.
        try {
            this.tabContainer = tabContainer;
            classifyBeans = LitePal.findAll(ColumnClassify.DataBean.class);
            if (classifyBeans != null && classifyBeans.size() > 0) {
                List<String> column = Arrays.asList(activity.getResources().getStringArray(R.array.column));
                tabTitles.add(column.get(0));
                for (ColumnClassify.DataBean bean : classifyBeans) {
                    tabTitles.add(bean.getName());
                }
            } else {
                //默认显示
                tabTitles.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.column)));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Cleared before rebuilding so the fragment list holds exactly one page per title.
            fragments.clear();
            for(int i = 0; i < tabTitles.size(); i++) {
                Bundle data = new Bundle();
                // Page 0 gets "0"; page i gets the id of bean i-1, or "i" with the default titles
                // and no beans.
                data.putString("text", i == 0 || classifyBeans.isEmpty() ? "" + i : "" + classifyBeans.get(i - 1).getProductTypeId());
                ColumnFragment fragment = new ColumnFragment();
                fragment.setArguments(data);
                fragments.add(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            scrollView.setHorizontalScrollBarEnabled(false);
            // The child fragment manager ties the pages to the lifecycle of the hosting fragment.
            ColumnPagerAdapter columnPagerAdapter = new ColumnPagerAdapter(baseFragment.getChildFragmentManager(), fragments);
            viewPager.setAdapter(columnPagerAdapter);
            // An offscreen limit equal to the tab count keeps every page alive once created, so
            // switching tabs does not rebuild pages.
            viewPager.setOffscreenPageLimit(tabTitles.size());
            // Registers this object so swipes reach onPageSelected and the tab strip follows the
            // pager.
            viewPager.setOnPageChangeListener(this);

            addTabs(tabContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 高亮选中的Tab
     * @param position 选中的Tab位置，滚动使其居中显示
     */
    private void updateTabSelection(int position) {
        try {
            for (int i = 0; i < tabContainer.getChildCount(); ++i) {
                TextView textView = (TextView) tabContainer.getChildAt(position);
                if (i == position) {
                    // 如果是当前选中的Tab,设置特定的颜色
                    // 改变字体颜色
                    textView.setTextColor(activity.getResources().getColor(R.color.main_bg4));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(R.drawable.ic_remove));
                    textView.setTextSize(15);
                    textView.getPaint().setFakeBoldText(true);    //选中后字体变粗
                    // Scroll offset that centers the tab: its center minus half the screen, e.g. a
                    // 200 px tab at left 900 on a 1080 px screen gives 100 + 900 - 540 = 460.
                    int scrollPos = textView.getMeasuredWidth() / 2 + textView.getLeft() - screenWidth / 2;
                    scrollView.smoothScrollTo(scrollPos, 0);
                } else {
                    // 否则，把其他Tab下划线去掉，恢复字体颜色
                    TextView otherTextView = (TextView) tabContainer.getChildAt(i);
                    //设置选项全都没选择的时候
                    otherTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    otherTextView.getPaint().setFakeBoldText(false);
                    otherTextView.setTextColor(activity.getResources().getColor(R.color.nb_text_common_h2));
                    otherTextView.setTextSize(15);
                }
                // The selected state follows the same index as the styling so state-based
                // drawables agree with the colors.
                tabContainer.getChildAt(i).setSelected(i == position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only page selection matters to the strip; scroll progress and state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 同步选中页对应的Tab
     * @param position 页的position
     */

    @Override
    public void onPageSelected(int position) {
        // Page index equals tab index, so the position goes straight to the tab styling.
        try {
            updateTabSelection(position);
            viewPager.setCurrentItem(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
