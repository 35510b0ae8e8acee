/*
 * Concrete binding for the step-three layout. Its constructor collects the root and six id-bearing
 * views into an array, hands them to the parent and stores itself on the root view. There are no
 * variables and no observed fields. The dirty flag only says whether a rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.ngbt.android.app.R;

public class FragmentStep3CreateEventBindingImpl extends FragmentStep3CreateEventBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the six ids here take slots 1 to 6 and mapBindings below
        // is asked for 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(com.caldroid.R.id.title, 2);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.detailsBlock, 3);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.consultantSpinnerBlock, 4);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.timeSpinnerBlock, 5);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.descriptionBlock, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStep3CreateEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array in one walk of the tree; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStep3CreateEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable value is read from this layout; the casts pick
        // slots 4, 1, 6, 3, 5 and 2 to match the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.cyvarel.ngbt.android.app.view.description.DescriptionBlock) bindings[6]
            , (com.cyvarel.ngbt.android.app.view.appointment.DetailsBlock) bindings[3]
            , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's layout tag first lets setRootTag put this binding there, which is
        // what bind later finds.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks the pending full rebind; invalidateAll is called during
                // construction, so the all-ones starting value never lasts.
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
            // Only resets the flag so hasPendingBindings reports false; the layout has nothing to
            // bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
