/*
 * Renders a DialogItem as a message list row: subject, body, date, consultant role, a favorite
 * check box and a background colour. Two ObservableBoolean values of the item, isNew and
 * isFavorite, are watched in slots 0 and 1. Their callbacks and setItem set bits 0x1, 0x2 and 0x4
 * in mDirtyFlags, and 0x8 means a full refresh. executeBindings takes the bits and applies three
 * masks: 0xd refreshes colours, background and subject style from isNew; 0xe refreshes the check
 * box from isFavorite; 0xc refreshes the text fields from the item's entity. As a result, toggling
 * favorite never touches text or colours, and a change in read status never parses the body again.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.messenger.list.adapter.DialogItemBindingHelper;
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem;
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity;
import com.cyvarel.ngbt.android.app.network.entity.RoleType;
import com.cyvarel.ngbt.android.app.utils.DataBindingAdapters;
import com.cyvarel.ngbt.android.app.utils.StringUtils;
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils;

import java.util.Date;

public class ItemDialogBindingImpl extends ItemDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected: the root ConstraintLayout at index 0, then consultantRole,
        // date, the check box, subject at index 4 and message at index 5. The super call passes
        // them in the field order of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for isNew and 1 for isFavorite.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            );
        this.consultantRole.setTag(null);
        this.date.setTag(null);
        this.favoriteCheckBox.setTag(null);
        this.message.setTag(null);
        this.root.setTag(null);
        this.subject.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks, so one invalidation rebinds every view.
                mDirtyFlags = 0x8L;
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
        // Only this id is accepted; any other id returns false and nothing is stored.
        if (5 == variableId) {
            setItem((DialogItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DialogItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 also falls inside all three masks, so a new item rebinds the whole row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so 0 routes to
        // isNew and 1 routes to isFavorite.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsNew((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemIsFavorite((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsNew(ObservableBoolean ItemIsNew, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableBoolean reports; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsFavorite(ObservableBoolean ItemIsFavorite, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing the bits under the lock means a callback that fires during the
            // pass sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogItem item = mItem;
        Date itemEntityLastMessageDate = null;
        boolean itemIsFavoriteGet = false;
        int itemIsNewTxtColor2ItemIsNewMessageTextUnwatched = 0;
        ObservableBoolean itemIsFavorite = null;
        String itemEntityBody = null;
        String itemEntityOtherConsultantRole = null;
        String itemEntitySubject = null;
        boolean itemEntityIsGroupEmail = false;
        RoleType itemEntityRoleType = null;
        int itemIsNewTxtColor4ItemIsNewTxtColor1 = 0;
        ColorDrawable roleBackground = null;
        String itemEntityOtherConsultantRoleTypeRoleForMessageViewContextItemEntityOtherConsultantRoleItemEntityGroupEmail = null;
        Spanned itemEntityBodyFlag = null;
        ObservableBoolean itemIsNew = null;
        boolean itemIsNewGet = false;
        int itemIsNewTextStyle = 0;
        String itemEntityLastMessageDateViewContext = null;
        int itemIsNewMessageTextUnwatchedItemIsNewTxtColor2 = 0;
        DialogPreviewEntity itemEntity = null;

        // 0xf covers every bit; the nested masks decide what is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {


                    // The entity is read only here, yet the 0xc block below uses it. This works
                    // because 0xc is a subset of 0xd, so whenever the text block runs, this block
                    // has already run.
                    if (item != null) {
                        // read item.isNew()
                        itemIsNew = item.isNew();
                        // read item.entity
                        itemEntity = item.getEntity();
                    }
                    // Registering on every pass moves the listener from a previous item's isNew to
                    // the current one, or drops it when the value is null.
                    updateRegistration(0, itemIsNew);


                    // read item.isNew().get()
                    if (itemIsNew != null) {
                        itemIsNewGet = itemIsNew.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemIsNewGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // The colours swap with isNew. When new, message uses message_text_unwatched,
                    // date uses txt_color2 and subject uses txt_color4. When not new, or when
                    // isNew is null, message uses txt_color2, date uses message_text_unwatched and
                    // subject uses txt_color1.
                    itemIsNewMessageTextUnwatchedItemIsNewTxtColor2 = itemIsNewGet ? getColorFromResource(message, R.color.message_text_unwatched) : getColorFromResource(message, R.color.txt_color2);
                    itemIsNewTxtColor2ItemIsNewMessageTextUnwatched = itemIsNewGet ? getColorFromResource(date, R.color.txt_color2) : getColorFromResource(date, R.color.message_text_unwatched);
                    itemIsNewTxtColor4ItemIsNewTxtColor1 = itemIsNewGet ? getColorFromResource(subject, R.color.txt_color4) : getColorFromResource(subject, R.color.txt_color1);
                    // Group email is read here as well because the background depends on it
                    // together with the new state, even when only isNew changed and the 0xc block
                    // is skipped.
                    if (itemEntity != null) {
                        // read item.entity.isGroupEmail()
                        itemEntityIsGroupEmail = itemEntity.isGroupEmail();
                    }
                    // read DialogItemBindingHelper.getDialogColor(getRoot().getContext(), item.isNew().get(), item.entity.isGroupEmail())
                    roleBackground = DialogItemBindingHelper.getDialogColor(getRoot().getContext(), itemIsNewGet, itemEntityIsGroupEmail);
                    // subject text style: 1 while the dialog is new, 0 otherwise
                    itemIsNewTextStyle = itemIsNewGet ? 1 : 0;
            }
            // Bit 0x1 alone does not reach this block, so a change in read status keeps the
            // current texts. When the block does run, the body is converted from HTML into a
            // Spanned before it reaches the message view.
            if ((dirtyFlags & 0xcL) != 0) {

                if (itemEntity != null) {
                    // read item.entity.roleType
                    itemEntityRoleType = itemEntity.getRoleType();
                    // read item.entity.otherConsultantRole
                    itemEntityOtherConsultantRole = itemEntity.getOtherConsultantRole();
                    // read item.entity.lastMessageDate
                    itemEntityLastMessageDate = itemEntity.getLastMessageDate();
                    // read item.entity.body
                    itemEntityBody = itemEntity.getBody();
                    // read item.entity.isGroupEmail()
                    itemEntityIsGroupEmail = itemEntity.isGroupEmail();
                    // read item.entity.subject
                    itemEntitySubject = itemEntity.getSubject();
                }


                    // read DateFormatUtils.getMessageDate(getRoot().getContext(), item.entity.lastMessageDate)
                    itemEntityLastMessageDateViewContext = DateFormatUtils.getMessageDate(getRoot().getContext(), itemEntityLastMessageDate);
                    // read StringUtils.fromHtml(item.entity.body)
                    itemEntityBodyFlag = StringUtils.fromHtml(itemEntityBody);


                    // read item.entity.roleType.getRoleForMessage(context, item.entity.otherConsultantRole, item.entity.isGroupEmail())
                    if (itemEntityRoleType != null) {
                        // With a null entity or a null role type, the role text stays null and is
                        // set as null.
                        itemEntityOtherConsultantRoleTypeRoleForMessageViewContextItemEntityOtherConsultantRoleItemEntityGroupEmail = itemEntityRoleType.getRoleForMessage(getRoot().getContext(), itemEntityOtherConsultantRole, itemEntityIsGroupEmail);
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                    if (item != null) {
                        // read item.isFavorite()
                        itemIsFavorite = item.isFavorite();
                    }
                    // Slot 1 follows the current item's isFavorite, as slot 0 does for isNew.
                    updateRegistration(1, itemIsFavorite);


                    // read item.isFavorite().get()
                    if (itemIsFavorite != null) {
                        itemIsFavoriteGet = itemIsFavorite.get();
                    }
        }
        // The date gets its colour here and its text in the 0xc block, so a change in read status
        // recolours the date without rewriting it.
        if ((dirtyFlags & 0xdL) != 0) {

            this.date.setTextColor(itemIsNewTxtColor2ItemIsNewMessageTextUnwatched);
            this.message.setTextColor(itemIsNewMessageTextUnwatchedItemIsNewTxtColor2);
            ViewBindingAdapter.setBackground(this.root, roleBackground);
            this.subject.setTextColor(itemIsNewTxtColor4ItemIsNewTxtColor1);
            DataBindingAdapters.setTextStyle(this.subject, itemIsNewTextStyle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the checked state is pushed here, from the item to the view.
            CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, itemIsFavoriteGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Null values from a null item or a null entity reach setText unchanged.
            TextViewBindingAdapter.setText(this.consultantRole, itemEntityOtherConsultantRoleTypeRoleForMessageViewContextItemEntityOtherConsultantRoleItemEntityGroupEmail);
            TextViewBindingAdapter.setText(this.date, itemEntityLastMessageDateViewContext);
            TextViewBindingAdapter.setText(this.message, itemEntityBodyFlag);
            TextViewBindingAdapter.setText(this.subject, itemEntitySubject);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
