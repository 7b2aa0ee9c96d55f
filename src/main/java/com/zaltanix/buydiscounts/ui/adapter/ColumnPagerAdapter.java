/*
 * Pages through a replaceable list of ColumnFragment instances supplied by the caller.
 * setFragments removes the old fragments from the FragmentManager, swaps in the new list and
 * notifies the pager. Because getItemPosition reports every page as gone, the ViewPager then
 * rebuilds all pages from the new list. clearFragments detaches the current fragments without
 * replacing the list.
 */
package com.zaltanix.buydiscounts.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zaltanix.buydiscounts.ui.fragment.ColumnFragment;

import java.util.ArrayList;

public class ColumnPagerAdapter extends FragmentPagerAdapter{

    private FragmentManager fragmentManager;

    private ArrayList<ColumnFragment> fragments;

    /**
     * Leaves the list null, so setFragments must be called before the pager asks for getCount.
     */
    public ColumnPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public ColumnPagerAdapter(FragmentManager fm,ArrayList<ColumnFragment> fragments){
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. On notifyDataSetChanged every page is destroyed and
        // re-created rather than kept in place.
        return -2;
    }

    public ColumnFragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setFragments(ArrayList<ColumnFragment>fragments){
        if (this.fragments != null){
            FragmentTransaction  transaction = fragmentManager.beginTransaction();
            for (ColumnFragment f:this.fragments){
                transaction.remove(f);
            }
            transaction.commit();
            // Runs the removals at once, so the old fragments are gone from the manager before the
            // pager re-instantiates pages and could find them again by tag.
            fragmentManager.executePendingTransactions();
        }
       this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public void clearFragments(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (ColumnFragment fragment:fragments) {
            if(fragment!=null)
                   transaction.detach(fragment);
        }
        // Allowing state loss lets the detach go through even after the host's state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }
}
