/*
 * Declares the typed binding for layout item_edit_program, exposing its icon, title and
 * verticalView as public final fields, with no bindable variables. The static inflate and bind
 * methods create an instance or attach one to an existing view. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(), and the others cast the base class result to this
 * type.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;

public abstract class ItemEditProgramBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so any view class in the layout fits.
   */
  @NonNull
  public final View verticalView;

  protected ItemEditProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, View verticalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.verticalView = verticalView;
  }

  @NonNull
  public static ItemEditProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditProgramBinding>inflateInternal(inflater, R.layout.item_edit_program, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the row without attaching it.
    return ViewDataBinding.<ItemEditProgramBinding>inflateInternal(inflater, R.layout.item_edit_program, null, false, component);
  }

  @NonNull
  public static ItemEditProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view came from item_edit_program.
    return (ItemEditProgramBinding)bind(component, view, R.layout.item_edit_program);
  }
}
