/*
 * Exposes the thirteen views of the media-library video row, including a swipe layout, a delete
 * option and an inner item layout. It also offers inflate and bind entry points for
 * R.layout.item_media_library_video. Unlike the PDF row, it declares no bindable variable, so any
 * content must be set on the views through these fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cyvarel.ngbt.android.app.R;

public abstract class ItemMediaLibraryVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteOption;

  @NonNull
  public final TextView descriptionText;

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
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView mealText;

  /**
   * ItemMediaLibraryVideoBindingImpl takes this from slot 0, the root view of the row, so it is
   * the outermost container.
   */
  @NonNull
  public final SwipeRevealLayout swipeMenuLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView videoDurationText;

  @NonNull
  public final TextView watchedText;

  /**
   * ItemMediaLibraryVideoBindingImpl passes 0 for _localFieldCount, because nothing here is
   * observed.
   */
  protected ItemMediaLibraryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteOption, TextView descriptionText, TextView equipmentText,
      CheckBox favoriteCheckBox, TextView favoriteCheckBoxText, TextView focusText,
      ImageView imagePreview, ConstraintLayout itemLayout, TextView mealText,
      SwipeRevealLayout swipeMenuLayout, TextView title, TextView videoDurationText,
      TextView watchedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteOption = deleteOption;
    this.descriptionText = descriptionText;
    this.equipmentText = equipmentText;
    this.favoriteCheckBox = favoriteCheckBox;
    this.favoriteCheckBoxText = favoriteCheckBoxText;
    this.focusText = focusText;
    this.imagePreview = imagePreview;
    this.itemLayout = itemLayout;
    this.mealText = mealText;
    this.swipeMenuLayout = swipeMenuLayout;
    this.title = title;
    this.videoDurationText = videoDurationText;
    this.watchedText = watchedText;
  }

  @NonNull
  public static ItemMediaLibraryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. attachToRoot decides whether the new row is added to
    // root, and root also supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLibraryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMediaLibraryVideoBinding>inflateInternal(inflater, R.layout.item_media_library_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaLibraryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLibraryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated overloads take an explicit component, while the plain ones pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<ItemMediaLibraryVideoBinding>inflateInternal(inflater, R.layout.item_media_library_video, null, false, component);
  }

  public static ItemMediaLibraryVideoBinding bind(@NonNull View view) {
    // The view must already be inflated from item_media_library_video. The result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaLibraryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMediaLibraryVideoBinding)bind(component, view, R.layout.item_media_library_video);
  }
}
