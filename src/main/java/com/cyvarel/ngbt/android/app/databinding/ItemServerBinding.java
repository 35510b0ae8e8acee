/*
 * Typed holder for the server row layout, with three text views and two bindable variables: a
 * ServerEntity and a click listener. The setters are abstract, so the concrete binding records
 * which variable changed and schedules a rebind. The getters return the last value set, which may
 * be null. Static inflate and bind factories load item_server or attach to a view already inflated
 * from it, always passing a binding component: the default one unless the caller supplies another.
 */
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

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener;
import com.cyvarel.ngbt.android.app.server.model.ServerEntity;

public abstract class ItemServerBinding extends ViewDataBinding {
  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView serverStoreUrl;

  @NonNull
  public final TextView serverUrl;

  /**
   * The subclass reads this during binding. When it is null, all three text views receive null
   * text.
   */
  @Bindable
  protected ServerEntity mItem;

  /**
   * The subclass reads this at click time, not at bind time, so a new listener takes effect on the
   * next click without waiting for a rebind.
   */
  @Bindable
  protected ListItemClickListener mItemClickListener;

  protected ItemServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView serverName, TextView serverStoreUrl, TextView serverUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverName = serverName;
    this.serverStoreUrl = serverStoreUrl;
    this.serverUrl = serverUrl;
  }

  /**
   * The subclass implements this: it stores the value, marks bit 0x1 dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable ServerEntity item);

  @Nullable
  public ServerEntity getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(@Nullable ListItemClickListener itemClickListener);

  @Nullable
  public ListItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater use the parent's layout params even when attachToRoot is
    // false.
    return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the row detached until the caller adds it somewhere.
    return ViewDataBinding.<ItemServerBinding>inflateInternal(inflater, R.layout.item_server, null, false, component);
  }

  public static ItemServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_server, since the layout id picks the
    // binding class.
    return (ItemServerBinding)bind(component, view, R.layout.item_server);
  }
}
