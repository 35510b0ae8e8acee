/*
 * Defines the typed handle for the progress-to-procedure layout. It holds final references to
 * seven views, among them a custom circular progress bar, a swipe-refresh container, a recycler
 * view and an action button, and no bindable variables. The static inflate and bind overloads
 * supply the layout resource id and the default binding component, then hand off to
 * ViewDataBinding. Callers drive the views directly through the public fields.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar;

/**
 * No variables or setters exist here, so whatever the views show is set by callers through these
 * fields.
 */
public abstract class FragmentProgressToProcedureBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final TextView centerTextPercent;

  @NonNull
  public final CircularProgressBar circleProgress;

  @NonNull
  public final SwipeRefreshLayout contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView trackProgressText;

  /**
   * Parameter order must match the casts in the subclass constructor. centerText and
   * centerTextPercent share a type, so swapping them would compile but wire the wrong views.
   */
  protected FragmentProgressToProcedureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, TextView centerText, TextView centerTextPercent,
      CircularProgressBar circleProgress, SwipeRefreshLayout contentView, RecyclerView recyclerView,
      TextView trackProgressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.centerText = centerText;
    this.centerTextPercent = centerTextPercent;
    this.circleProgress = circleProgress;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.trackProgressText = trackProgressText;
  }

  /**
   * With attachToRoot false, a non-null root still supplies layout parameters without adding the
   * view to it.
   */
  @NonNull
  public static FragmentProgressToProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths pass this layout's resource id to inflateInternal, which selects the
   * binding built for it.
   */
  @NonNull
  @Deprecated
  public static FragmentProgressToProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressToProcedureBinding>inflateInternal(inflater, R.layout.fragment_progress_to_procedure, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the view gets no container layout parameters and is not attached.
   */
  @NonNull
  public static FragmentProgressToProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressToProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressToProcedureBinding>inflateInternal(inflater, R.layout.fragment_progress_to_procedure, null, false, component);
  }

  /**
   * Builds the binding over a view already inflated from this layout, using the default component.
   */
  public static FragmentProgressToProcedureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the layout id maps to a binding of this class.
   */
  @Deprecated
  public static FragmentProgressToProcedureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProgressToProcedureBinding)bind(component, view, R.layout.fragment_progress_to_procedure);
  }
}
