/*
 * Gives typed access to the views of the fragment_step2_create_event layout and the static ways to
 * get a binding for it. Each inflate overload without a component passes the default component on
 * to its deprecated counterpart, which inflates the layout through inflateInternal. bind instead
 * wraps a view tree that was already inflated from that layout. The five view fields are set once,
 * by a subclass constructor, and are final after that.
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

public abstract class FragmentStep2CreateEventBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final SpinnerBlock consultantSpinnerBlock;

  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final SpinnerBlock languageSpinnerBlock;

  @NonNull
  public final TextView title;

  /**
   * Only a subclass calls this, after it has looked the views up in the inflated tree;
   * _localFieldCount is the number of observable slots the base class reserves for change
   * listeners.
   */
  protected FragmentStep2CreateEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendar, SpinnerBlock consultantSpinnerBlock, SwipeRefreshLayout contentView,
      SpinnerBlock languageSpinnerBlock, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.consultantSpinnerBlock = consultantSpinnerBlock;
    this.contentView = contentView;
    this.languageSpinnerBlock = languageSpinnerBlock;
    this.title = title;
  }

  @NonNull
  public static FragmentStep2CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, so callers need not track one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStep2CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentStep2CreateEventBinding>inflateInternal(inflater, R.layout.fragment_step2_create_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStep2CreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStep2CreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned root is detached and the caller must
    // add it to a container itself.
    return ViewDataBinding.<FragmentStep2CreateEventBinding>inflateInternal(inflater, R.layout.fragment_step2_create_event, null, false, component);
  }

  public static FragmentStep2CreateEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStep2CreateEventBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_step2_create_event, because bind
    // looks the binding up by that layout id.
    return (FragmentStep2CreateEventBinding)bind(component, view, R.layout.fragment_step2_create_event);
  }
}
