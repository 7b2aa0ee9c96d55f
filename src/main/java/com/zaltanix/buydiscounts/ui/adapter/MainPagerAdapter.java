/*
 * Supplies the four tabs of the main screen to a ViewPager and a GradientTabStrip: a fresh
 * fragment per page, a title, and a normal and a selected icon. getItem, getPageTitle,
 * getNormalDrawable and getSelectedDrawable all switch on the same position order: home, category,
 * collection, mine. A new tab therefore needs a matching case in all four and a larger getCount.
 * Tags on the strip are switched off.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import am.widget.gradienttabstrip.GradientTabStrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.fragment.CollectFragment;
import com.zaltanix.buydiscounts.ui.fragment.GenreFragment;
import com.zaltanix.buydiscounts.ui.fragment.MyFragment;
import com.zaltanix.buydiscounts.ui.fragment.ShoppingMallFragment;

public class MainPagerAdapter extends FragmentPagerAdapter implements GradientTabStrip.GradientTabAdapter {

    ViewPager viewPager;

    public MainPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A fixed page count; positions 0 to 3 match the switch cases below.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        String title = getPageTitle(position).toString();
        Fragment result;
        switch (position) {
            case 0:
            // The default label shares case 0, so an out-of-range position yields the home
            // fragment instead of leaving result unset.
            default:
                result = new ShoppingMallFragment();
                break;
            case 1:
                result = new GenreFragment();
                break;
            case 2:
                result = new CollectFragment();
                break;
            case 3:
                result = new MyFragment();
        }
        return result;
    }

    @Override
    public boolean isTagEnable(int i) {
        // Disables the tag for every tab; getTag returns null to match.
        return false;
    }

    @Override
    public Drawable getNormalDrawable(int position, Context context) {
        int icon;
        switch (position) {
            case 0:
            default:
                icon = R.mipmap.homepage;
                break;
            case 1:
                icon = R.mipmap.classify;
                break;
            case 2:
                icon = R.mipmap.collect;
                break;
            case 3:
                icon = R.mipmap.my;
                break;
        }
        return android.support.v4.content.ContextCompat.getDrawable(context, icon);
    }



    @Override
    public Drawable getSelectedDrawable(int position, Context context) {
        int bg;
        switch (position) {
            case 0:
            default:
                // The selected state uses the _bg variant of each icon, in the same position order
                // as getNormalDrawable.
                bg = R.mipmap.homepage_bg;
                break;
            case 1:
                bg = R.mipmap.classify_bg;
                break;
            case 2:
                bg = R.mipmap.collect_bg;
                break;
            case 3:
                bg = R.mipmap.my_bg;
                break;
        }
        return android.support.v4.content.ContextCompat.getDrawable(context, bg);
    }


    @Override
    public String getTag(int i) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String result;
        switch (position) {
            case 0:
            default:
                // Titles fall back to the home label for any position outside 1 to 3, matching the
                // fragment and icon defaults.
                result = "首页";
                break;
            case 1:
                result = "分类";
                break;
            case 2:
                result = "收藏";
                break;
            case 3:
                result = "我的";
        }
        return result;
    }
}
