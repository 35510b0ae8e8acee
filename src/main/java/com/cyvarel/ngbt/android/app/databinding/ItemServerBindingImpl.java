/*
 * Binds a ServerEntity to the row: its name, store URL and name-with-API-version fill three text
 * views, and clicks on the row go to the bound listener. Setters OR bits into mDirtyFlags under
 * the object lock, notify the property id and request a rebind. executeBindings later snapshots
 * and clears those flags and updates only the views whose inputs changed. The click callback is
 * created once in the constructor and reads both variables only when a click arrives.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing Listener lets the OnClickListener wrapper call back into _internalCallbackOnClick.
 */
public class ItemServerBindingImpl extends ItemServerBinding implements com.cyvarel.ngbt.android.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root row, mapped at index 0 and not exposed through the base class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;

    public ItemServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped by their binding tags: the root row at index 0 and the text views
        // at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from field order: serverStoreUrl is index 3 and serverUrl is index
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serverName.setTag(null);
        this.serverStoreUrl.setTag(null);
        this.serverUrl.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which does not need it
        // because there is only one callback.
        mCallback1 = new com.cyvarel.ngbt.android.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh, and on its own it passes both the 0x5 check and
                // the 0x4 check in executeBindings.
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
        // 5: item, 6: itemClickListener
        if (5 == variableId) {
            setItem((com.cyvarel.ngbt.android.app.server.model.ServerEntity) variable);
        }
        else if (6 == variableId) {
            setItemClickListener((com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cyvarel.ngbt.android.app.server.model.ServerEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // The lock keeps this update from racing with executeBindings, which swaps the flags
            // on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 alone passes neither the 0x5 nor the 0x4 check, so changing only the
            // listener updates no view. The click path still picks up the new field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a flag set during the rest of
            // this pass starts another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvarel.ngbt.android.app.server.model.ServerEntity item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemStoreUrl = null;
        java.lang.String itemServerNameWithApiVersion = null;

        // Mask 0x5 means the item changed (0x1) or a full refresh is due (0x4). For example, flags
        // 0x2 give 0x2 & 0x5 = 0, so the getters are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.storeUrl
                    itemStoreUrl = item.getStoreUrl();
                    // read item.serverNameWithApiVersion
                    itemServerNameWithApiVersion = item.getServerNameWithApiVersion();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full refresh, since the callback object never changes after
            // construction.
            com.cyvarel.ngbt.android.app.utils.DataBindingAdapters.setVisibility(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverStoreUrl, itemStoreUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverUrl, itemServerNameWithApiVersion);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cyvarel.ngbt.android.app.server.model.ServerEntity item = mItem;
        com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener itemClickListener = mItemClickListener;
        boolean itemClickListenerJavaLangObjectNull = false;

        // Only a non-null listener is called, and the item it receives is null if none was bound.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {
            itemClickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
