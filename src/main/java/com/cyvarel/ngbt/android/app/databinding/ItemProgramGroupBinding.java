/*
 * Declares the view handles (arrow icon, check mark, title and vertical view) and the bindable
 * group model for the item_program_group layout, with static inflate and bind entry points.
 * Overloads without a component fill in DataBindingUtil's default component. The subclass
 * implements setModel, and getModel returns the stored model, which is null until set.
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
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel;

public abstract class ItemProgramGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final CheckBox progressCheckMark;

  @NonNull
  public final TextView title;

  @NonNull
  public final View verticalView;

  /**
   * Assigned by the subclass's setModel, which also schedules a rebind.
   */
  @Bindable
  protected ProgressToProcedureGroupModel mModel;

  /**
   * _localFieldCount is the number of observable slots. The subclass passes 1, for the model's
   * completion flag.
   */
  protected ItemProgramGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, CheckBox progressCheckMark, TextView title, View verticalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.progressCheckMark = progressCheckMark;
    this.title = title;
    this.verticalView = verticalView;
  }

  public abstract void setModel(@Nullable ProgressToProcedureGroupModel model);

  @Nullable
  public ProgressToProcedureGroupModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemProgramGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemProgramGroupBinding>inflateInternal(inflater, R.layout.item_program_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, with no parent layout parameters.
    return ViewDataBinding.<ItemProgramGroupBinding>inflateInternal(inflater, R.layout.item_program_group, null, false, component);
  }

  public static ItemProgramGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProgramGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (ItemProgramGroupBinding)bind(component, view, R.layout.item_program_group);
  }
}
