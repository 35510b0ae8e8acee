/*
 * Declares the two checkbox handles and the two bindable answer items for the
 * item_program_checkboxes layout, plus static factories that inflate the layout or attach to an
 * existing view. Overloads without a component pass DataBindingUtil's default component along. The
 * subclass implements both setters, and the getters return the stored fields, which are null until
 * set.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem;

public abstract class ItemProgramCheckboxesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxFirst;

  @NonNull
  public final CheckBox checkboxSecond;

  /**
   * The first and second items are held independently and either may be null. The subclass passes
   * whether mSecondItem is set as the visibility flag for checkboxSecond.
   */
  @Bindable
  protected ProgressAnswerItem mFirstItem;

  @Bindable
  protected ProgressAnswerItem mSecondItem;

  /**
   * _localFieldCount sets how many observable slots the base class tracks. The subclass passes 2,
   * one for each item's checked state.
   */
  protected ItemProgramCheckboxesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkboxFirst, CheckBox checkboxSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxFirst = checkboxFirst;
    this.checkboxSecond = checkboxSecond;
  }

  public abstract void setFirstItem(@Nullable ProgressAnswerItem firstItem);

  @Nullable
  public ProgressAnswerItem getFirstItem() {
    return mFirstItem;
  }

  public abstract void setSecondItem(@Nullable ProgressAnswerItem secondItem);

  @Nullable
  public ProgressAnswerItem getSecondItem() {
    return mSecondItem;
  }

  @NonNull
  public static ItemProgramCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemProgramCheckboxesBinding>inflateInternal(inflater, R.layout.item_program_checkboxes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramCheckboxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, with no parent layout parameters.
    return ViewDataBinding.<ItemProgramCheckboxesBinding>inflateInternal(inflater, R.layout.item_program_checkboxes, null, false, component);
  }

  public static ItemProgramCheckboxesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProgramCheckboxesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (ItemProgramCheckboxesBinding)bind(component, view, R.layout.item_program_checkboxes);
  }
}
