/*
 * Gives typed access to the trackers onboarding layout: a list container, three FrameLayout
 * containers and a title. The static inflate overloads and bind all end in ViewDataBinding with
 * this layout id, which yields the concrete binding that passes the five views into the protected
 * constructor. Overloads that lack a component argument first take DataBindingUtil's default
 * component. The fields are final and assigned once in that constructor.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.view.ListLinearLayout;

public abstract class FragmentModulifeOnboardingTrackersBinding extends ViewDataBinding {
  @NonNull
  public final ListLinearLayout featuresListView;

  /**
   * The three containers are numbered fields rather than a list, so code that walks them must name
   * each one.
   */
  @NonNull
  public final FrameLayout progressViewContainer1;

  @NonNull
  public final FrameLayout progressViewContainer2;

  @NonNull
  public final FrameLayout progressViewContainer3;

  @NonNull
  public final TextView title;

  /**
   * The argument order puts featuresListView first and title last, which differs from the order of
   * the slots the concrete binding reads from.
   */
  protected FragmentModulifeOnboardingTrackersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListLinearLayout featuresListView,
      FrameLayout progressViewContainer1, FrameLayout progressViewContainer2,
      FrameLayout progressViewContainer3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuresListView = featuresListView;
    this.progressViewContainer1 = progressViewContainer1;
    this.progressViewContainer2 = progressViewContainer2;
    this.progressViewContainer3 = progressViewContainer3;
    this.title = title;
  }

  @NonNull
  public static FragmentModulifeOnboardingTrackersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the view gets layout parameters from
    // root but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_trackers, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingTrackersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the trackers layout id and returns the binding typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentModulifeOnboardingTrackersBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_trackers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModulifeOnboardingTrackersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_trackers, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingTrackersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller owns adding getRoot() to the view tree.
    return ViewDataBinding.<FragmentModulifeOnboardingTrackersBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_trackers, null, false, component);
  }

  public static FragmentModulifeOnboardingTrackersBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must come from this layout for the cast in
    // the overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentModulifeOnboardingTrackersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentModulifeOnboardingTrackersBinding)bind(component, view, R.layout.fragment_modulife_onboarding_trackers);
  }
}
