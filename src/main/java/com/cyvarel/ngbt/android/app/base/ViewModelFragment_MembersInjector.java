/*
 * Fills the injected fields of a ViewModelFragment for any pair of view model and data-binding
 * types once the fragment object exists. injectMembers first sets the AndroidInjector inherited
 * from Dagger's fragment base. It then sets the ViewModelProvider.Factory that this fragment type
 * declares.
 */
package com.cyvarel.ngbt.android.app.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ViewModelFragment_MembersInjector<VM extends BaseViewModel, B extends ViewDataBinding> implements MembersInjector<ViewModelFragment<VM, B>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends BaseViewModel, B extends ViewDataBinding> MembersInjector<ViewModelFragment<VM, B>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ViewModelFragment_MembersInjector<VM, B>(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewModelFragment<VM, B> instance) {
    // The inherited DaggerFragment field is set through that base class's own injector before the
    // field declared on this subclass. Both providers are resolved anew on each injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so viewModelFactory must stay visible
   * to this package for the assignment to compile.
   */
  public static <VM extends BaseViewModel, B extends ViewDataBinding> void injectViewModelFactory(
      ViewModelFragment<VM, B> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
