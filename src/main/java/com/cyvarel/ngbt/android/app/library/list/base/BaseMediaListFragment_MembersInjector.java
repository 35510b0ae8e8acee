/*
 * Fills the three injectable fields of an existing BaseMediaListFragment rather than constructing
 * it. injectMembers reads each provider once and passes the value to a static setter that assigns
 * the field directly. Because the fields are assigned directly, they cannot be private and must
 * stay visible within this package. The fragment must be injected before it reads navigator,
 * defaultPreviewUtil or defaultHttpHeadersProvider.
 */
package com.cyvarel.ngbt.android.app.library.list.base;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMediaListFragment_MembersInjector
    implements MembersInjector<BaseMediaListFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider;

  private final Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  public BaseMediaListFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider,
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    this.navigatorProvider = navigatorProvider;
    this.defaultPreviewUtilProvider = defaultPreviewUtilProvider;
    this.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }

  public static MembersInjector<BaseMediaListFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider,
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    return new BaseMediaListFragment_MembersInjector(
        navigatorProvider, defaultPreviewUtilProvider, defaultHttpHeadersProvider);
  }

  /**
   * Calling this again replaces all three fields with fresh provider values. The fields are set in
   * the order navigator, preview util, then headers provider, and a provider that throws leaves
   * the later fields untouched.
   */
  @Override
  public void injectMembers(BaseMediaListFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectDefaultPreviewUtil(instance, defaultPreviewUtilProvider.get());
    injectDefaultHttpHeadersProvider(instance, defaultHttpHeadersProvider.get());
  }

  /**
   * Each static setter assigns one field on its own and reads no provider.
   */
  public static void injectNavigator(BaseMediaListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDefaultPreviewUtil(
      BaseMediaListFragment instance, MediaLibraryDefaultPreviewUtil defaultPreviewUtil) {
    instance.defaultPreviewUtil = defaultPreviewUtil;
  }

  public static void injectDefaultHttpHeadersProvider(
      BaseMediaListFragment instance, DefaultHttpHeadersProvider defaultHttpHeadersProvider) {
    instance.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }
}
