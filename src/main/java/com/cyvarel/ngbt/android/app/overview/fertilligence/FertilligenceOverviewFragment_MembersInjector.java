/*
 * Fills three fields of an already constructed FertilligenceOverviewFragment from providers:
 * navigator, settings preference and user preference. create builds the injector. injectMembers
 * reads each provider once and routes the value through the static inject methods. Those methods
 * write straight to the fields, which the fragment must therefore keep visible to this same
 * package.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FertilligenceOverviewFragment_MembersInjector implements MembersInjector<FertilligenceOverviewFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingsPreference> settingsPreferenceProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  public FertilligenceOverviewFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider,
      Provider<UserPreference> userPreferenceProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.settingsPreferenceProvider = settingsPreferenceProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<FertilligenceOverviewFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SettingsPreference> settingsPreferenceProvider,
      Provider<UserPreference> userPreferenceProvider) {  
    return new FertilligenceOverviewFragment_MembersInjector(
        navigatorProvider, settingsPreferenceProvider, userPreferenceProvider);
  }

  @Override
  public void injectMembers(FertilligenceOverviewFragment instance) {  
    // Fields are set in this order with no null check, so a provider that returns null leaves that
    // field null for the fragment to meet later.
    injectNavigator(instance, navigatorProvider.get());
    injectSettingsPreference(instance, settingsPreferenceProvider.get());
    injectUserPreference(instance, userPreferenceProvider.get());
  }

  /**
   * Static and provider-free, so any caller holding a Navigator can set this one field without
   * running injectMembers.
   */
  public static void injectNavigator(FertilligenceOverviewFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSettingsPreference(FertilligenceOverviewFragment instance, SettingsPreference settingsPreference) {
    instance.settingsPreference = settingsPreference;
  }

  public static void injectUserPreference(FertilligenceOverviewFragment instance, UserPreference userPreference) {
    instance.userPreference = userPreference;
  }
}
