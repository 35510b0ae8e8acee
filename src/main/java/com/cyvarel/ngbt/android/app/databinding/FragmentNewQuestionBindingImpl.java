/*
 * Binds the new-question form's views to a NewQuestionModel and a recipient list in both
 * directions. Setters and observable-field callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then pushes only the
 * affected values into the spinner, subject, body and send button. Edits in the subject, body and
 * recipient spinner flow back through the three InverseBindingListener fields into the model's
 * observable fields and setter. The send button's enabled state is recomputed from subject, body
 * and upload status, and the upload flag is read only when subject and body are both non-blank.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionBindingAdapters;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionModel;
import com.cyvarel.ngbt.android.app.messenger.question.RecipientItem;
import com.cyvarel.ngbt.android.app.utils.DataBindingAdapters;
import com.cyvarel.ngbt.android.app.utils.StringUtils;

public class FragmentNewQuestionBindingImpl extends FragmentNewQuestionBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have an id but no bound expression to their slots in the bindings
        // array. Slots 5 to 7 follow the tagged slots: 0 root, 1 spinner, 2 subject, 3 body, 4
        // send button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 5);
        sViewsWithIds.put(R.id.addAttachmentButton, 6);
        sViewsWithIds.put(R.id.attachmentsContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener addressToselectedSpinnerItemChanged = new InverseBindingListener() {
        // Runs when the spinner selection changes: it reads the selected RecipientItem back from
        // the spinner and stores it through the model's setter.
        @Override
        public void onChange() {
            // Inverse of model.getRecipientItem()
            //         is model.setRecipientItem((RecipientItem) callbackArg_0)
            RecipientItem modelRecipientItemGet = NewQuestionBindingAdapters.getSpinnerItem(addressTo);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            NewQuestionModel model = mModel;



            // With no model bound yet, the user's selection is dropped rather than stored
            // anywhere.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setRecipientItem(((RecipientItem) modelRecipientItemGet));
            }
        }
    };
    /**
     * Copies the body EditText's current text into the model whenever it changes. If the model or
     * its body field is null, the view keeps the text but nothing reaches the model.
     */
    private InverseBindingListener bodyandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.body
            //         is model.body.set((java.lang.String) callbackArg_0)
            java.lang.String modelBodyGet = TextViewBindingAdapter.getTextString(body);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            NewQuestionModel model = mModel;
            // model.body != null
            boolean modelBodyJavaLangObjectNull = false;
            // model.body
            ObservableField<java.lang.String> modelBody = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelBody = model.getBody();

                modelBodyJavaLangObjectNull = (modelBody) != (null);
                if (modelBodyJavaLangObjectNull) {




                    modelBody.set(((java.lang.String) modelBodyGet));
                }
            }
        }
    };
    /**
     * Same path as the body listener, for the subject field. It is attached by the text watcher
     * installed on a full refresh.
     */
    private InverseBindingListener subjectandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.subject
            //         is model.subject.set((java.lang.String) callbackArg_0)
            java.lang.String modelSubjectGet = TextViewBindingAdapter.getTextString(subject);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            NewQuestionModel model = mModel;
            // model.subject != null
            boolean modelSubjectJavaLangObjectNull = false;
            // model.subject
            ObservableField<java.lang.String> modelSubject = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSubject = model.getSubject();

                modelSubjectJavaLangObjectNull = (modelSubject) != (null);
                if (modelSubjectJavaLangObjectNull) {




                    modelSubject.set(((java.lang.String) modelSubjectGet));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills an 8-slot array: tagged views go into slots 0 to 4, and
     * the views listed in sViewsWithIds go into 5 to 7.
     */
    public FragmentNewQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNewQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding watches: body, subject and
        // isAttachmentsUploading, which match localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.cyvarel.ngbt.android.app.view.edit.EditTextRtl) bindings[2]
            );
        // The tags were only needed by mapBindings to find each view's slot, so they are cleared
        // once the views are captured.
        this.addressTo.setTag(null);
        this.body.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendMessageButton.setTag(null);
        this.subject.setTag(null);
        // Links the root view to this binding so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Schedules the first full bind, which is also the only point where the text watchers
        // below get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask tested in executeBindings contains
                // it. Assigning it rather than ORing it loses nothing, because it already covers
                // every other bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or field callback until the next executeBindings resets the flags
        // to zero.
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
        // Only ids 7 (model) and 9 (recipientItems) are handled. Any other id returns false so the
        // caller knows the variable was not accepted.
        if (7 == variableId) {
            setModel((com.cyvarel.ngbt.android.app.messenger.question.NewQuestionModel) variable);
        }
        else if (9 == variableId) {
            setRecipientItems((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvarel.ngbt.android.app.messenger.question.NewQuestionModel Model) {
        // Only the flag update is locked; mModel is read again when executeBindings runs.
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is inside masks 0x2f, 0x29, 0x28 and 0x2a. A new model therefore refreshes
            // subject, body, hint, spinner selection and button, but not the spinner items.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setRecipientItems(@Nullable java.util.List RecipientItems) {
        this.mRecipientItems = RecipientItems;
        synchronized(this) {
            // 0x10 appears only in mask 0x30, so a new recipient list only reloads the spinner
            // items.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // marks the binding dirty so a rebind gets requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBody((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubject((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelIsAttachmentsUploading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBody(ObservableField<java.lang.String> ModelBody, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, sets the body bit. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubject(ObservableField<java.lang.String> ModelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAttachmentsUploading(ObservableBoolean ModelIsAttachmentsUploading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting inside one lock means a change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBodyGet = null;
        com.cyvarel.ngbt.android.app.messenger.question.NewQuestionModel model = mModel;
        java.lang.String modelUserName = null;
        boolean stringUtilsIsBlankModelSubjectGet = false;
        java.util.List<com.cyvarel.ngbt.android.app.messenger.question.RecipientItem> recipientItems = mRecipientItems;
        ObservableField<java.lang.String> modelBody = null;
        android.content.res.Resources bodyResources = null;
        com.cyvarel.ngbt.android.app.messenger.question.RecipientItem modelRecipientItemGet = null;
        java.lang.String modelSubjectGet = null;
        java.lang.String bodyHint = null;
        boolean stringUtilsIsBlankModelBodyGet1 = false;
        ObservableBoolean modelIsAttachmentsUploading = null;
        boolean modelIsAttachmentsUploadingGet1 = false;
        boolean modelIsAttachmentsUploadingNotGet = false;
        boolean booleanAnd3 = false;
        ObservableField<java.lang.String> modelBody1 = null;
        java.lang.String modelBodyGet1 = null;
        boolean booleanAnd5 = false;
        ObservableField<java.lang.String> modelSubject1 = null;
        boolean stringUtilsIsBlankModelSubjectGet1 = false;

        // 0x2f covers body, subject, upload flag, model and full refresh, and any of them can
        // change the send button's state. That is why subject is re-read on every such pass.
        if ((dirtyFlags & 0x2fL) != 0) {
                    if ((dirtyFlags & 0x29L) != 0) {
                        if (model != null) {
                            // read model.body
                            modelBody = model.getBody();
                        }
                        // Points slot 0 at the current model's body field, so a field from a
                        // previously bound model no longer drives rebinds.
                        updateRegistration(0, modelBody);


                        if (modelBody != null) {
                            // read model.body.get()
                            modelBodyGet = modelBody.get();
                        }
                    }
                    if ((dirtyFlags & 0x28L) != 0) {
                        if (model != null) {
                            // read model.userName
                            modelUserName = model.getUserName();
                            // read model.recipientItem
                            modelRecipientItemGet = model.getRecipientItem();
                        }
                        // read @string/new_question_hint_body
                        bodyResources = body.getResources();
                        // read @string/new_question_hint_body
                        bodyHint = bodyResources.getString(R.string.new_question_hint_body, modelUserName);
                    }
                    if (model != null) {
                        // read model.subject
                        modelSubject1 = model.getSubject();
                    }
                    // Subject is registered on every 0x2f pass, even when only body or upload
                    // changed, so slot 1 always tracks the current model's subject.
                    updateRegistration(1, modelSubject1);


                    if (modelSubject1 != null) {
                        // read model.subject.get()
                        modelSubjectGet = modelSubject1.get();
                    }


                    // read StringUtils.isBlank(model.subject.get())
                    stringUtilsIsBlankModelSubjectGet = StringUtils.isBlank(modelSubjectGet);
                    // read !StringUtils.isBlank(model.subject.get())
                    stringUtilsIsBlankModelSubjectGet1 = !stringUtilsIsBlankModelSubjectGet;
                // 0x200 and 0x100 are local bits that are never stored in mDirtyFlags. They record
                // whether subject is non-blank so the body check can be skipped when it cannot
                // matter.
                if((dirtyFlags & 0x2fL) != 0) {
                    if(stringUtilsIsBlankModelSubjectGet1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // When subject is blank, the body's blank flag stays false. That is harmless, because the
        // && below already fails on the subject.
        if ((dirtyFlags & 0x200L) != 0) {
                if (model != null) {
                    // read model.body
                    modelBody1 = model.getBody();
                }
                updateRegistration(0, modelBody1);


                if (modelBody1 != null) {
                    // read model.body.get()
                    modelBodyGet1 = modelBody1.get();
                }
                // read StringUtils.isBlank(model.body.get())
                stringUtilsIsBlankModelBodyGet1 = StringUtils.isBlank(modelBodyGet1);
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            // read !StringUtils.isBlank(model.subject.get()) && !StringUtils.isBlank(model.body.get())
            booleanAnd5 = ((stringUtilsIsBlankModelSubjectGet1)) && ((!stringUtilsIsBlankModelBodyGet1));
                if((dirtyFlags & 0x2fL) != 0) {
                    if(booleanAnd5) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // The upload flag is read, and slot 2 registered, only on this branch, which requires both
        // texts to be non-blank.
        if ((dirtyFlags & 0x80L) != 0) {
                if (model != null) {
                    // read model.isAttachmentsUploading
                    modelIsAttachmentsUploading = model.isAttachmentsUploading();
                }
                updateRegistration(2, modelIsAttachmentsUploading);


                if (modelIsAttachmentsUploading != null) {
                    // read model.isAttachmentsUploading.get()
                    modelIsAttachmentsUploadingGet1 = modelIsAttachmentsUploading.get();
                }
                // read !model.isAttachmentsUploading.get()
                modelIsAttachmentsUploadingNotGet = !modelIsAttachmentsUploadingGet1;
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            // read !StringUtils.isBlank(model.subject.get()) && !StringUtils.isBlank(model.body.get()) && !model.isAttachmentsUploading.get()
            booleanAnd3 = ((booleanAnd5)) && ((modelIsAttachmentsUploadingNotGet));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Spinner items reload only for a new recipient list or a full refresh.
            DataBindingAdapters.setSpinnerItems(this.addressTo,  recipientItems);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Hands the spinner the model's current recipient plus the inverse listener. The
            // spinner shows model.recipientItem and reports user selections back through
            // addressToselectedSpinnerItemChanged.
            NewQuestionBindingAdapters.setSpinnerSelectionChangedListener(this.addressTo, modelRecipientItemGet, addressToselectedSpinnerItemChanged);
            this.body.setHint(bodyHint);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Body text is rewritten when the body field, the model or the full-refresh bit is
            // dirty.
            TextViewBindingAdapter.setText(this.body, modelBodyGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Watchers are attached only on the full-refresh bit, so once per invalidateAll rather
            // than on every model change. They route each edit to the body and subject inverse
            // listeners.
            TextViewBindingAdapter.setTextWatcher(this.body, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, bodyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.subject, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, subjectandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // Enabled only when subject and body are non-blank and no attachment upload is
            // running.
            this.sendMessageButton.setEnabled(booleanAnd3);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Subject text is rewritten under mask 0x2a: subject field, model or full refresh.
            TextViewBindingAdapter.setText(this.subject, modelSubjectGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.body
        flag 1 (0x2L): model.subject
        flag 2 (0x4L): model.isAttachmentsUploading
        flag 3 (0x8L): model
        flag 4 (0x10L): recipientItems
        flag 5 (0x20L): null
        flag 6 (0x40L): subject and body not blank == false
        flag 7 (0x80L): subject and body not blank == true
        flag 8 (0x100L): subject not blank == false
        flag 9 (0x200L): subject not blank == true
    flag mapping end*/
}
