/*
 * Binds a CounterTileItem's observable counter to the tile's counter text. The value is formatted
 * with the root view's context, and the text view is shown only when the count is above zero. A
 * rebind has three triggers: setItem replacing the item (bit 0x2), the counter's ObservableField
 * firing (bit 0x1, through the registration made in executeBindings), and invalidateAll (bit 0x4).
 * All three pass the single 0x7 check. The flags are shared with executeBindings and are only
 * touched under the object lock.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem;
import com.cyvarel.ngbt.android.app.utils.DataBindingAdapters;
import com.cyvarel.ngbt.android.app.utils.DecimalUtils;

public class ItemTileWithCounterBindingImpl extends ItemTileWithCounterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression are found by id and put in slots 2 to 5.
        // Slots 0 and 1 come from binding tags on the root and the counter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.itemImage, 3);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.itemIcon, 4);
        sViewsWithIds.put(com.fitness.formula.clubs.android.R.id.itemTitle, 5);
    }

    public ItemTileWithCounterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTileWithCounterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observed-field slot, and executeBindings uses it at
        // index 0 for item.counter.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.commonsware.cwac.layouts.AspectLockedFrameLayout) bindings[0]
            );
        // Only the two views found by tag have their tags cleared, because the id-mapped views
        // carry none.
        this.itemCounter.setTag(null);
        this.tileAspectRatioContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: item
        if (5 == variableId) {
            setItem((com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // A new item re-evaluates the counter, and that same pass moves the observer
            // registration to the new item's counter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCounter((androidx.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCounter(androidx.databinding.ObservableField<Integer> ItemCounter, int fieldId) {
        // 0: any property of the observed field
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CounterTileItem item = mItem;
        Integer itemCounterGet = null;
        String itemCounterText = null;
        boolean itemCounterVisible = false;

        // Mask 0x7 covers all three bits, so any change recomputes both the counter text and the
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Integer> counter = null;
            if (item != null) {
                // read item.counter
                counter = item.getCounter();
            }
            // Registering null drops the listener on a previous item's counter. A non-null counter
            // is listened to, and its changes reach onFieldChange with slot 0.
            updateRegistration(0, counter);

            if (counter != null) {
                // read item.counter.get()
                itemCounterGet = counter.get();
            }
            // safeUnbox turns a null counter or a null value into 0. For example, a tile with no
            // item formats 0 and stays hidden.
            int counterValue = ViewDataBinding.safeUnbox(itemCounterGet);
            itemCounterText = DecimalUtils.getFormattedInt(getRoot().getContext(), counterValue);
            // A count of 3 shows the text view, while 0 or any negative count hides it.
            itemCounterVisible = counterValue > 0;
        }
        // This uses the same mask as the block above, so the values computed there are always
        // written in the same pass.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.itemCounter, itemCounterText);
            DataBindingAdapters.setVisibility(this.itemCounter, itemCounterVisible);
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
