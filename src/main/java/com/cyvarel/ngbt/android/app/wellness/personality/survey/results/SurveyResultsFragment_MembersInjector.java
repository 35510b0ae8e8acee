/*
 * Sets SurveyResultsFragment's navigator field from a Navigator provider. injectMembers asks the
 * provider on every call, so the provider's scope decides whether fragments share one Navigator.
 * The direct field assignment needs navigator to be non-private and reachable from this package.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey.results;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyResultsFragment_MembersInjector implements MembersInjector<SurveyResultsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public SurveyResultsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SurveyResultsFragment> create(Provider<Navigator> navigatorProvider) {
    return new SurveyResultsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SurveyResultsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(SurveyResultsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
