/*
 * Builds FoodDiaryAndPlannerMenuPresenter objects from four providers: application, navigator,
 * preferences and menu tile content. Unlike the diary presenter factories beside it, it takes no
 * request executor or API service. Holding the providers fetches nothing; get resolves all four
 * and passes them to newInstance, which invokes the presenter constructor.
 */
package com.cyvarel.ngbt.android.app.diary.menu;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class FoodDiaryAndPlannerMenuPresenter_Factory implements Factory<FoodDiaryAndPlannerMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Despite its name, this field is a Provider of a MenuTileContentProvider, not the content
   * provider itself; get unwraps it once per presenter.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  public FoodDiaryAndPlannerMenuPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public FoodDiaryAndPlannerMenuPresenter get() {
    // Each call queries the providers again and returns a new presenter.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get());
  }

  public static FoodDiaryAndPlannerMenuPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    return new FoodDiaryAndPlannerMenuPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider);
  }

  public static FoodDiaryAndPlannerMenuPresenter newInstance(Application application,
      Navigator navigator, PreferenceProvider preferenceProvider,
      MenuTileContentProvider tileContentProvider) {
    // Arguments follow the presenter constructor's order, so that constructor, this method, get
    // and create must change together.
    return new FoodDiaryAndPlannerMenuPresenter(application, navigator, preferenceProvider, tileContentProvider);
  }
}
