/*
 * Lets AccountAuthenticatorService be injected. A subcomponent factory is put into the class-keyed
 * injector map, so the dispatching injector can build a subcomponent and fill that service's
 * members when the service asks.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection;

import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServicesModule_ContributeAccountAuthenticatorService.AccountAuthenticatorServiceSubcomponent.class)
public abstract class ServicesModule_ContributeAccountAuthenticatorService {
  private ServicesModule_ContributeAccountAuthenticatorService() {}

  @Binds
  @IntoMap
  @ClassKey(AccountAuthenticatorService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountAuthenticatorServiceSubcomponent.Factory factory);

  /**
   * This subcomponent carries no scope annotation, unlike the fragment ones, so it cannot hold
   * scoped bindings of its own.
   */
  @Subcomponent
  public interface AccountAuthenticatorServiceSubcomponent extends AndroidInjector<AccountAuthenticatorService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountAuthenticatorService> {}
  }
}
