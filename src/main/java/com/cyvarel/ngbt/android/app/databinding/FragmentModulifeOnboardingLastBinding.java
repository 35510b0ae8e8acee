package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cyvarel.ngbt.android.app.R;

public abstract class FragmentModulifeOnboardingLastBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton finishButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tutorialInfo;

  @NonNull
  public final ImageButton watchTutorialButton;

  protected FragmentModulifeOnboardingLastBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton finishButton, TextView title, TextView tutorialInfo, ImageButton watchTutorialButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishButton = finishButton;
    this.title = title;
    this.tutorialInfo = tutorialInfo;
    this.watchTutorialButton = watchTutorialButton;
  }

  @NonNull
  public static FragmentModulifeOnboardingLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_last, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModulifeOnboardingLastBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_last, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModulifeOnboardingLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_last, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModulifeOnboardingLastBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_last, null, false, component);
  }

  public static FragmentModulifeOnboardingLastBinding bind(@NonNull View view) {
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
  public static FragmentModulifeOnboardingLastBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModulifeOnboardingLastBinding)bind(component, view, R.layout.fragment_modulife_onboarding_last);
  }
}
