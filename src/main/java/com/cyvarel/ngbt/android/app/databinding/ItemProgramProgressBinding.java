/*
 * Gives typed access to the item_program_progress layout, whose only bound view is a flexbox
 * container exposed as a field. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with this layout's id, so callers get back whatever concrete binding the library builds for
 * that layout.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.cyvarel.ngbt.android.app.R;

public abstract class ItemProgramProgressBinding extends ViewDataBinding {
  /**
   * The layout's only bound view. It is set once in the constructor and never reassigned.
   */
  @NonNull
  public final FlexboxLayout progressContainer;

  protected ItemProgramProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout progressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressContainer = progressContainer;
  }

  @NonNull
  public static ItemProgramProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this behaves like the four-argument overload when
    // no custom component is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater take layout params from the parent even when attachToRoot is
    // false.
    return ViewDataBinding.<ItemProgramProgressBinding>inflateInternal(inflater, R.layout.item_program_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a parent itself.
    return ViewDataBinding.<ItemProgramProgressBinding>inflateInternal(inflater, R.layout.item_program_progress, null, false, component);
  }

  public static ItemProgramProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProgramProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so only views inflated from item_program_progress
    // are expected here.
    return (ItemProgramProgressBinding)bind(component, view, R.layout.item_program_progress);
  }
}
