package com.zaltanix.buydiscounts.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.s;
import android.support.v4.app.u;
import android.view.ViewGroup;

import com.zaltanix.buydiscounts.ui.fragment.ColumnFragment;

import java.util.ArrayList;

/**
 * Pages come from a caller-supplied list of ColumnFragment, and the page count is that list's
 * size. A list must be set before the adapter is queried, because there is no null check on it.
 */
public class ColumnPagerAdapter extends s{

    private p fragmentManager;

    private ArrayList<ColumnFragment> fragments;

    public ColumnPagerAdapter(p fm) {
        super(fm);
        fragmentManager = fm;
    }

    public ColumnPagerAdapter(p fm,ArrayList<ColumnFragment> fragments){
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int a(Object object) {
        return -2;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public ColumnFragment getFragment(int position){
        return fragments.get(position);
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return super.a(container, position);
    }

    /**
     * When an earlier list exists, all of its fragments go into one transaction before the list is
     * replaced. On the first call, when the field is still null, nothing is sent to the fragment
     * manager.
     */
    public void setFragments(ArrayList<ColumnFragment>fragments){
        if (this.fragments != null){
            u  transaction = fragmentManager.a();
            for (ColumnFragment f:this.fragments){
                transaction.a(f);
            }
            transaction.i();
            fragmentManager.c();
        }
       this.fragments = fragments;
        c();
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public Fragment c(int position) {
        return getFragment(position);
    }

    /**
     * Null entries are skipped. The list itself must already be set, since iterating a null field
     * throws NullPointerException.
     */
    public void clearFragments(){
        u transaction = fragmentManager.a();
        for (ColumnFragment fragment:fragments) {
            if(fragment!=null)
                   transaction.b(fragment);
        }
        transaction.j();
    }
}
