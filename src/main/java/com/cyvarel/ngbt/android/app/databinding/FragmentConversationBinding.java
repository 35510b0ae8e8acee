package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationModel;
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public abstract class FragmentConversationBinding extends ViewDataBinding {
  @NonNull
  public final SwipyRefreshLayout contentView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LayoutConversationNewMessageBinding newMessageLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected DialogPreviewEntity mEntity;

  @Bindable
  protected ConversationModel mModel;

  @Bindable
  protected Boolean mHasAccessToAnswer;

  protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipyRefreshLayout contentView, TextView emptyView, LayoutConversationNewMessageBinding newMessageLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.newMessageLayout = newMessageLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setEntity(@Nullable DialogPreviewEntity entity);

  @Nullable
  public DialogPreviewEntity getEntity() {
    return mEntity;
  }

  public abstract void setModel(@Nullable ConversationModel model);

  @Nullable
  public ConversationModel getModel() {
    return mModel;
  }

  public abstract void setHasAccessToAnswer(@Nullable Boolean hasAccessToAnswer);

  @Nullable
  public Boolean getHasAccessToAnswer() {
    return mHasAccessToAnswer;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
  }

  public static FragmentConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConversationBinding)bind(component, view, R.layout.fragment_conversation);
  }
}
