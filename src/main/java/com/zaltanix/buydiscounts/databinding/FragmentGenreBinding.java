/*
 * Wraps the fragment_genre layout and exposes its views as typed public fields: a TextView, a
 * LinearLayout and a RelativeLayout, an ImageView, and two lists, rvLeft as a plain RecyclerView
 * and rvRight as a CustomRecyclerView. Every inflate and bind route ends in the constructor, which
 * reads the views out of the slot array that mapBindings fills from the id table in the static
 * block. The layout has no variables, so setVariable stores nothing and executeBindings only
 * clears the pending flags.
 */
package com.zaltanix.buydiscounts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;
import com.zaltanix.buydiscounts.ui.view.CustomRecyclerView;

public class FragmentGenreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivSearchFlag;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvLeft;
    @NonNull
    public final CustomRecyclerView rvRight;
    @NonNull
    public final LinearLayout seekLin;
    @NonNull
    public final TextView statusBar;
    @NonNull
    public final RelativeLayout viewSearch;
    /**
     * Nonzero while a rebind is pending; guarded by the lock on this in every method that touches
     * it.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot numbers here must match the indexes cast in the constructor; slot 0, the root,
        // needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.seek_lin, 2);
        sViewsWithIds.put(R.id.view_search, 3);
        sViewsWithIds.put(R.id.iv_search_flag, 4);
        sViewsWithIds.put(R.id.rv_left, 5);
        sViewsWithIds.put(R.id.rv_right, 6);
    }

    public FragmentGenreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit before invalidateAll narrows the value to the single bit this layout
        // uses.
        this.mDirtyFlags = -1L;
        // 7 slots: the root plus the six ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivSearchFlag = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag checked in bind so setRootTag can attach this binding to the root
        // instead.
        this.mboundView0.setTag(null);
        this.rvLeft = (RecyclerView) bindings[5];
        // The cast fails with a ClassCastException if the layout declares a different class for
        // rv_right.
        this.rvRight = (CustomRecyclerView) bindings[6];
        this.seekLin = (LinearLayout) bindings[2];
        this.statusBar = (TextView) bindings[1];
        this.viewSearch = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks the library to schedule executeBindings, which here only resets the flags.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables in this layout, so the value is discarded whatever the id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    @NonNull
    public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds the binding itself.
        return (FragmentGenreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_genre, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.fragment_genre, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGenreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names the layout and its variant; a root from any other layout is rejected with
        // a RuntimeException quoting the tag it had.
        if ("layout/fragment_genre_0".equals(view.getTag())) {
            return new FragmentGenreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the whole rebind, since no expressions are bound.
            this.mDirtyFlags = 0;
        }
    }
}
