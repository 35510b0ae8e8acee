package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvarel.ngbt.android.app.R;

public abstract class FragmentModulifeOnboardingPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView fitnessText;

  @NonNull
  public final TextView liveEventsText;

  @NonNull
  public final TextView messengerText;

  @NonNull
  public final TextView nutritionText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wellnessText;

  protected FragmentModulifeOnboardingPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fitnessText, TextView liveEventsText, TextView messengerText, TextView nutritionText, TextView title, TextView wellnessText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitnessText = fitnessText;
    this.liveEventsText = liveEventsText;
    this.messengerText = messengerText;
    this.nutritionText = nutritionText;
    this.title = title;
    this.wellnessText = wellnessText;
  }

  @NonNull
  public static FragmentModulifeOnboardingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_preview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModulifeOnboardingPreviewBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModulifeOnboardingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModulifeOnboardingPreviewBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_preview, null, false, component);
  }

  public static FragmentModulifeOnboardingPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentModulifeOnboardingPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModulifeOnboardingPreviewBinding)bind(component, view, R.layout.fragment_modulife_onboarding_preview);
  }
}
