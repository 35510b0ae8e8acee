/*
 * Concrete binding for the step-two layout. It collects the root and five views by id into one
 * array, passes them to the abstract parent and stores itself on the root view so later bind calls
 * find it. The layout has no variables and no observed fields. The dirty flag therefore only
 * records whether a rebind is pending, and executeBindings writes nothing to the views.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.ngbt.android.app.R;

public class FragmentStep2CreateEventBindingImpl extends FragmentStep2CreateEventBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these five
        // ids fill slots 1 to 5 and mapBindings is asked for 6 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(com.caldroid.R.id.title, 2);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.languageSpinnerBlock, 3);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.consultantSpinnerBlock, 4);
        sViewsWithIds.put(R.id.calendar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStep2CreateEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and stores each view listed in sViewsWithIds at its
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStep2CreateEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, so no change listener is ever
        // registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on it in its
        // place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the single pending full rebind; the all-ones starting
                // value is replaced here during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, so hasPendingBindings returns false afterwards; no
            // view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
