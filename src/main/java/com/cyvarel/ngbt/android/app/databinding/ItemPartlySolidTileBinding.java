/*
 * Declares the typed view handles and the bindable counter-tile item for the
 * item_partly_solid_tile layout, along with the static entry points that create a binding or
 * attach one to a view. Each overload without a component passes DataBindingUtil's default
 * component to the overload that takes one. Those overloads either give the layout id to
 * ViewDataBinding.inflateInternal or, for bind, look up a binding on a view that is already
 * inflated. The concrete subclass fills the final view fields through the protected constructor
 * and implements setItem, which stores into mItem; getItem reads mItem back.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.commonsware.cwac.layouts.AspectLockedFrameLayout;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem;

public abstract class ItemPartlySolidTileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView itemCounter;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final View itemSolidView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AspectLockedFrameLayout tileAspectRatioContainer;

  /**
   * The subclass's setItem assigns this field and then schedules a rebind. getItem returns it, and
   * it stays null until an item is set.
   */
  @Bindable
  protected CounterTileItem mItem;

  /**
   * _localFieldCount tells the base class how many observable slots it may register listeners on.
   * The view arguments come from the subclass's mapped bindings array, in slot order.
   */
  protected ItemPartlySolidTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Guideline guideline, TextView itemCounter, ImageView itemImage,
      View itemSolidView, TextView itemTitle, AspectLockedFrameLayout tileAspectRatioContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.guideline = guideline;
    this.itemCounter = itemCounter;
    this.itemImage = itemImage;
    this.itemSolidView = itemSolidView;
    this.itemTitle = itemTitle;
    this.tileAspectRatioContainer = tileAspectRatioContainer;
  }

  public abstract void setItem(@Nullable CounterTileItem item);

  @Nullable
  public CounterTileItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPartlySolidTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartlySolidTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemPartlySolidTileBinding>inflateInternal(inflater, R.layout.item_partly_solid_tile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPartlySolidTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPartlySolidTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<ItemPartlySolidTileBinding>inflateInternal(inflater, R.layout.item_partly_solid_tile, null, false, component);
  }

  public static ItemPartlySolidTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPartlySolidTileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (ItemPartlySolidTileBinding)bind(component, view, R.layout.item_partly_solid_tile);
  }
}
