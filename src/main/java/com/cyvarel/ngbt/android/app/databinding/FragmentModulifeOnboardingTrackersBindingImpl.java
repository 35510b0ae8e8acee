/*
 * Concrete binding for the trackers layout. mapBindings fills a six-slot array, with slot 0
 * holding the root ConstraintLayout and slots 1 to 5 coming from the id table; the slots are then
 * cast into the base fields. The layout holds no variables or observed fields, so executeBindings
 * has nothing to set and only clears the dirty flag.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldroid.R;

public class FragmentModulifeOnboardingTrackersBindingImpl extends FragmentModulifeOnboardingTrackersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots: title 1, progressViewContainer1 to 3 in slots 2 to 4, featuresListView 5.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.cyvarel.ngbt.android.app.R.id.progressViewContainer1, 2);
        sViewsWithIds.put(com.cyvarel.ngbt.android.app.R.id.progressViewContainer2, 3);
        sViewsWithIds.put(com.cyvarel.ngbt.android.app.R.id.progressViewContainer3, 4);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.featuresListView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentModulifeOnboardingTrackersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentModulifeOnboardingTrackersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // featuresListView comes first in the base constructor but reads bindings[5], the last
        // mapped slot.
        super(bindingComponent, root, 0
            , (com.cyvarel.ngbt.android.app.view.ListLinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the fields are assigned, so the scheduled executeBindings sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, not just 0x1, which covers the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it, since this binding has no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
