package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.view.progress.AnimatedProgressBar;

public abstract class FragmentAppointmentSchedulerBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final ViewPager2 containerScheduler;

  @NonNull
  public final Button next;

  @NonNull
  public final AnimatedProgressBar scheduleProgress;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  protected FragmentAppointmentSchedulerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button back, ViewPager2 containerScheduler, Button next, AnimatedProgressBar scheduleProgress, ImageView step1, ImageView step2, ImageView step3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.containerScheduler = containerScheduler;
    this.next = next;
    this.scheduleProgress = scheduleProgress;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
  }

  @NonNull
  public static FragmentAppointmentSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_scheduler, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentSchedulerBinding>inflateInternal(inflater, R.layout.fragment_appointment_scheduler, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentSchedulerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_scheduler, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAppointmentSchedulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppointmentSchedulerBinding>inflateInternal(inflater, R.layout.fragment_appointment_scheduler, null, false, component);
  }

  public static FragmentAppointmentSchedulerBinding bind(@NonNull View view) {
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
  public static FragmentAppointmentSchedulerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppointmentSchedulerBinding)bind(component, view, R.layout.fragment_appointment_scheduler);
  }
}
