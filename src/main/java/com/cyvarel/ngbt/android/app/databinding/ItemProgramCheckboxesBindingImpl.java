/*
 * Binds two answer items to two checkboxes in both directions. From model to view, executeBindings
 * copies each item's title and observable checked state into its checkbox and listens on the two
 * checked observables at slots 0 and 1. From view to model, the two inverse listeners write a
 * checkbox's new state back into the matching item's observable; they are attached on the
 * full-rebind bit that invalidateAll sets. Dirty-flag bits choose which views are refreshed: the
 * setters and observable changes set them, and executeBindings consumes them under a lock. The
 * flag-mapping comment at the end names each bit.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem;

public class ItemProgramCheckboxesBindingImpl extends ItemProgramCheckboxesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone. All three slots (the root layout and both checkboxes)
        // are located through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkboxFirstandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when checkboxFirst's checked state changes. It reads the new state from the view
        // and sets it on firstItem.isChecked(), and does nothing when the item or its observable
        // is null. ObservableBoolean.set notifies only when the value differs, and the resulting
        // rebind writes back a value the checkbox already shows.
        @Override
        public void onChange() {
            // Inverse of firstItem.isChecked()
            //         is firstItem.isChecked().set((androidx.databinding.ObservableBoolean) value)
            boolean callbackArg_0 = checkboxFirst.isChecked();
            // localize variables for thread safety
            // firstItem.isChecked()
            androidx.databinding.ObservableBoolean firstItemIsChecked = null;
            // firstItem != null
            boolean firstItemJavaLangObjectNull = false;
            // firstItem
            com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem firstItem = mFirstItem;



            // The null checks run on the local copy of mFirstItem, so the item cannot change
            // between the check and the call.
            firstItemJavaLangObjectNull = (firstItem) != (null);
            if (firstItemJavaLangObjectNull) {




                firstItemIsChecked = firstItem.isChecked();

                boolean firstItemIsCheckedJavaLangObjectNull = false;

                firstItemIsCheckedJavaLangObjectNull = (firstItemIsChecked) != (null);
                if (firstItemIsCheckedJavaLangObjectNull) {




                    firstItemIsChecked.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener checkboxSecondandroidCheckedAttrChanged = new InverseBindingListener() {
        // Mirrors the first listener for checkboxSecond and mSecondItem, with the same two null
        // guards.
        @Override
        public void onChange() {
            // Inverse of secondItem.isChecked()
            //         is secondItem.isChecked().set((androidx.databinding.ObservableBoolean) value)
            boolean callbackArg_0 = checkboxSecond.isChecked();
            // localize variables for thread safety
            // secondItem
            com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem secondItem = mSecondItem;
            // secondItem.isChecked()
            androidx.databinding.ObservableBoolean secondItemIsChecked = null;
            // secondItem != null
            boolean secondItemJavaLangObjectNull = false;



            secondItemJavaLangObjectNull = (secondItem) != (null);
            if (secondItemJavaLangObjectNull) {




                secondItemIsChecked = secondItem.isChecked();

                boolean secondItemIsCheckedJavaLangObjectNull = false;

                secondItemIsCheckedJavaLangObjectNull = (secondItemIsChecked) != (null);
                if (secondItemIsCheckedJavaLangObjectNull) {




                    secondItemIsChecked.set(callbackArg_0);
                }
            }
        }
    };

    public ItemProgramCheckboxesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root LinearLayout, and 1 and 2 are the first and second checkboxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProgramCheckboxesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for secondItem.isChecked() and 1 for firstItem.isChecked(), as
        // onFieldChange maps them.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        this.checkboxFirst.setTag(null);
        this.checkboxSecond.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit. Every group test in executeBindings includes it, and
                // the 0x10 test that attaches the inverse listeners passes only when this bit is
                // set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 10 select the first and second item; any other id returns false.
        if (2 == variableId) {
            setFirstItem((com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem) variable);
        }
        else if (10 == variableId) {
            setSecondItem((com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFirstItem(@Nullable ProgressAnswerItem FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized(this) {
            // 0x4 marks firstItem. The 0x14 and 0x16 masks include it, so the title, the checked
            // state and the slot 1 registration are all redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSecondItem(@Nullable ProgressAnswerItem SecondItem) {
        this.mSecondItem = SecondItem;
        synchronized(this) {
            // 0x8 marks secondItem. The 0x18 and 0x19 masks include it, so the title, the
            // visibility flag and the checked state are refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the updateRegistration calls: 0 is the second item's observable
            // and 1 is the first's.
            case 0 :
                return onChangeSecondItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFirstItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondItemIsChecked(androidx.databinding.ObservableBoolean SecondItemIsChecked, int fieldId) {
        // Bit 0x1 passes only the 0x19 test, so a change to the second item's checked state
        // refreshes that checkbox's checked state without rereading its title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstItemIsChecked(androidx.databinding.ObservableBoolean FirstItemIsChecked, int fieldId) {
        // Bit 0x2 passes the 0x16 test but not the 0x14 test. Example: a change to
        // firstItem.isChecked() alone gives dirtyFlags 0x2, so the checked state is reread and the
        // title is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a change during this pass set new bits for a
        // further pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstItemTitle = null;
        java.lang.String secondItemTitle = null;
        boolean firstItemIsCheckedGet = false;
        com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem firstItem = mFirstItem;
        com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem secondItem = mSecondItem;
        androidx.databinding.ObservableBoolean secondItemIsChecked = null;
        boolean secondItemJavaLangObjectNull = false;
        boolean secondItemIsCheckedGet = false;
        androidx.databinding.ObservableBoolean firstItemIsChecked = null;

        // 0x16 combines firstItem (0x4), its checked observable (0x2) and the catch-all bit
        // (0x10).
        if ((dirtyFlags & 0x16L) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {

                if (firstItem != null) {
                    // read firstItem.title
                    firstItemTitle = firstItem.getTitle();
                }
            }

                if (firstItem != null) {
                    // read firstItem.isChecked()
                    firstItemIsChecked = firstItem.isChecked();
                }
                // Moves the slot 1 listener to the current item's observable, or clears it when
                // that observable is null.
                updateRegistration(1, firstItemIsChecked);


                if (firstItemIsChecked != null) {
                    // read firstItem.isChecked().get()
                    firstItemIsCheckedGet = firstItemIsChecked.get();
                }
        }
        // 0x19 combines the second item's observable (0x1), secondItem (0x8) and the catch-all bit
        // (0x10).
        if ((dirtyFlags & 0x19L) != 0) {

                if (secondItem != null) {
                    // read secondItem.isChecked()
                    secondItemIsChecked = secondItem.isChecked();
                }
                updateRegistration(0, secondItemIsChecked);


                if (secondItemIsChecked != null) {
                    // read secondItem.isChecked().get()
                    secondItemIsCheckedGet = secondItemIsChecked.get();
                }

            // The title and the null check are redone only when secondItem itself changed or on a
            // full rebind, not on a checked-state change.
            if ((dirtyFlags & 0x18L) != 0) {

                if (secondItem != null) {
                    // read secondItem.title
                    secondItemTitle = secondItem.getTitle();
                }

                // read secondItem != null
                secondItemJavaLangObjectNull = (secondItem) != (null);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null item or observable leaves firstItemIsCheckedGet false, so the box is
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxFirst, firstItemIsCheckedGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkboxFirst, firstItemTitle);
        }
        // The inverse listeners read mFirstItem and mSecondItem when an event fires, so they are
        // not reattached when the items change. The null first argument adds no separate
        // OnCheckedChangeListener.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxFirst, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxFirstandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxSecond, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxSecondandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxSecond, secondItemIsCheckedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkboxSecond, secondItemTitle);
            // The flag passed is true only when secondItem is set.
            com.cyvarel.ngbt.android.app.utils.DataBindingAdapters.setVisibility(this.checkboxSecond, secondItemJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondItem.isChecked()
        flag 1 (0x2L): firstItem.isChecked()
        flag 2 (0x4L): firstItem
        flag 3 (0x8L): secondItem
        flag 4 (0x10L): null
    flag mapping end*/
}
