/*
 * Gives typed access to the six views of the fragment_step3_create_event layout, among them two
 * SpinnerBlock views, a DetailsBlock and a DescriptionBlock, plus the static ways to obtain it.
 * The inflate overloads without a component argument hand the default component to the deprecated
 * ones, and those inflate the layout through inflateInternal. bind wraps a tree that was inflated
 * earlier. The view fields are final and filled by the subclass constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.view.appointment.DetailsBlock;
import com.cyvarel.ngbt.android.app.view.description.DescriptionBlock;
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock;

public abstract class FragmentStep3CreateEventBinding extends ViewDataBinding {
  @NonNull
  public final SpinnerBlock consultantSpinnerBlock;

  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final DescriptionBlock descriptionBlock;

  @NonNull
  public final DetailsBlock detailsBlock;

  @NonNull
  public final SpinnerBlock timeSpinnerBlock;

  @NonNull
  public final TextView title;

  /**
   * A subclass passes the views in this parameter order after finding them in the inflated tree;
   * the order must match or the assignments below swap views of the same type, such as the two
   * SpinnerBlock fields.
   */
  protected FragmentStep3CreateEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpinnerBlock consultantSpinnerBlock, SwipeRefreshLayout contentView,
      DescriptionBlock descriptionBlock, DetailsBlock detailsBlock, SpinnerBlock timeSpinnerBlock,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultantSpinnerBlock = consultantSpinnerBlock;
    this.contentView = contentView;
    this.descriptionBlock = descriptionBlock;
    this.detailsBlock = detailsBlock;
    this.timeSpinnerBlock = timeSpinnerBlock;
    this.title = title;
  }

  @NonNull
  public static FragmentStep3CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here so callers of this overload never handle one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStep3CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then the tree is inflated without parent layout params and cannot be
    // attached.
    return ViewDataBinding.<FragmentStep3CreateEventBinding>inflateInternal(inflater, R.layout.fragment_step3_create_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStep3CreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStep3CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root view has no parent; adding it to a container is left to the caller.
    return ViewDataBinding.<FragmentStep3CreateEventBinding>inflateInternal(inflater, R.layout.fragment_step3_create_event, null, false, component);
  }

  public static FragmentStep3CreateEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStep3CreateEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from fragment_step3_create_event, otherwise the lookup by that layout id does
    // not yield this binding type and the cast fails.
    return (FragmentStep3CreateEventBinding)bind(component, view, R.layout.fragment_step3_create_event);
  }
}
