/*
 * Declares the typed binding for layout item_dialog: six public view fields for a dialog list row
 * and a bindable DialogItem held in mItem. Static inflate and bind methods create an instance or
 * attach one to an existing view. Each overload without a component delegates to its component
 * overload with DataBindingUtil.getDefaultComponent(). setItem is left to the concrete binding,
 * which stores the item and schedules a rebind.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem;

public abstract class ItemDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView consultantRole;

  @NonNull
  public final TextView date;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subject;

  /**
   * Read back by getItem and written only through setItem in the concrete binding.
   */
  @Bindable
  protected DialogItem mItem;

  protected ItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView consultantRole, TextView date, CheckBox favoriteCheckBox, TextView message,
      ConstraintLayout root, TextView subject) {
    // _localFieldCount tells the base class how many observable slots to reserve for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.consultantRole = consultantRole;
    this.date = date;
    this.favoriteCheckBox = favoriteCheckBox;
    this.message = message;
    this.root = root;
    this.subject = subject;
  }

  /**
   * Implementations store the item and request a rebind rather than updating the views at once.
   */
  public abstract void setItem(@Nullable DialogItem item);

  @Nullable
  public DialogItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the inflated view
    // is not added to it.
    return ViewDataBinding.<ItemDialogBinding>inflateInternal(inflater, R.layout.item_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated without being attached.
    return ViewDataBinding.<ItemDialogBinding>inflateInternal(inflater, R.layout.item_dialog, null, false, component);
  }

  @NonNull
  public static ItemDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from item_dialog.
    return (ItemDialogBinding)bind(component, view, R.layout.item_dialog);
  }
}
