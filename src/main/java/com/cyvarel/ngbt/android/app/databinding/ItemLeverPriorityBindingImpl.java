/*
 * Binds one lever-priority list row (a checkbox, a lever icon and name, an elevated frame and a
 * clickable inner layout) to a LeverPriorityModel item and an Integer position. Setters and
 * observable callbacks OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks they
 * hit. The model's two ObservableBooleans are watched through local fields 0 and 1, so a change to
 * either re-enters this cycle. Input flows back two ways: the checkbox's inverse listener writes
 * into item.isChecked, and a click on the inner layout calls item.toggle().
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel;

public class ItemLeverPriorityBindingImpl extends ItemLeverPriorityBinding implements com.cyvarel.ngbt.android.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers

    private InverseBindingListener checkandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the checkbox state back into item.isChecked. If the item or its isChecked
        // observable is null, the change is dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of item.checked
            boolean itemCheckedJavaLangObjectNull = false;
            // item
            LeverPriorityModel item = mItem;
            // item.checked != null
            boolean itemCheckedJavaLangObjectNullUnbox = false;
            // item.checked
            ObservableBoolean itemChecked = null;
            // check.isChecked()
            boolean checkIsChecked = false;


            // item != null
            itemCheckedJavaLangObjectNull = (item) != (null);
            // check.isChecked()
            checkIsChecked = check.isChecked();
            if (itemCheckedJavaLangObjectNull) {

                itemChecked = item.isChecked();

                itemCheckedJavaLangObjectNullUnbox = (itemChecked) != (null);
                if (itemCheckedJavaLangObjectNullUnbox) {


                    itemChecked.set(((boolean) (checkIsChecked)));
                }
            }
        }
    };

    /**
     * mapBindings fills a five-slot array from root. Both lookup tables are null, so each slot is
     * filled from a view's binding tag, not found by id.
     */
    public ItemLeverPriorityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 2, 4 and 3 go to the base class as check, leverIcon and leverName, in the base
     * constructor's parameter order. Slot 0 is the root FrameLayout and slot 1 the inner
     * LinearLayout. The 2 passed up is the count of observed local fields, matching ids 0 and 1 in
     * onFieldChange.
     */
    private ItemLeverPriorityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each of these five views.
        this.check.setTag(null);
        this.leverIcon.setTag(null);
        this.leverName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.cyvarel.ngbt.android.app.generated.callback.OnClickListener(this, 1);
        // Must come after every view field is set: it replaces the all-ones starting value of
        // mDirtyFlags with 0x10 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the one-time setup flag. Every mask tested in executeBindings (0x17,
                // 0x15, 0x14, 0x18, 0x10) contains it, so a full invalidation refreshes every view
                // and also attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the setup flag included, means executeBindings has not yet consumed a
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 8 are the ids that setItem and setPosition announce through
        // notifyPropertyChanged. Any other id is ignored and reported as false, so the caller
        // learns this layout has no such variable.
        if (5 == variableId) {
            setItem((com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel) variable);
        }
        else if (8 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x4 falls inside masks 0x17, 0x15 and 0x14. A new item therefore refreshes the
            // checked state, elevation, icon, name and the enabled look, and moves both observable
            // registrations to the new item's booleans.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Flag 0x8 hits only mask 0x18 (with setup), so a position change recomputes nothing
            // but the icon tint.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the first argument to updateRegistration in executeBindings: 0 is
        // item.isChecked and 1 is item.isCheckingLimitReached. Returning true tells the caller
        // that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsCheckingLimitReached((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsChecked(androidx.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean reports when its value is set. Any other
        // property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsCheckingLimitReached(androidx.databinding.ObservableBoolean ItemIsCheckingLimitReached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0x2 appears only in mask 0x17, so a limit change recomputes only the
                    // enabled look and, where needed, re-reads isChecked through the 0x80 path.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a setter that runs during the bind sets
        // its bit again, and the next pass picks it up instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemLeverTypeNameRes = 0;
        int itemLeverTypeIconRes = 0;
        float androidXAppCompatImplContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullLangContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullY = 0f;
        boolean itemIsChecked = false;
        com.cyvarel.ngbt.android.app.network.entity.levers.LeverType itemLeverType = null;
        com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel item = mItem;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsChecked = false;
        java.lang.Integer position = mPosition;
        androidx.databinding.ObservableBoolean itemIsChecked1 = null;

        boolean itemIsCheckingLimitReachedInverse = false;
        androidx.databinding.ObservableBoolean itemIsCheckingLimitReached = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsCheckedInverse = false;
        boolean itemIsCheckingLimitReached1 = false;

        // 0x17 covers isChecked, isCheckingLimitReached, item and setup. A position-only change
        // (0x8) skips every model read.
        if ((dirtyFlags & 0x17L) != 0) {



                // Runs on an isChecked or item change, or on setup. A null item leaves
                // itemIsChecked1 null and itemIsChecked false.
                if ((dirtyFlags & 0x15L) != 0) {
                        if (item != null) {
                            // read item.isChecked
                            itemIsChecked1 = item.isChecked();
                        }
                    // Registering on each pass, even with null, keeps local field 0 tied to the
                    // current item's isChecked, so later set() calls on it reach onFieldChange.
                    updateRegistration(0, itemIsChecked1);


                    if (itemIsChecked1 != null) {
                        // read item.isChecked.get()
                        itemIsChecked = itemIsChecked1.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(itemIsChecked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                        // read androidxDatabindingViewDataBindingSafeUnbox(item.isChecked.get())
                        androidxDatabindingViewDataBindingSafeUnboxItemIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(itemIsChecked);
                    // Checked rows take default_half_padding as their elevation and unchecked rows
                    // take zero_dp. For example, a null item gives itemIsChecked false, so the
                    // elevation is zero_dp.
                    if(androidxDatabindingViewDataBindingSafeUnboxItemIsChecked) {
                    // read @dimen/default_half_padding
                    androidXAppCompatImplContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullLangContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullY = mboundView0.getResources().getDimension(R.dimen.default_half_padding);
                    }
                    else {
                    // read @dimen/zero_dp
                    androidXAppCompatImplContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullLangContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullY = mboundView0.getResources().getDimension(R.dimen.zero_dp);
                    }
                }

                // Icon and name resources come from item.leverType. With a null item or a null
                // lever type, both stay 0.
                if ((dirtyFlags & 0x14L) != 0) {
                        if (item != null) {
                            // read item.leverType
                            itemLeverType = item.getLeverType();
                        }


                        if (itemLeverType != null) {
                            // read item.leverType.nameRes
                            itemLeverTypeNameRes = itemLeverType.getNameRes();
                            // read item.leverType.iconRes
                            itemLeverTypeIconRes = itemLeverType.getIconRes();
                        }
                }

                // The limit flag is read on every mask-0x17 change, and its negation decides below
                // whether the enabled look depends on isChecked at all.
                if ((dirtyFlags & 0x17L) != 0) {
                        if (item != null) {
                            // read item.isCheckingLimitReached
                            itemIsCheckingLimitReached = item.isCheckingLimitReached();
                        }
                    updateRegistration(1, itemIsCheckingLimitReached);


                    if (itemIsCheckingLimitReached != null) {
                        // read item.isCheckingLimitReached.get()
                        itemIsCheckingLimitReached1 = itemIsCheckingLimitReached.get();
                    }
                        // read !item.isCheckingLimitReached.get()
                        itemIsCheckingLimitReachedInverse = !itemIsCheckingLimitReached1;
                if((dirtyFlags & 0x17L) != 0) {
                    // Flag 0x80 marks the limit-reached case, the only case in which the enabled
                    // look needs isChecked.
                    if(itemIsCheckingLimitReachedInverse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                }

        }

        // A null position unboxes to 0. LeverColorUtil then maps the position to a color resource,
        // which reuses the same int variable and later tints the icon.
        if ((dirtyFlags & 0x18L) != 0) {

                    // read androidxDatabindingViewDataBindingSafeUnbox(position)
                    androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

                // read com.cyvarel.ngbt.android.app.utils.LeverColorUtil.getColorRes(androidx.databinding.ViewDataBinding.safeUnbox(position))
                androidxDatabindingViewDataBindingSafeUnboxPosition = com.cyvarel.ngbt.android.app.utils.LeverColorUtil.getColorRes(androidxDatabindingViewDataBindingSafeUnboxPosition);
        }
        // Reached when the limit is reached, including when only the limit flag changed and the
        // 0x15 block skipped the isChecked read. Example: the limit flips to true on a checked
        // row, so this block reads true and the enabled value stays true.
        if ((dirtyFlags & 0x80L) != 0) {

                    if (item != null) {
                        // read item.isChecked
                        itemIsChecked1 = item.isChecked();
                    }
                updateRegistration(0, itemIsChecked1);


                if (itemIsChecked1 != null) {
                    // read item.isChecked.get()
                    itemIsChecked = itemIsChecked1.get();
                }
        }
        // The row counts as enabled while the limit is not reached, or once it is reached, only if
        // the row is already checked. A reached limit on an unchecked row gives false, and that
        // value goes to setViewFakeEnabledByAlpha for the inner layout.
        if ((dirtyFlags & 0x17L) != 0) {

                // read !item.isCheckingLimitReached.get() ? true : item.isChecked.get()
                androidxDatabindingViewDataBindingSafeUnboxItemIsCheckedInverse = itemIsCheckingLimitReachedInverse ? true : itemIsChecked;
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.check, itemIsChecked);
            // View.setElevation exists only from API 21, so older builds still update the checkbox
            // but skip the elevation.
            if (getBuildSdkInt() >= 21) {
                this.mboundView0.setElevation(androidXAppCompatImplContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullLangContextGetResourcesGetDimensionItemIsCheckedJavaLangObjectNullY);
            }
        }
        // Only the setup flag attaches the listeners, so they are set once per invalidateAll
        // rather than on every item change. The checkbox gets no direct change listener, only the
        // inverse one.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.check, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkandroidCheckedAttrChanged);
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.leverIcon.setImageResource(itemLeverTypeIconRes);
            this.leverName.setText(itemLeverTypeNameRes);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.cyvarel.ngbt.android.app.utils.DataBindingAdapters.setImageViewTint(this.leverIcon, androidxDatabindingViewDataBindingSafeUnboxPosition);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.cyvarel.ngbt.android.app.utils.DataBindingAdapters.setViewFakeEnabledByAlpha(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxItemIsCheckedInverse);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        // A click that arrives before an item is bound does nothing. Otherwise the model's toggle
        // handles the click.
        if (itemJavaLangObjectNull) {


            item.toggle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.isChecked
        flag 1 (0x2L): item.isCheckingLimitReached
        flag 2 (0x4L): item
        flag 3 (0x8L): position
        flag 4 (0x10L): null
    flag mapping end*/
}
