/*
 * Sets the visualTagProvider field of an existing MediaLibraryParentFragment, taking the value
 * from one stored provider each time injectMembers runs.
 */
package com.cyvarel.ngbt.android.app.library;

import com.cyvarel.ngbt.android.app.utils.provider.VisualTagProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaLibraryParentFragment_MembersInjector implements MembersInjector<MediaLibraryParentFragment> {
  private final Provider<VisualTagProvider> visualTagProvider;

  public MediaLibraryParentFragment_MembersInjector(
      Provider<VisualTagProvider> visualTagProvider) {
    this.visualTagProvider = visualTagProvider;
  }

  @Override
  public void injectMembers(MediaLibraryParentFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice can replace
    // the field with a different object.
    injectVisualTagProvider(instance, visualTagProvider.get());
  }

  public static MembersInjector<MediaLibraryParentFragment> create(
      Provider<VisualTagProvider> visualTagProvider) {
    return new MediaLibraryParentFragment_MembersInjector(visualTagProvider);
  }

  /** Proxies {@link MediaLibraryParentFragment#visualTagProvider}. */
  public static void injectVisualTagProvider(MediaLibraryParentFragment instance,
      VisualTagProvider visualTagProvider) {
    // There is no null check, and any value passed, null included, is stored.
    instance.visualTagProvider = visualTagProvider;
  }
}
