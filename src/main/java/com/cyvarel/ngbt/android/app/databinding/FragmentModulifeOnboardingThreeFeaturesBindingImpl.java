/*
 * Concrete binding for the three-feature layout. mapBindings fills a seven-slot array, putting the
 * root ConstraintLayout in slot 0 and filling slots 1 to 6 from the id table. The private
 * constructor then reorders those slots into the base constructor's name-ordered parameters. With
 * no variables and no observed fields, the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldroid.R;

public class FragmentModulifeOnboardingThreeFeaturesBindingImpl extends FragmentModulifeOnboardingThreeFeaturesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order follows the layout: title 1, imagesAnchor 2, circleImage1 to 3 in slots 3 to
        // 5, featuresListView 6.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.cyvarel.ngbt.android.app.R.id.imagesAnchor, 2);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.circleImage1, 3);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.circleImage2, 4);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.circleImage3, 5);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.featuresListView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentModulifeOnboardingThreeFeaturesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentModulifeOnboardingThreeFeaturesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: the first parameter, circleImage1, takes bindings[3],
        // while title, the last, takes bindings[1].
        super(bindingComponent, root, 0
            , (com.cyvarel.ngbt.android.app.view.image.CircleImageView) bindings[3]
            , (com.cyvarel.ngbt.android.app.view.image.CircleImageView) bindings[4]
            , (com.cyvarel.ngbt.android.app.view.image.CircleImageView) bindings[5]
            , (com.cyvarel.ngbt.android.app.view.ListLinearLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout uses and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the field
            // starts with every bit set and invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
