package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvarel.ngbt.android.app.R;

public abstract class FragmentAppointmentChatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final CheckBox hideChatButton;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final Button newMessageButton;

  @NonNull
  public final Button newMessageButtonHiddenChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton sendMessageButton;

  @NonNull
  public final LinearLayout sendMessageLayout;

  protected FragmentAppointmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout chatLayout, CheckBox hideChatButton, EditText messageEditText, Button newMessageButton, Button newMessageButtonHiddenChat, RecyclerView recyclerView, ImageButton sendMessageButton, LinearLayout sendMessageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLayout = chatLayout;
    this.hideChatButton = hideChatButton;
    this.messageEditText = messageEditText;
    this.newMessageButton = newMessageButton;
    this.newMessageButtonHiddenChat = newMessageButtonHiddenChat;
    this.recyclerView = recyclerView;
    this.sendMessageButton = sendMessageButton;
    this.sendMessageLayout = sendMessageLayout;
  }

  @NonNull
  public static FragmentAppointmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_chat, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentChatBinding>inflateInternal(inflater, R.layout.fragment_appointment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_chat, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentChatBinding>inflateInternal(inflater, R.layout.fragment_appointment_chat, null, false, component);
  }

  public static FragmentAppointmentChatBinding bind(@NonNull View view) {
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
  public static FragmentAppointmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppointmentChatBinding)bind(component, view, R.layout.fragment_appointment_chat);
  }
}
