/*
 * Implements the partly solid tile binding. It maps the layout's views into an array, passes them
 * to the base fields, and keeps a set of dirty-flag bits that decides what executeBindings
 * recomputes. setItem and changes to the item's observable counter both set bits and request a
 * rebind. executeBindings then takes and clears the bits under the lock and reads item.counter. It
 * registers a listener on that observable at slot 0, formats the unboxed count into the counter
 * text, and passes whether the count is above zero as the counter's visibility. The flag-mapping
 * comment at the end names each bit.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem;

public class ItemPartlySolidTileBindingImpl extends ItemPartlySolidTileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have an id but no binding expression are listed here; each id maps to
        // its slot in the bindings array. Slots 0 and 1 (the root container and the counter text)
        // are absent, so mapBindings finds them through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.itemImage, 3);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.itemSolidView, 4);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.itemTitle, 5);
        sViewsWithIds.put(R.id.guideline, 6);
    }

    public ItemPartlySolidTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPartlySolidTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one used for item.counter in executeBindings.
        // The casts reorder the array slots into the base constructor's parameters; slot 0 is the
        // root container.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.commonsware.cwac.layouts.AspectLockedFrameLayout) bindings[0]
            );
        // Clearing the tags that mapBindings read removes the binding markers from these views.
        // setRootTag then links the root to this binding so that bind() can find it.
        this.itemCounter.setTag(null);
        this.tileAspectRatioContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. executeBindings tests against 0x7, so this one bit
                // recomputes both the counter text and its visibility.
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
        // 5 is the item's variable id. Any other id returns false, so the caller learns that the
        // variable does not belong to this layout.
        if (5 == variableId) {
            setItem((CounterTileItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CounterTileItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item itself as changed. notifyPropertyChanged(5) informs listeners
            // on this binding, and requestRebind schedules executeBindings instead of running it
            // immediately.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the item.counter observable registered in executeBindings; changes on any
            // other slot are ignored.
            case 0 :
                return onChangeItemCounter((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCounter(androidx.databinding.ObservableField<java.lang.Integer> ItemCounter, int fieldId) {
        // fieldId 0 means the whole observable value changed. Returning true makes the base class
        // schedule a rebind.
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
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemCounterGet = null;
        java.lang.String itemCounterString = null;
        int itemCounterGetUnboxed = 0;
        boolean itemCounterGetInt0 = false;
        com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem item = mItem;
        androidx.databinding.ObservableField<java.lang.Integer> itemCounter = null;

        // Any of the three bits recomputes everything, since the counter text and its visibility
        // both depend on the item and on item.counter.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.counter
                    itemCounter = item.getCounter();
                }
                // Re-registering slot 0 on every pass moves the listener to the current item's
                // counter, or drops it when itemCounter is null.
                updateRegistration(0, itemCounter);


                if (itemCounter != null) {
                    // read item.counter.get()
                    itemCounterGet = itemCounter.get();
                }


                // read safeUnbox(item.counter.get())
                itemCounterGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(itemCounterGet);
                // read DecimalUtils.getFormattedInt(getRoot().getContext(), safeUnbox(item.counter.get()))
                itemCounterString = com.cyvarel.ngbt.android.app.utils.DecimalUtils.getFormattedInt(getRoot().getContext(), itemCounterGetUnboxed);
                // read safeUnbox(item.counter.get()) > 0
                itemCounterGetInt0 = (itemCounterGetUnboxed) > (0);
        }
        // Example: a counter of 3 gives text formatted from 3 and a visibility flag of true. A
        // null item, a null counter, or a value of 0 or below gives false; when the value is null,
        // safeUnbox turns it into 0, so the text is formatted from 0.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCounter, itemCounterString);
            // The boolean passed here is whether the unboxed count is greater than zero.
            com.cyvarel.ngbt.android.app.utils.DataBindingAdapters.setVisibility(this.itemCounter, itemCounterGetInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.counter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
