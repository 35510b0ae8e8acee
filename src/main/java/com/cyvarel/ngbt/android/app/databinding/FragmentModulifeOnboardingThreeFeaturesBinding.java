/*
 * Gives typed access to the three-feature onboarding layout: three round images, a plain anchor
 * view, a list container and a title. As with the other onboarding bindings, callers reach it
 * through the static inflate overloads or bind. All of these end in ViewDataBinding with this
 * layout id, and the resulting concrete binding hands the six views to the protected constructor.
 * The component-less overloads fill in DataBindingUtil's default component first. Every field is
 * final and set once in that constructor.
 */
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
import com.cyvarel.ngbt.android.app.view.ListLinearLayout;
import com.cyvarel.ngbt.android.app.view.image.CircleImageView;

public abstract class FragmentModulifeOnboardingThreeFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView circleImage1;

  @NonNull
  public final CircleImageView circleImage2;

  @NonNull
  public final CircleImageView circleImage3;

  @NonNull
  public final ListLinearLayout featuresListView;

  /**
   * Typed only as View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View imagesAnchor;

  @NonNull
  public final TextView title;

  /**
   * The parameters are in name order, not layout order, so the concrete binding must map each
   * array slot to the matching argument.
   */
  protected FragmentModulifeOnboardingThreeFeaturesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView circleImage1, CircleImageView circleImage2,
      CircleImageView circleImage3, ListLinearLayout featuresListView, View imagesAnchor,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImage1 = circleImage1;
    this.circleImage2 = circleImage2;
    this.circleImage3 = circleImage3;
    this.featuresListView = featuresListView;
    this.imagesAnchor = imagesAnchor;
    this.title = title;
  }

  @NonNull
  public static FragmentModulifeOnboardingThreeFeaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and forwards; pass a parent when one is available so the layout
    // parameters of the root element are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_three_features, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingThreeFeaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModulifeOnboardingThreeFeaturesBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_three_features, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModulifeOnboardingThreeFeaturesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_three_features, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingThreeFeaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate with no parent, so the layout parameters of the root element are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentModulifeOnboardingThreeFeaturesBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_three_features, null, false, component);
  }

  public static FragmentModulifeOnboardingThreeFeaturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentModulifeOnboardingThreeFeaturesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; a view from another layout
    // does not yield this type.
    return (FragmentModulifeOnboardingThreeFeaturesBinding)bind(component, view, R.layout.fragment_modulife_onboarding_three_features);
  }
}
