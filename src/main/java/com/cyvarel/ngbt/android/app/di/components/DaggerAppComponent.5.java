package com.cyvarel.ngbt.android.app.di.components;
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoPresenter;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuPresenter;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuPresenter;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetApplicationFactory;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.barcode.BarcodePresenter;
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsPresenter;
import com.cyvarel.ngbt.android.app.diary.editfood.EditFoodPresenter;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryPresenter;
import com.cyvarel.ngbt.android.app.diary.hydration.HydrationPresenter;
import com.cyvarel.ngbt.android.app.diary.menu.FoodDiaryAndPlannerMenuPresenter;
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.base.info.NutritionFactsInfoPresenter;
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.general.GeneralNutritionFactsPresenter;
import com.cyvarel.ngbt.android.app.diary.nutritionfacts.my.MyNutritionFactsPresenter;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.favorite.FavoriteSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.frequent.FrequentSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.recent.RecentSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.recipes.RecipesSearchFoodListPresenter;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragmentPresenter;
import com.cyvarel.ngbt.android.app.diary.stats.details.tab.StatsDetailTabPresenter;
import com.cyvarel.ngbt.android.app.diary.tab.FoodDiaryTabPresenter;
import com.cyvarel.ngbt.android.app.invalidwl.InvalidWlPresenter;
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.fertilligence.FertilligenceCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.fitness.FitnessCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.lifestyle.LifestyleCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.nutrition.NutritionCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.procedureinfo.ProcedureInfoCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.category.recipes.RecipesCategoryPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.appointments.AppointmentsFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.focus.base.FocusFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.language.LanguageFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.meal.MealTagsFilterPresenter;
import com.cyvarel.ngbt.android.app.library.filter.list.phase.PhaseFilterPresenter;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService;
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuPresenter;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragmentPresenter;
import com.cyvarel.ngbt.android.app.profile.MyProfilePresenter;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.LifestyleTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.ProcedureInfoTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuPresenter;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.SurveyPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsPresenter;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuPresenter;

import javax.inject.Provider;

/**
 * Dagger-style component that builds a new presenter on every call to one of its methods. No
 * presenter is cached here. Whether the shared dependencies (navigator, preferences, network
 * services) are the same instance each time depends on the Provider stored in each field, not on
 * this class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The module supplies the Application passed as the first argument to every presenter. It is
   * final, so every presenter built by this component gets its Application from the same module.
   */
  private final AppModule appModule;

  /**
   * The Provider fields are not final and are read without a null check. They must all be assigned
   * before any presenter method runs, or that method throws a NullPointerException.
   */
  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<ApiService> getApiServiceProvider;

  private Provider<PreferenceProvider> preferenceProvider;

  private Provider<FoodChangeFavoriteStateService> foodChangeFavoriteStateServiceProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<MenuTileContentProvider> menuTileContentProvider;

  private Provider<RenewPackageService> renewPackageServiceProvider;

  private Provider<JsonMapper> getJsonMapperProvider;

  private Provider<FitBitService> fitBitServiceProvider;

  private Provider<NutritionTileContentProvider> nutritionTileContentProvider;

  private Provider<FitnessTileContentProvider> fitnessTileContentProvider;

  private Provider<RecipesTileContentProvider> recipesTileContentProvider;

  private Provider<LifestyleTileContentProvider> lifestyleTileContentProvider;

  private Provider<ProcedureInfoTileContentProvider> procedureInfoTileContentProvider;

  private Provider<FertilligenceTileContentProvider> fertilligenceTileContentProvider;

  private Provider<AppointmentsTileContentProvider> appointmentsTileContentProvider;

  /**
   * Each method calls get() once per dependency, in argument order. A Provider whose get() fails
   * stops construction, and no presenter is returned.
   */
  @Override
  public FoodDiaryPresenter presenterFoodDiary() {
    // The favorite-state service comes before the request executor here. In the search-list
    // presenters it comes last. Constructor arguments are positional, so keep each call in the
    // order its own constructor declares.
    return new FoodDiaryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), foodChangeFavoriteStateServiceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public FoodDiaryAndPlannerMenuPresenter presenterFoodDiaryAndPlannerMenu() {
    return new FoodDiaryAndPlannerMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get());
  }

  @Override
  public StatsFragmentPresenter presenterStatsFragment() {
    return new StatsFragmentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public FoodDiaryTabPresenter presenterFoodDiaryTab() {
    return new FoodDiaryTabPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public FoodDetailsPresenter presenterFoodDetails() {
    // getOpenPhotoService() is a method call, not a Provider field. It runs again on every call,
    // so each presenter that needs it gets whatever that method returns at that moment.
    return new FoodDetailsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getJsonMapperProvider.get(), getOpenPhotoService(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public BarcodePresenter presenterBarcodePresenter() {
    return new BarcodePresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public AddFoodPresenter presenterAddFood() {
    // Same argument order as the food diary presenter, with favorite-state before executor and API
    // service.
    return new AddFoodPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), foodChangeFavoriteStateServiceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public HydrationPresenter presenterHydration() {
    return new HydrationPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public GeneralNutritionFactsPresenter presenterGeneralNutritionFacts() {
    return new GeneralNutritionFactsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getJsonMapperProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public EditFoodPresenter presenterEditFood() {
    return new EditFoodPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public CreateCustomFoodPresenter presenterCreateCustomFood() {
    // Create and edit custom food take the same seven arguments in the same order as food details,
    // including the photo service.
    return new CreateCustomFoodPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getJsonMapperProvider.get(), getOpenPhotoService(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public EditCustomFoodPresenter presenterEditCustomFood() {
    return new EditCustomFoodPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getJsonMapperProvider.get(), getOpenPhotoService(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public StatsDetailTabPresenter presenterStatsDetailTab() {
    return new StatsDetailTabPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public NutritionFactsInfoPresenter presenterNutritionFactsInfo() {
    return new NutritionFactsInfoPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public MyNutritionFactsPresenter presenterMyNutritionFacts() {
    return new MyNutritionFactsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public FavoriteSearchFoodListPresenter presenterFavoriteSearchFood() {
    // All five search-tab presenters share this order: executor, API service, then favorite-state
    // service. This differs from the diary and add-food presenters.
    return new FavoriteSearchFoodListPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), foodChangeFavoriteStateServiceProvider.get());
  }

  @Override
  public FrequentSearchFoodListPresenter presenterFrequentSearchFood() {
    return new FrequentSearchFoodListPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), foodChangeFavoriteStateServiceProvider.get());
  }

  @Override
  public RecentSearchFoodListPresenter presenterRecentSearchFood() {
    return new RecentSearchFoodListPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), foodChangeFavoriteStateServiceProvider.get());
  }

  @Override
  public RecipesSearchFoodListPresenter presenterRecipesSearchFood() {
    return new RecipesSearchFoodListPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), foodChangeFavoriteStateServiceProvider.get());
  }

  @Override
  public CustomSearchFoodListPresenter presenterCustomSearchFood() {
    return new CustomSearchFoodListPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), foodChangeFavoriteStateServiceProvider.get());
  }

  @Override
  public SearchFoodParentPresenter presenterSearchFoodParent() {
    return new SearchFoodParentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public MyAccountInfoPresenter presenterMyAccountInfo() {
    // Only this presenter and the step tracker take a service beyond the common menu set. Here the
    // renew-package service follows the menu tile provider.
    return new MyAccountInfoPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get(), renewPackageServiceProvider.get());
  }

  @Override
  public PrivacyPolicyFragmentPresenter presenterPrivacyPolicy() {
    return new PrivacyPolicyFragmentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public PackageMenuPresenter packageMenuPresenter() {
    return new PackageMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get());
  }

  @Override
  public MyEventsMenuPresenter myEventsMenuPresenter() {
    // Menu presenters that also load data append the executor and API service after the menu tile
    // provider.
    return new MyEventsMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public StepTrackerMenuPresenter presenterStepTrackerMenu() {
    // The FitBit service is passed after the menu tile provider. The Fitbit menu presenter below
    // does not receive it.
    return new StepTrackerMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get(), fitBitServiceProvider.get());
  }

  @Override
  public FitbitMenuPresenter presenterFitbitMenu() {
    return new FitbitMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get());
  }

  @Override
  public MyProfilePresenter presenterMyProfile() {
    return new MyProfilePresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get());
  }

  @Override
  public WellnessTrackerMenuPresenter presenterWellnessTrackerMenu() {
    return new WellnessTrackerMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get());
  }

  @Override
  public WellnessPersonalityMenuPresenter presenterWellnessPersonalityMenu() {
    return new WellnessPersonalityMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public SurveyPresenter presenterSurvey() {
    return new SurveyPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public SurveyResultsPresenter presenterSurveyResults() {
    return new SurveyResultsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public WeightTrackerMenuPresenter presenterWeightTrackerMenu() {
    return new WeightTrackerMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get());
  }

  @Override
  public InvalidWlPresenter presenterInvalidWl() {
    return new InvalidWlPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * Each library category presenter receives its own category tile provider as the last argument.
   * Passing another category's provider would still compile whenever the constructor parameter is
   * a shared supertype. Match the provider field to the category name.
   */
  @Override
  public NutritionCategoryPresenter nutritionCategoryPresenter() {
    return new NutritionCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), nutritionTileContentProvider.get());
  }

  @Override
  public FitnessCategoryPresenter fitnessCategoryPresenter() {
    return new FitnessCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), fitnessTileContentProvider.get());
  }

  @Override
  public RecipesCategoryPresenter recipesCategoryPresenter() {
    return new RecipesCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), recipesTileContentProvider.get());
  }

  @Override
  public LifestyleCategoryPresenter lifestyleCategoryPresenter() {
    return new LifestyleCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), lifestyleTileContentProvider.get());
  }

  @Override
  public ProcedureInfoCategoryPresenter procedureInfoCategoryPresenter() {
    return new ProcedureInfoCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), procedureInfoTileContentProvider.get());
  }

  @Override
  public FertilligenceCategoryPresenter fertilligenceCategoryPresenter() {
    return new FertilligenceCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), fertilligenceTileContentProvider.get());
  }

  @Override
  public AppointmentsCategoryPresenter appointmentsCategoryPresenter() {
    return new AppointmentsCategoryPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), appointmentsTileContentProvider.get());
  }

  /**
   * The appointments and phase filter presenters take only the three common dependencies. The
   * other filter presenters also take the executor and API service.
   */
  @Override
  public AppointmentsFilterPresenter appointmentsFilterPresenter() {
    return new AppointmentsFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  /**
   * The method name says video, but it returns the general focus filter presenter. Callers use the
   * name as declared in AppComponent.
   */
  @Override
  public FocusFilterPresenter focusVideoFilterPresenter() {
    return new FocusFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public MealTagsFilterPresenter mealTagsFilterPresenter() {
    return new MealTagsFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public LanguageFilterPresenter languageFilterPresenter() {
    return new LanguageFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public PhaseFilterPresenter phaseFilterPresenter() {
    return new PhaseFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }
}
