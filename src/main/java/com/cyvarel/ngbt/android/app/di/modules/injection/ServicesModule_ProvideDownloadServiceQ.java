/*
 * Registers MediaDownloadService for injection. The map entry is keyed by the service class and
 * points at a factory for an unscoped subcomponent, which the dispatching injector uses when the
 * service asks for its members.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.class)
public abstract class ServicesModule_ProvideDownloadServiceQ {
  private ServicesModule_ProvideDownloadServiceQ() {}

  /**
   * A MessengerMediaDownloadService instance gets the separate entry for its own exact class, not
   * this one.
   */
  @Binds
  @IntoMap
  @ClassKey(MediaDownloadService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MediaDownloadServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface MediaDownloadServiceSubcomponent extends AndroidInjector<MediaDownloadService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaDownloadService> {}
  }
}
