/*
 * Binds a BaseCalendarFilterModel to a header row made of a LinearLayout root and one TextView.
 * The row's height follows the item's observable visible flag, and the text shows the item's UI
 * name. setItem and the observable callback set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and pushes only the values they cover. Bit
 * 0x1 marks a visible change, 0x2 a new item and 0x4 a full invalidation, so a visibility toggle
 * resizes the row without reading the name again.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel;
import com.cyvarel.ngbt.android.app.utils.DataBindingAdapters;

public class ItemCalendarFilterHeaderBindingImpl extends ItemCalendarFilterHeaderBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemCalendarFilterHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two views of the layout into an array, with the root at index 0
        // and the TextView at index 1, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCalendarFilterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved; slot 0 holds the item's visible
        // ObservableBoolean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone selects both the height block and the
                // text block of executeBindings.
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
        // Any other id is not handled here, so the caller sees false and nothing is stored.
        if (5 == variableId) {
            setItem((BaseCalendarFilterModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseCalendarFilterModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 falls inside both masks, 0x7 and 0x6, so a new item refreshes the height and the
            // name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through the slot 0 registration when the visible flag changes. fieldId 0 is the
     * whole-value change an ObservableBoolean reports, so only that change sets 0x1 and returns
     * true to trigger a rebind.
     */
    private boolean onChangeItemVisible(ObservableBoolean ItemVisible, int fieldId) {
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
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseCalendarFilterModel item = mItem;
        String itemUiName = null;
        boolean itemVisible = false;
        ObservableBoolean itemVisibleObservable = null;
        int height = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (item != null) {
                        // read item.visible
                        itemVisibleObservable = item.getVisible();
                    }
                    // Slot 0 is registered again on every pass, so the old observable of a
                    // replaced item stops driving this row; a null observable clears the slot.
                    updateRegistration(0, itemVisibleObservable);


                    // A null item or a null observable reads as false, which gives height 0; for
                    // example, visible true gives -2.
                    itemVisible = ViewDataBinding.safeUnbox(itemVisibleObservable != null ? itemVisibleObservable.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // -2 (wrap_content) while visible, 0 otherwise
                    height = itemVisible ? -2 : 0;
        }
        // Mask 0x6 skips the name when only bit 0x1 is set, so toggling visibility does not call
        // getUiName again.
        if ((dirtyFlags & 0x6L) != 0) {



                    if (item != null) {
                        // read item.getUiName(getRoot().getContext())
                        itemUiName = item.getUiName(getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            DataBindingAdapters.setHeight(this.mboundView0, height);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves itemUiName null, and that null is passed on as the text.
            TextViewBindingAdapter.setText(this.mboundView1, itemUiName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
