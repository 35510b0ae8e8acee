/*
 * Gives typed access to the views of the single-feature onboarding layout: a round image, a list
 * container and a title. Callers either inflate the layout through the static inflate overloads or
 * attach to an already inflated view through bind. Every path ends in ViewDataBinding, which
 * returns the concrete binding for this layout id and passes the three views into the protected
 * constructor. Overloads without a component argument supply DataBindingUtil's default component
 * and delegate. The view fields are final and set once, so they keep pointing at the same views
 * for the binding's whole life.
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

public abstract class FragmentModulifeOnboardingSingleFeatureBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final ListLinearLayout featuresListView;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the concrete binding passes
   * 0 because it observes nothing.
   */
  protected FragmentModulifeOnboardingSingleFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView circleImage, ListLinearLayout featuresListView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImage = circleImage;
    this.featuresListView = featuresListView;
    this.title = title;
  }

  /**
   * root may be null, and the inflated view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentModulifeOnboardingSingleFeatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_single_feature, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingSingleFeatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentModulifeOnboardingSingleFeatureBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_single_feature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModulifeOnboardingSingleFeatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_modulife_onboarding_single_feature, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentModulifeOnboardingSingleFeatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned view is detached, so the caller must add getRoot()
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentModulifeOnboardingSingleFeatureBinding>inflateInternal(inflater, R.layout.fragment_modulife_onboarding_single_feature, null, false, component);
  }

  public static FragmentModulifeOnboardingSingleFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentModulifeOnboardingSingleFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; ViewDataBinding.bind chooses the
    // binding class by layout id.
    return (FragmentModulifeOnboardingSingleFeatureBinding)bind(component, view, R.layout.fragment_modulife_onboarding_single_feature);
  }
}
