/*
 * Binds a calendar filter header row to a BaseCalendarFilterModel. It exposes no views, only the
 * bindable mItem, which a subclass's setItem fills and getItem returns. The static methods inflate
 * item_calendar_filter_header or bind a tree already inflated from it, with the overloads that
 * take no component using the default one.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel;

public abstract class ItemCalendarFilterHeaderBinding extends ViewDataBinding {
  /**
   * Bindable, so replacing the whole item is announced as a property change; null until setItem is
   * called.
   */
  @Bindable
  protected BaseCalendarFilterModel mItem;

  /**
   * No views are passed in, because the header exposes none to callers.
   */
  protected ItemCalendarFilterHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass stores the model in mItem and schedules a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable BaseCalendarFilterModel item);

  @Nullable
  public BaseCalendarFilterModel getItem() {
    // Returns the last model given to setItem, without copying it.
    return mItem;
  }

  @NonNull
  public static ItemCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_calendar_filter_header and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCalendarFilterHeaderBinding>inflateInternal(inflater, R.layout.item_calendar_filter_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the returned row is detached and the caller must place it.
    return ViewDataBinding.<ItemCalendarFilterHeaderBinding>inflateInternal(inflater, R.layout.item_calendar_filter_header, null, false, component);
  }

  public static ItemCalendarFilterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarFilterHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must have been inflated from item_calendar_filter_header, or the cast fails.
    return (ItemCalendarFilterHeaderBinding)bind(component, view, R.layout.item_calendar_filter_header);
  }
}
