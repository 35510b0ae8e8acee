/*
 * Defines the typed handle for the first step of creating an event. It holds final references to a
 * swipe-refresh container, a title, two SpinnerBlock views, a divider and a PhoneValidationView
 * inside a LinearLayout, with no bindable variables. The static inflate and bind overloads supply
 * the layout resource id and the default binding component, then hand off to ViewDataBinding.
 * Callers use the public fields to fill and read these views directly.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock;
import com.cyvarel.ngbt.android.app.view.validation.content.PhoneValidationView;

/**
 * Only view references live here; none are updated by this binding, so their content comes from
 * the code that holds the fields.
 */
public abstract class FragmentStep1CreateEventBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final SpinnerBlock durationSpinnerBlock;

  @NonNull
  public final PhoneValidationView phone;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final SpinnerBlock specialitySpinnerBlock;

  @NonNull
  public final TextView title;

  /**
   * The two SpinnerBlock parameters share a type, so their order must match the subclass casts or
   * the speciality and duration blocks would be swapped.
   */
  protected FragmentStep1CreateEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout contentView, View dividerTop,
      SpinnerBlock durationSpinnerBlock, PhoneValidationView phone, LinearLayout phoneLayout,
      SpinnerBlock specialitySpinnerBlock, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.dividerTop = dividerTop;
    this.durationSpinnerBlock = durationSpinnerBlock;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.specialitySpinnerBlock = specialitySpinnerBlock;
    this.title = title;
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters without adding the
   * view to it.
   */
  @NonNull
  public static FragmentStep1CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths pass this layout's resource id to inflateInternal, which picks the binding
   * registered for it.
   */
  @NonNull
  @Deprecated
  public static FragmentStep1CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStep1CreateEventBinding>inflateInternal(inflater, R.layout.fragment_step1_create_event, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply and nothing is attached.
   */
  @NonNull
  public static FragmentStep1CreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStep1CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStep1CreateEventBinding>inflateInternal(inflater, R.layout.fragment_step1_create_event, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from this layout, using the default component.
   */
  public static FragmentStep1CreateEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the layout id maps to a binding of this class.
   */
  @Deprecated
  public static FragmentStep1CreateEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStep1CreateEventBinding)bind(component, view, R.layout.fragment_step1_create_event);
  }
}
