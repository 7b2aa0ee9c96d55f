/*
 * Wraps the fragment_column2 layout so callers get its root LinearLayout and the TextView ddd as
 * typed fields instead of looking them up by id. Every static inflate and bind route ends in the
 * constructor, which takes the views from the slot array that mapBindings fills using the
 * id-to-slot table built in the static block. The layout declares no variables or expressions, so
 * the dirty-flag methods only record whether a rebind was requested, and executeBindings has
 * nothing to write to the views.
 */
package com.zaltanix.buydiscounts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltanix.buydiscounts.R;

public class FragmentColumn2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView ddd;
    /**
     * Nonzero means a rebind is pending; it is only read and written while holding the lock on
     * this, because executeBindings can run later from requestRebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which
        // mapBindings fills without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ddd, 1);
    }

    public FragmentColumn2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll narrows it to the single bit this layout
        // uses.
        this.mDirtyFlags = -1L;
        // The count 2 sizes the array: slot 0 for the root and slot 1 for ddd, matching the casts
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ddd = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root's tag can then refer to this
        // binding.
        this.mboundView0.setTag(null);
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @NonNull
    public static FragmentColumn2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentColumn2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentColumn2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_column2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentColumn2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentColumn2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_column2, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentColumn2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentColumn2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is set on the layout's root when it is inflated; a view from any other layout
        // fails here with a RuntimeException showing the tag it carried.
        if ("layout/fragment_column2_0".equals(view.getTag())) {
            return new FragmentColumn2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only clears the flags; with no expressions in the layout nothing is applied to the
            // views afterwards.
            this.mDirtyFlags = 0;
        }
    }
}
