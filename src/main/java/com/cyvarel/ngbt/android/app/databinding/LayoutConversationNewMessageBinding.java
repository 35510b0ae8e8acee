/*
 * Typed holder for the conversation new-message layout: attachment and send buttons, an
 * attachments container, an EditTextRtl message field, and the layout around them. It holds two
 * bindable variables, a nullable Boolean for answer access and a ConversationModel. They can only
 * be changed through abstract setters, which the concrete binding implements to record the change
 * and schedule a rebind. Factories inflate layout_conversation_new_message or bind to an existing
 * view, using the default binding component or one the caller supplies.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel;
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl;

public abstract class LayoutConversationNewMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAttachmentButton;

  @NonNull
  public final FrameLayout attachmentsContainer;

  @NonNull
  public final EditTextRtl messageEditText;

  @NonNull
  public final ImageView sendMessageButton;

  @NonNull
  public final LinearLayout sendMessageLayout;

  /**
   * This is a boxed Boolean, so null is a third state separate from false, and callers of the
   * getter must handle it.
   */
  @Bindable
  protected Boolean mHasAccessToAnswer;

  /**
   * This stays null until setModel is called. The getter returns whatever was last set.
   */
  @Bindable
  protected ConversationModel mModel;

  /**
   * The caller passes in views already found in the inflated layout, and each final field is
   * assigned exactly once here.
   */
  protected LayoutConversationNewMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addAttachmentButton, FrameLayout attachmentsContainer,
      EditTextRtl messageEditText, ImageView sendMessageButton, LinearLayout sendMessageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAttachmentButton = addAttachmentButton;
    this.attachmentsContainer = attachmentsContainer;
    this.messageEditText = messageEditText;
    this.sendMessageButton = sendMessageButton;
    this.sendMessageLayout = sendMessageLayout;
  }

  /**
   * The concrete binding implements this: it stores the value, marks it dirty and requests a
   * rebind.
   */
  public abstract void setHasAccessToAnswer(@Nullable Boolean hasAccessToAnswer);

  @Nullable
  public Boolean getHasAccessToAnswer() {
    return mHasAccessToAnswer;
  }

  /**
   * As with the other setter, the subclass owns storing the model and scheduling the view update.
   */
  public abstract void setModel(@Nullable ConversationModel model);

  @Nullable
  public ConversationModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutConversationNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this matches the four-argument overload when no
    // custom component is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConversationNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater use the parent's layout params even when attachToRoot is
    // false.
    return ViewDataBinding.<LayoutConversationNewMessageBinding>inflateInternal(inflater, R.layout.layout_conversation_new_message, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConversationNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConversationNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<LayoutConversationNewMessageBinding>inflateInternal(inflater, R.layout.layout_conversation_new_message, null, false, component);
  }

  public static LayoutConversationNewMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConversationNewMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so the view must come from
    // layout_conversation_new_message for this cast to hold.
    return (LayoutConversationNewMessageBinding)bind(component, view, R.layout.layout_conversation_new_message);
  }
}
