/*
 * Fills the dependency fields of a MessageAttachmentsFragment after the fragment exists, for
 * callers that hand each new fragment to injectMembers. The three providers are stored at
 * construction. Each injectMembers call pulls one value from each provider and writes it into the
 * instance, setting inherited members first and the fragment's own navigator last.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments;

import androidx.lifecycle.ViewModelProvider;

import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MessageAttachmentsFragment_MembersInjector implements MembersInjector<MessageAttachmentsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public MessageAttachmentsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * No provider is read here. Values are fetched only when injectMembers runs, so each injection
   * gets whatever the providers hand out at that moment.
   */
  public static MembersInjector<MessageAttachmentsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new MessageAttachmentsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(MessageAttachmentsFragment instance) {
    // Providers are read one at a time in this order. If a get() throws, the fields already
    // written stay set and the later ones are left untouched.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so the navigator field must stay visible to
   * this package. Because the method is static, it can be called with just a fragment and a
   * navigator, without an injector instance.
   */
  public static void injectNavigator(MessageAttachmentsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
