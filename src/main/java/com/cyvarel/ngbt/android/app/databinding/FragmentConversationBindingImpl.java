/*
 * Binds the conversation layout, a LinearLayout root whose TextView shows the entity's subject,
 * plus an included new-message layout with its own binding. The setters store the entity, model
 * and answer-access flag, each setting one dirty bit and scheduling a rebind. executeBindings then
 * pushes only the values whose bits, or the full-refresh bit 0x10, are set. The included binding
 * is observed as local field 0, shares the lifecycle owner, and rebinds with this one.
 */
package com.cyvarel.ngbt.android.app.databinding;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentConversationBindingImpl extends FragmentConversationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has six entries to match the six binding slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Records that the root at slot 0 contains one include of layout_conversation_new_message,
        // whose binding goes into slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_conversation_new_message"},
            new int[] {2},
            new int[] {com.cyvarel.ngbt.android.app.R.layout.layout_conversation_new_message});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root, 1 for the untagged-by-id subject TextView, 2 for the included
        // binding, and 3 to 5 for the ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 lets the included binding be observed as field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.cyvarel.ngbt.android.app.databinding.LayoutConversationNewMessageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The subject TextView has no id, so it is found by its binding tag and held only
        // privately.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of the included one, so its rebinds are driven from
        // here.
        setContainedBinding(this.newMessageLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so all
                // three values are pushed on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, because it holds its own dirty state.
        newMessageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (newMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared in turn, and an unknown id leaves variableSet false so the caller can
        // tell it was not applied.
        if (BR.entity == variableId) {
            setEntity((com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel) variable);
        }
        else if (BR.hasAccessToAnswer == variableId) {
            setHasAccessToAnswer((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // OR-ing keeps bits set by other setters since the last pass; for example, setEntity
            // followed by setModel leaves 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        // requestRebind defers executeBindings, so several setters called in a row are applied in
        // one pass.
        super.requestRebind();
    }
    public void setModel(@Nullable com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setHasAccessToAnswer(@Nullable java.lang.Boolean HasAccessToAnswer) {
        this.mHasAccessToAnswer = HasAccessToAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasAccessToAnswer);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to the included binding lets its own lifecycle-aware bindings follow
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        newMessageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included binding, registered through the field count of 1 given to
            // the superclass.
            case 0 :
                return onChangeNewMessageLayout((com.cyvarel.ngbt.android.app.databinding.LayoutConversationNewMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewMessageLayout(com.cyvarel.ngbt.android.app.databinding.LayoutConversationNewMessageBinding NewMessageLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to any single property
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Values are copied from the fields after the flags are taken, so a setter racing with
        // this pass at worst triggers one more pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity entity = mEntity;
        java.lang.String entitySubject = null;
        com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel model = mModel;
        java.lang.Boolean hasAccessToAnswer = mHasAccessToAnswer;

        // 0x12 is the entity bit 0x2 plus the full-refresh bit 0x10; with flags 0x4 after only
        // setModel, 0x4 & 0x12 is 0, so the subject is left alone.
        if ((dirtyFlags & 0x12L) != 0) {



                // A null entity leaves entitySubject null, and null is what gets set on the
                // TextView.
                if (entity != null) {
                    // read entity.subject
                    entitySubject = entity.getSubject();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entitySubject);
        }
        // 0x18 is the hasAccessToAnswer bit 0x8 plus 0x10, so the value is forwarded only when it
        // changed or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.newMessageLayout.setHasAccessToAnswer(hasAccessToAnswer);
        }
        // 0x14 is the model bit 0x4 plus 0x10. A change flagged by bit 0x1 matches none of the
        // three masks and only leads to the call below.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            this.newMessageLayout.setModel(model);
        }
        // Runs the included binding's pending pass now, so values forwarded above appear on screen
        // in the same frame.
        executeBindingsOn(newMessageLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newMessageLayout
        flag 1 (0x2L): entity
        flag 2 (0x4L): model
        flag 3 (0x8L): hasAccessToAnswer
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
