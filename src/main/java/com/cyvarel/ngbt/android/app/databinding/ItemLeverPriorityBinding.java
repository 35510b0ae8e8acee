/*
 * Declares the typed binding for layout item_lever_priority: a check box, a lever icon and a lever
 * name as public final fields, plus two bindable variables, a position and a LeverPriorityModel
 * item. The getters return the stored fields. The abstract setters are left to a concrete binding,
 * which stores the value and schedules a rebind. Static inflate and bind methods create an
 * instance or attach one to an existing view. Each default overload delegates to its component
 * overload with DataBindingUtil.getDefaultComponent().
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel;

public abstract class ItemLeverPriorityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final ImageView leverIcon;

  @NonNull
  public final TextView leverName;

  /**
   * A boxed Integer, so the position may be null until one is set.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected LeverPriorityModel mItem;

  protected ItemLeverPriorityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check, ImageView leverIcon, TextView leverName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.leverIcon = leverIcon;
    this.leverName = leverName;
  }

  /**
   * Accepts null, which getPosition then returns.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItem(@Nullable LeverPriorityModel item);

  @Nullable
  public LeverPriorityModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLeverPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeverPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLeverPriorityBinding>inflateInternal(inflater, R.layout.item_lever_priority, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeverPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeverPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is returned unattached.
    return ViewDataBinding.<ItemLeverPriorityBinding>inflateInternal(inflater, R.layout.item_lever_priority, null, false, component);
  }

  @NonNull
  public static ItemLeverPriorityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeverPriorityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from item_lever_priority.
    return (ItemLeverPriorityBinding)bind(component, view, R.layout.item_lever_priority);
  }
}
