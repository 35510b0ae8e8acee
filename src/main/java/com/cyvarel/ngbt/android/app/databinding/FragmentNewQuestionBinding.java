/*
 * Gives typed access to the new-question form. The views are an attachment button, a recipient
 * spinner, an attachments container, body and subject editors, a content container and a send
 * button. There are also two bindable inputs, a recipient list and a NewQuestionModel. Callers
 * inflate or bind through the static methods, which end in ViewDataBinding with this layout id,
 * then supply data with setRecipientItems and setModel. Those setters are abstract, so the
 * concrete binding for this layout decides how a new value is stored and rebound, while the
 * getters only read the protected fields. Both inputs are null until a setter stores them.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionModel;
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl;
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout;

import java.util.List;

public abstract class FragmentNewQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAttachmentButton;

  @NonNull
  public final SpinnerLayout addressTo;

  @NonNull
  public final FrameLayout attachmentsContainer;

  @NonNull
  public final EditText body;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final EditTextRtl subject;

  /**
   * Raw List, so the compiler does not check the element type of what callers pass in.
   */
  @Bindable
  protected List mRecipientItems;

  @Bindable
  protected NewQuestionModel mModel;

  protected FragmentNewQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addAttachmentButton, SpinnerLayout addressTo, FrameLayout attachmentsContainer,
      EditText body, RelativeLayout contentView, Button sendMessageButton,
      EditTextRtl subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAttachmentButton = addAttachmentButton;
    this.addressTo = addressTo;
    this.attachmentsContainer = attachmentsContainer;
    this.body = body;
    this.contentView = contentView;
    this.sendMessageButton = sendMessageButton;
    this.subject = subject;
  }

  /**
   * The concrete binding must write mRecipientItems here, otherwise getRecipientItems keeps
   * returning the previous value; null is accepted.
   */
  public abstract void setRecipientItems(@Nullable List recipientItems);

  @Nullable
  public List getRecipientItems() {
    // Null until setRecipientItems has stored a list.
    return mRecipientItems;
  }

  /**
   * Same rule as setRecipientItems, for mModel.
   */
  public abstract void setModel(@Nullable NewQuestionModel model);

  @Nullable
  public NewQuestionModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component; the form is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the component overload; the caller attaches getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_new_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewQuestionBinding>inflateInternal(inflater, R.layout.fragment_new_question, null, false, component);
  }

  public static FragmentNewQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentNewQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from the new-question layout.
    return (FragmentNewQuestionBinding)bind(component, view, R.layout.fragment_new_question);
  }
}
