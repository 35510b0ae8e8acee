/*
 * Declares the view fields and the item variable for the media-library PDF row, plus the static
 * entry points that inflate or bind that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_media_library_pdf, and bind goes through
 * ViewDataBinding.bind with the same layout id. ItemMediaLibraryPdfBindingImpl fills the view
 * fields and decides how mItem reaches the views.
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

import com.google.android.flexbox.FlexboxLayout;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity;

public abstract class ItemMediaLibraryPdfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadPdfIcon;

  @NonNull
  public final TextView equipmentText;

  @NonNull
  public final CheckBox favoriteCheckBox;

  @NonNull
  public final TextView favoriteCheckBoxText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final TextView mealText;

  @NonNull
  public final TextView phaseText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trackRecipe;

  @NonNull
  public final FlexboxLayout visualTagsFlexBlock;

  @NonNull
  public final TextView watchedText;

  /**
   * Holds the item last passed to the subclass's setItem. getItem returns it as stored, without
   * touching the views.
   */
  @Bindable
  protected MediaItemEntity mItem;

  /**
   * _localFieldCount sizes the observable registrations the subclass may use.
   * ItemMediaLibraryPdfBindingImpl passes 1, for item.isDownloaded.
   */
  protected ItemMediaLibraryPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadPdfIcon, TextView equipmentText, CheckBox favoriteCheckBox,
      TextView favoriteCheckBoxText, TextView focusText, ImageView imagePreview, TextView mealText,
      TextView phaseText, TextView title, TextView trackRecipe, FlexboxLayout visualTagsFlexBlock,
      TextView watchedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadPdfIcon = downloadPdfIcon;
    this.equipmentText = equipmentText;
    this.favoriteCheckBox = favoriteCheckBox;
    this.favoriteCheckBoxText = favoriteCheckBoxText;
    this.focusText = focusText;
    this.imagePreview = imagePreview;
    this.mealText = mealText;
    this.phaseText = phaseText;
    this.title = title;
    this.trackRecipe = trackRecipe;
    this.visualTagsFlexBlock = visualTagsFlexBlock;
    this.watchedText = watchedText;
  }

  public abstract void setItem(@Nullable MediaItemEntity Item);

  @Nullable
  public MediaItemEntity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMediaLibraryPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout params, and attachToRoot decides
    // whether the new row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLibraryPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMediaLibraryPdfBinding>inflateInternal(inflater, R.layout.item_media_library_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaLibraryPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned row is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLibraryPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated overloads take an explicit component, while the plain ones pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ItemMediaLibraryPdfBinding>inflateInternal(inflater, R.layout.item_media_library_pdf, null, false, component);
  }

  public static ItemMediaLibraryPdfBinding bind(@NonNull View view) {
    // The view must already be inflated from item_media_library_pdf. The result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaLibraryPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMediaLibraryPdfBinding)bind(component, view, R.layout.item_media_library_pdf);
  }
}
