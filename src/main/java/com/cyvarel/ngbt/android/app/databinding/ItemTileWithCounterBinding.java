/*
 * Typed holder for the counter tile layout: an aspect-locked frame around a card with an image, an
 * icon, a title and a counter text, plus one bindable CounterTileItem. The setter is abstract, so
 * the concrete binding can mark the item dirty and track its observable counter. The getter
 * returns the last item set, possibly null. Static factories inflate item_tile_with_counter or
 * attach to an existing view, always with a binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.commonsware.cwac.layouts.AspectLockedFrameLayout;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem;

public abstract class ItemTileWithCounterBinding extends ViewDataBinding {
  /**
   * Assigned once. Only itemCounter receives bound values; the card, image, icon and title are
   * looked up but never written by the binding.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemCounter;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * The root view of the layout, mapped at index 0.
   */
  @NonNull
  public final AspectLockedFrameLayout tileAspectRatioContainer;

  /**
   * Its counter is observed, so a change to the count refreshes the counter text without another
   * setItem call.
   */
  @Bindable
  protected CounterTileItem mItem;

  protected ItemTileWithCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView itemCounter, ImageView itemIcon, ImageView itemImage,
      TextView itemTitle, AspectLockedFrameLayout tileAspectRatioContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.itemCounter = itemCounter;
    this.itemIcon = itemIcon;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.tileAspectRatioContainer = tileAspectRatioContainer;
  }

  /**
   * The subclass stores the item, sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setItem(@Nullable CounterTileItem item);

  @Nullable
  public CounterTileItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTileWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTileWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater apply the parent's layout params even when attachToRoot is
    // false.
    return ViewDataBinding.<ItemTileWithCounterBinding>inflateInternal(inflater, R.layout.item_tile_with_counter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTileWithCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTileWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the tile detached, so the caller must attach it.
    return ViewDataBinding.<ItemTileWithCounterBinding>inflateInternal(inflater, R.layout.item_tile_with_counter, null, false, component);
  }

  public static ItemTileWithCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTileWithCounterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_tile_with_counter, whose id selects the binding
    // class.
    return (ItemTileWithCounterBinding)bind(component, view, R.layout.item_tile_with_counter);
  }
}
