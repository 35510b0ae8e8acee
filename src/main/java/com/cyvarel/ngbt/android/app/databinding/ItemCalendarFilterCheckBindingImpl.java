/*
 * Keeps a filter row in step with its BaseCalendarFilterModel in both directions. setItem and the
 * observed ObservableBoolean fields isChecked and visible set bits in mDirtyFlags, and
 * requestRebind later runs executeBindings, which reads the model and updates only the views whose
 * bits are set. Toggling the CheckBox writes back into isChecked through an inverse listener, and
 * clicking the label calls the model's toggle. All flag reads and writes happen under the instance
 * lock, so changes that arrive while a rebind runs are kept for the next pass.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvarel.ngbt.android.app.R;

/**
 * Implementing Listener lets the click wrapper built in the constructor call back into
 * _internalCallbackOnClick.
 */
public class ItemCalendarFilterCheckBindingImpl extends ItemCalendarFilterCheckBinding implements com.cyvarel.ngbt.android.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone: mapBindings finds the root, label and checkbox by their
        // binding tags and puts them in slots 0, 1 and 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.isChecked
            boolean itemCheckedGet = ((android.widget.CheckBox) check).isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel item = mItem;


            // The write-back is skipped when item or its isChecked is null, so a toggle before
            // setItem only changes the widget.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                // item.isChecked != null
                boolean itemIsCheckedJavaLangObjectNull = false;
                // item.isChecked
                androidx.databinding.ObservableBoolean itemIsChecked = item.isChecked();

                itemIsCheckedJavaLangObjectNull = (itemIsChecked) != (null);
                if (itemIsCheckedJavaLangObjectNull) {




                    // Setting the ObservableBoolean notifies the listener this binding registered
                    // in slot 0, so the change comes back through onChangeItemIsChecked and
                    // schedules a rebind of the checkbox.
                    itemIsChecked.set((itemCheckedGet));
                }
            }
        }
    };

    public ItemCalendarFilterCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCalendarFilterCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes item.isChecked and slot 1 observes item.visible.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.check.setTag(null);
        this.checkedText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.cyvarel.ngbt.android.app.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback2 exists, because the first executeBindings attaches it to the
        // label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is a full invalidation: it is in every mask executeBindings tests (0xd,
                // 0xe, 0xc and 0x8), so the first pass sets every value and is the only kind of
                // pass that attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // 5 is the same property id setItem reports through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (5 == variableId) {
            setItem((com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel Item) {
        // The field is written before the flag so the scheduled pass reads the new item; bit 0x4
        // selects the checkbox, height, text and color updates but not listener setup.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; only slots 0
        // and 1 are used there.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsChecked(androidx.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when its value is set; bit 0x1 limits the
        // next pass to the checkbox state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVisible(androidx.databinding.ObservableBoolean ItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 limits the next pass to the root height.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel item = mItem;


        // A label click with no item does nothing; sourceId is not checked because this wrapper,
        // created with id 1, is the only click callback.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.toggle();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means bits set by changes during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel item = mItem;
        boolean itemVisibleGet = false;
        int checkedTextColor = 0;
        int itemViewTypeV = 0;
        boolean itemIsCheckedGet = false;
        java.lang.String itemUiName = null;
        boolean itemViewTypeIs2 = false;
        int mboundView0Height = 0;
        androidx.databinding.ObservableBoolean itemVisible = null;
        androidx.databinding.ObservableBoolean itemIsChecked = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: the checked state is reread when isChecked fired, the item
            // was replaced, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.isChecked
                        itemIsChecked = item.isChecked();
                    }
                    // Called even with null so the listener on a previous item's isChecked is
                    // dropped when the item is cleared or replaced.
                    updateRegistration(0, itemIsChecked);
                    if (itemIsChecked != null) {
                        // read item.isChecked.get()
                        itemIsCheckedGet = itemIsChecked.get();
                    }
            }


            // 0xe = 0x2 | 0x4 | 0x8 does the same for visibility.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.visible
                        itemVisible = item.getVisible();
                    }
                    updateRegistration(1, itemVisible);
                    if (itemVisible != null) {
                        // read item.visible.get()
                        itemVisibleGet = itemVisible.get();
                    }


                if ((dirtyFlags & 0xeL) != 0) {
                    if(itemVisibleGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read item.visible.get() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0
                    mboundView0Height = ((itemVisibleGet) ? (android.view.ViewGroup.LayoutParams.WRAP_CONTENT) : (0));
            }


            // 0xc = 0x4 | 0x8: text and color read no observable, so they change only when the
            // item is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (item != null) {
                        // read item.viewType
                        itemViewTypeV = item.getViewType();
                    }


                    // read item.viewType == 2
                    itemViewTypeIs2 = (itemViewTypeV) == (2);
                    if((dirtyFlags & 0xcL) != 0) {
                        if(itemViewTypeIs2) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }



                        // read item.viewType == 2 ? @color/txt_color4 : @color/txt_color1
                        checkedTextColor = ((itemViewTypeIs2) ? (getColorFromResource(checkedText, R.color.txt_color4)) : (getColorFromResource(checkedText, R.color.txt_color1)));
                    // With a null item viewType stays 0, so the color is txt_color1 and the text
                    // is null; viewType 2 gives txt_color4.
                    if (item != null) {
                        // read item.getUiName(getRoot().getContext())
                        itemUiName = item.getUiName(getRoot().getContext());
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.check, itemIsCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on full invalidation: no plain listener, plus the inverse listener, so user
            // toggles flow back into item.isChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.check, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkandroidCheckedAttrChanged);
            this.checkedText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, itemUiName);
            this.checkedText.setTextColor(checkedTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: visible true gives WRAP_CONTENT; false, a null visible or a null item gives
            // height 0.
            com.cyvarel.ngbt.android.app.utils.DataBindingAdapters.setHeight(this.mboundView0, mboundView0Height);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
