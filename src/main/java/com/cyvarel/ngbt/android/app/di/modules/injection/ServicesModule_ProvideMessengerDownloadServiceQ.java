/*
 * Lets MessengerMediaDownloadService receive member injection. Its class keys a factory in the
 * injector map, and the factory builds an unscoped subcomponent that injects the service handed to
 * it.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServicesModule_ProvideMessengerDownloadServiceQ.MessengerMediaDownloadServiceSubcomponent.class)
public abstract class ServicesModule_ProvideMessengerDownloadServiceQ {
  private ServicesModule_ProvideMessengerDownloadServiceQ() {}

  /**
   * Lookup is by exact runtime class, so this entry only serves MessengerMediaDownloadService and
   * not other service classes.
   */
  @Binds
  @IntoMap
  @ClassKey(MessengerMediaDownloadService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessengerMediaDownloadServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface MessengerMediaDownloadServiceSubcomponent extends AndroidInjector<MessengerMediaDownloadService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessengerMediaDownloadService> {}
  }
}
