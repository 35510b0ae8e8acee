/*
 * Keeps a group row's title and completion check mark in step with a
 * ProgressToProcedureGroupModel. setModel and changes to the model's isCompleted observable set
 * dirty bits and request a rebind. executeBindings takes and clears the bits under the lock. It
 * rereads the title only when the model itself changed or on a full rebind, but rereads and
 * re-registers the completion observable for any dirty bit. The flag-mapping comment at the end
 * names each bit.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel;

public class ItemProgramGroupBindingImpl extends ItemProgramGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // verticalView and arrowIcon have ids but no bindings, so they are found by id and go into
        // slots 3 and 4. Slots 0 to 2 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verticalView, 3);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.arrowIcon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemProgramGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProgramGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for model.isCompleted().
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressCheckMark.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit and falls within both the 0x6 and the 0x7 masks, so it
                // refreshes the title and the check mark.
                mDirtyFlags = 0x4L;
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
        // 7 is the model's variable id; any other id returns false.
        if (7 == variableId) {
            setModel((com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ProgressToProcedureGroupModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 marks the model as changed. Both masks include it, so the title and the
            // completion registration are redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsCompleted((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsCompleted(androidx.databinding.ObservableBoolean ModelIsCompleted, int fieldId) {
        // Sets only 0x1, which passes the 0x7 test but not the 0x6 test, so a completion change
        // refreshes the check mark without rereading the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String modelTitle = null;
        boolean modelIsCompletedGet = false;
        com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel model = mModel;
        androidx.databinding.ObservableBoolean modelIsCompleted = null;

        // 0x6 covers the model (0x2) and the catch-all bit (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.isCompleted()
                    modelIsCompleted = model.isCompleted();
                }
                // Moves the slot 0 listener to the current model's observable, or clears it when
                // that observable is null.
                updateRegistration(0, modelIsCompleted);


                if (modelIsCompleted != null) {
                    // read model.isCompleted().get()
                    modelIsCompletedGet = modelIsCompleted.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or observable leaves modelIsCompletedGet false, so the mark is
            // unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.progressCheckMark, modelIsCompletedGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isCompleted()
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
