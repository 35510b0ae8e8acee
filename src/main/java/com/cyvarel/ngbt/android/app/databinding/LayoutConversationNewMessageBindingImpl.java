/*
 * Keeps a message-composing row in step with a ConversationModel and a hasAccessToAnswer flag. The
 * edit text mirrors model.messageBody in both directions. The send button is enabled only for a
 * non-blank body while attachments are not uploading, and the send layout shows or hides with the
 * flag. Setters and observable callbacks OR bits into mDirtyFlags under a lock and ask for a
 * rebind. executeBindings takes and clears those bits in one step and updates only the views whose
 * masks match. Text the user types flows back through the inverse listener into model.messageBody,
 * which in turn sets a dirty bit for the next pass.
 */
package com.cyvarel.ngbt.android.app.databinding;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * Needed for the unchecked cast of the Object argument to ObservableField<String> in
 * onFieldChange.
 */
@SuppressWarnings("unchecked")
public class LayoutConversationNewMessageBindingImpl extends LayoutConversationNewMessageBinding  {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; each id maps to the slot in the
        // bindings array that the constructor later hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attachmentsContainer, 4);
        sViewsWithIds.put(R.id.addAttachmentButton, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener messageEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text's content changes: it reads the current text and stores it in
        // model.messageBody. With a null model or a null messageBody, the typed text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // Inverse of model.messageBody.get()
            //         is model.messageBody.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageEditText);
            // localize variables for thread safety
            // model.messageBody != null
            boolean modelMessageBodyJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.messageBody
            androidx.databinding.ObservableField<java.lang.String> modelMessageBody = null;
            // model
            com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel model = mModel;
            // model.messageBody.get()
            java.lang.String modelMessageBodyGet = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMessageBody = model.getMessageBody();

                modelMessageBodyJavaLangObjectNull = (modelMessageBody) != (null);
                if (modelMessageBodyJavaLangObjectNull) {




                    // Setting the field notifies this binding through onChangeModelMessageBody,
                    // which marks bit 0x1 so the next pass rewrites the edit text from the model.
                    modelMessageBody.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public LayoutConversationNewMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 6 views, slots 0 to 5, which
        // the private constructor then casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutConversationNewMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch; local ids 0 and 1 are
        // the ones used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.cyvarel.ngbt.android.app.view.edit.EditTextRtl) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.messageEditText.setTag(null);
        this.sendMessageButton.setTag(null);
        this.sendMessageLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10 alone. Every mask in executeBindings (0x14, 0x1b,
                // 0x19, 0x10) contains 0x10, so the next pass refreshes every view and installs
                // the text watcher. mDirtyFlags starts as all ones, so a pass would do the same
                // even without this call.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so a caller can tell it
        // was ignored. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.hasAccessToAnswer == variableId) {
            setHasAccessToAnswer((java.lang.Boolean) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasAccessToAnswer(@Nullable java.lang.Boolean HasAccessToAnswer) {
        this.mHasAccessToAnswer = HasAccessToAnswer;
        synchronized(this) {
            // Bit 0x4 belongs only to mask 0x14, so a new flag value changes just the send
            // layout's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasAccessToAnswer);
        super.requestRebind();
    }
    public void setModel(@Nullable com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1b and 0x19. A new model makes the next pass re-read both of
            // its observable fields, move the listeners to them, and refresh the text and the send
            // button.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the message body field and 1
        // for the uploading flag.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMessageBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsAttachmentsUploading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMessageBody(androidx.databinding.ObservableField<java.lang.String> ModelMessageBody, int fieldId) {
        // Only a whole-field change counts; a change reported under any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 falls in masks 0x19 and 0x1b, so both the edit text and the send
                    // button's enabled state are refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAttachmentsUploading(androidx.databinding.ObservableBoolean ModelIsAttachmentsUploading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0x1b, so only the send button is refreshed.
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
            // Taking and clearing the bits under one lock means a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasAccessToAnswer = mHasAccessToAnswer;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasAccessToAnswer = false;
        int hasAccessToAnswerViewVISIBLEViewGONE = 0;
        com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelMessageBody = null;
        java.lang.String modelMessageBodyGet = null;
        androidx.databinding.ObservableBoolean modelIsAttachmentsUploading = null;
        boolean modelIsAttachmentsUploadingGet = false;
        boolean stringUtilsIsBlankModelMessageBodyGet = false;
        boolean modelMessageBodyNotBlankModelIsAttachmentsUploadingNotGet = false;

        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(hasAccessToAnswer)
                androidxDatabindingViewDataBindingSafeUnboxHasAccessToAnswer = androidx.databinding.ViewDataBinding.safeUnbox(hasAccessToAnswer);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasAccessToAnswer) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(hasAccessToAnswer) ? View.VISIBLE : View.GONE
                hasAccessToAnswerViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHasAccessToAnswer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1b covers the body, the uploading flag, the model and the first-pass bit. Bit 0x4
        // is left out because the flag does not feed these values.
        if ((dirtyFlags & 0x1bL) != 0) {


                // With a null model both fields stay null, which leaves null text and false for
                // uploading below.
                if (model != null) {
                    // read model.messageBody
                    modelMessageBody = model.getMessageBody();
                    // read model.isAttachmentsUploading
                    modelIsAttachmentsUploading = model.isAttachmentsUploading();
                }
                // updateRegistration drops the listener on whatever observable slot 0 held before
                // and listens to the new one. After a model swap, only the current model's fields
                // trigger rebinds; passing null just removes the listener.
                updateRegistration(0, modelMessageBody);
                updateRegistration(1, modelIsAttachmentsUploading);


                if (modelMessageBody != null) {
                    // read model.messageBody.get()
                    modelMessageBodyGet = modelMessageBody.get();
                }
                if (modelIsAttachmentsUploading != null) {
                    // read model.isAttachmentsUploading.get()
                    modelIsAttachmentsUploadingGet = modelIsAttachmentsUploading.get();
                }


                // read StringUtils.isBlank(model.messageBody.get())
                stringUtilsIsBlankModelMessageBodyGet = com.cyvarel.ngbt.android.app.utils.StringUtils.isBlank(modelMessageBodyGet);
                // read !StringUtils.isBlank(model.messageBody.get()) && !model.isAttachmentsUploading.get()
                modelMessageBodyNotBlankModelIsAttachmentsUploadingNotGet = (!stringUtilsIsBlankModelMessageBodyGet) && (!modelIsAttachmentsUploadingGet);
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageEditText, modelMessageBodyGet);
        }
        // The inverse listener is attached as the text watcher only on the first pass (bit 0x10),
        // so it is installed once per binding rather than on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageEditTextandroidTextAttrChanged);
        }
        // Example: body "hi" with uploading false enables the button; the same body while
        // uploading is true disables it.
        if ((dirtyFlags & 0x1bL) != 0) {
            // api target 1

            this.sendMessageButton.setEnabled(modelMessageBodyNotBlankModelIsAttachmentsUploadingNotGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.sendMessageLayout.setVisibility(hasAccessToAnswerViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.messageBody
        flag 1 (0x2L): model.isAttachmentsUploading
        flag 2 (0x4L): hasAccessToAnswer
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(hasAccessToAnswer) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(hasAccessToAnswer) ? View.VISIBLE : View.GONE
    flag mapping end*/
    //end
}
