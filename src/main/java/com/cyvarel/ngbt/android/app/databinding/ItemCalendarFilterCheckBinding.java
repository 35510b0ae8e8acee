/*
 * Binds one calendar filter row, a CheckBox and a label, to a BaseCalendarFilterModel held in the
 * bindable mItem. Callers inflate or bind the item_calendar_filter_check layout through the static
 * methods, then pass a model to setItem; a subclass implements setItem and turns the model into
 * view state. getItem reads back the last model set, or null before any call.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel;

public abstract class ItemCalendarFilterCheckBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView checkedText;

  /**
   * Bindable, so a change of the whole item is announced through the property change mechanism
   * rather than per field.
   */
  @Bindable
  protected BaseCalendarFilterModel mItem;

  /**
   * A subclass passes the checkbox and label after locating them in the inflated tree;
   * _localFieldCount sizes the slots used to observe the model's fields.
   */
  protected ItemCalendarFilterCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox check, TextView checkedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.checkedText = checkedText;
  }

  /**
   * Implementations store the model in mItem and schedule a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable BaseCalendarFilterModel item);

  @Nullable
  public BaseCalendarFilterModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCalendarFilterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarFilterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_calendar_filter_check, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCalendarFilterCheckBinding>inflateInternal(inflater, R.layout.item_calendar_filter_check, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarFilterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarFilterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row is returned detached and without parent layout params.
    return ViewDataBinding.<ItemCalendarFilterCheckBinding>inflateInternal(inflater, R.layout.item_calendar_filter_check, null, false, component);
  }

  public static ItemCalendarFilterCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarFilterCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from item_calendar_filter_check for the cast to hold.
    return (ItemCalendarFilterCheckBinding)bind(component, view, R.layout.item_calendar_filter_check);
  }
}
