package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.account.AccountFragment;
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoFragment;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuFragment;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerPresenter;
import com.cyvarel.ngbt.android.app.activity.tracker.add.AddActivityPresenter;
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationFragment;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetApplicationFactory;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment;
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodFragment;
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodFragment;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsFragment;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment;
import com.cyvarel.ngbt.android.app.diary.menu.FoodDiaryAndPlannerMenuFragment;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerPresenter;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragment;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementPresenter;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsPresenter;
import com.cyvarel.ngbt.android.app.goals.profiling.active.ActiveGoalsTabPresenter;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsPresenter;
import com.cyvarel.ngbt.android.app.goals.progress.GoalsProgressPresenter;
import com.cyvarel.ngbt.android.app.goals.tracking.GoalTrackingParentPresenter;
import com.cyvarel.ngbt.android.app.goals.tracking.child.base.GoalTrackingBaseChildPresenter;
import com.cyvarel.ngbt.android.app.levers.progress.LeversProgressReportPresenter;
import com.cyvarel.ngbt.android.app.levers.tracking.all.AllLeversTrackingPresenter;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingPresenter;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentFragment;
import com.cyvarel.ngbt.android.app.library.category.appointments.AppointmentsCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.fertilligence.FertilligenceCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.fitness.FitnessCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.lifestyle.LifestyleCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.nutrition.NutritionCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.procedureinfo.ProcedureInfoCategoryFragment;
import com.cyvarel.ngbt.android.app.library.category.recipes.RecipesCategoryFragment;
import com.cyvarel.ngbt.android.app.library.filter.FilterFragmentPresenter;
import com.cyvarel.ngbt.android.app.library.filter.selection.base.SelectionFilterPresenter;
import com.cyvarel.ngbt.android.app.library.list.AppointmentsListFragment;
import com.cyvarel.ngbt.android.app.library.list.FertilligenceListFragment;
import com.cyvarel.ngbt.android.app.library.list.FitnessListFragment;
import com.cyvarel.ngbt.android.app.library.list.LifestyleListFragment;
import com.cyvarel.ngbt.android.app.library.list.MealPlansListFragment;
import com.cyvarel.ngbt.android.app.library.list.NutritionListFragment;
import com.cyvarel.ngbt.android.app.library.list.ProcedureInfoListFragment;
import com.cyvarel.ngbt.android.app.library.list.RecipesListFragment;
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuFragment;
import com.cyvarel.ngbt.android.app.library.menu.nutrition.MediaLibraryNutritionMenuFragment;
import com.cyvarel.ngbt.android.app.login.LoginFragment;
import com.cyvarel.ngbt.android.app.myzone.login.MyzoneLoginPresenter;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentPresenter;
import com.cyvarel.ngbt.android.app.myzone.weekly.MyzoneWeeklyProgressPresenter;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService;
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourPresenter;
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourPresenter;
import com.cyvarel.ngbt.android.app.overview.OverviewFragment;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedFragment;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordFragment;
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListFragment;
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListFragment;
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuFragment;
import com.cyvarel.ngbt.android.app.phase.MyPhasePresenter;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.priorities.LeversPrioritiesPresenter;
import com.cyvarel.ngbt.android.app.profile.MyProfileFragment;
import com.cyvarel.ngbt.android.app.recipe.RecipePresenter;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceFragment;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment;
import com.cyvarel.ngbt.android.app.settings.SettingsFragment;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuFragment;
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuFragment;

import javax.inject.Provider;

/**
 * Implements AppComponent by building each presenter directly and sending each fragment's inject
 * call to a matching helper. Every presenter method here calls new, so each call returns a fresh
 * presenter that callers must keep if they need its state.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The module passed on every call to AppModule_GetApplicationFactory.getApplication, which gives
   * each presenter its application argument.
   */
  private final AppModule appModule;
  
  /**
   * The provider fields are read with get() at the moment a presenter is built, so they must hold
   * providers before any presenter or inject method runs. Otherwise the first get() throws a
   * NullPointerException.
   */
  private Provider<Navigator> navigatorProvider;
  
  private Provider<PreferenceProvider> preferenceProvider;
  
  private Provider<RequestExecutor> requestExecutorProvider;
  
  private Provider<ApiService> getApiServiceProvider;
  
  /**
   * Only RecipePresenter and MealPlannerPresenter read this provider.
   */
  private Provider<TrackRecipeService> trackRecipeServiceProvider;
  

  
  /**
   * Arguments are positional and must match the presenter constructor's order: application,
   * navigator, preferences. Swapping two of them with the same type would still compile.
   */
  @Override
  public FilterFragmentPresenter filterFragmentPresenter() {
    return new FilterFragmentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  /**
   * This presenter takes the full five-argument set: application, navigator, preferences, request
   * executor and API service. Keep this order in step with its constructor.
   */
  @Override
  public SelectionFilterPresenter selectionFilterPresenter() {
    return new SelectionFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * Method names on AppComponent do not always match the class they return
   * (presenterActivityTracker, allGoalsPresenter), so callers must use the interface name, not the
   * class name.
   */
  @Override
  public ActivityTrackerPresenter presenterActivityTracker() {
    return new ActivityTrackerPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public AddActivityPresenter presenterAddActivity() {
    return new AddActivityPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public GoalTrackingParentPresenter goalTrackingParentPresenter() {
    return new GoalTrackingParentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public GoalTrackingBaseChildPresenter goalTrackingBaseChildPresenter() {
    return new GoalTrackingBaseChildPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public MyPhasePresenter presenterMyPhase() {
    return new MyPhasePresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public GoalsProgressPresenter presenterGoalsProgress() {
    return new GoalsProgressPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * Returns a ProfilingGoalsPresenter despite the allGoalsPresenter name on the interface.
   */
  @Override
  public ProfilingGoalsPresenter allGoalsPresenter() {
    return new ProfilingGoalsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public GoalManagementPresenter goalManagementPresenter() {
    return new GoalManagementPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * Unlike the other goal presenters, this one gets no request executor or API service, only
   * application, navigator and preferences.
   */
  @Override
  public ActiveGoalsTabPresenter activeGoalsTabPresenter() {
    return new ActiveGoalsTabPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public TrackActiveGoalsPresenter trackActiveGoalsPresenter() {
    return new TrackActiveGoalsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * Adds trackRecipeServiceProvider as a sixth, final argument after the usual five.
   */
  @Override
  public RecipePresenter recipePresenter() {
    return new RecipePresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), trackRecipeServiceProvider.get());
  }

  /**
   * Same six-argument shape as recipePresenter. The track recipe service stays last.
   */
  @Override
  public MealPlannerPresenter mealPlannerPresenter() {
    return new MealPlannerPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), trackRecipeServiceProvider.get());
  }

  @Override
  public MyzoneLoginPresenter myzoneLoginPresenter() {
    return new MyzoneLoginPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public MyzoneParentPresenter myzoneParentPresenter() {
    return new MyzoneParentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public MyzoneWeeklyProgressPresenter myzoneWeeklyProgressPresenter() {
    return new MyzoneWeeklyProgressPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public LeversProgressReportPresenter leversProgressReportPresenter() {
    return new LeversProgressReportPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public LeverTrackingPresenter leverTrackingPresenter() {
    return new LeverTrackingPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public AllLeversTrackingPresenter allLeversTrackingPresenter() {
    return new AllLeversTrackingPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public LeversPrioritiesPresenter leversPrioritiesPresenter() {
    return new LeversPrioritiesPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * The fourth argument comes from getOnboardingPageModelsFactory in this class, not from a
   * provider field. This presenter gets no request executor or API service.
   */
  @Override
  public OnboardingTourPresenter onboardingTourPresenter() {
    return new OnboardingTourPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getOnboardingPageModelsFactory());
  }

  /**
   * Built like onboardingTourPresenter but takes its page models from
   * getModulifeOnboardingPageModelFactory.
   */
  @Override
  public ModulifeOnboardingTourPresenter modulifeOnboardingTourPresenter() {
    return new ModulifeOnboardingTourPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getModulifeOnboardingPageModelFactory());
  }

  /**
   * Each inject overload passes the fragment to a helper named after its type. Java picks the
   * overload from the static type, so a subclass without its own overload on AppComponent goes to
   * its parent's helper.
   */
  @Override
  public void inject(RegistrationStep1Fragment fragment) {
    injectRegistrationStep1Fragment(fragment);
  }

  @Override
  public void inject(RegistrationStep4Fragment fragment) {
    injectRegistrationStep4Fragment(fragment);
  }

  @Override
  public void inject(WellnessTrackerMenuFragment fragment) {
    injectWellnessTrackerMenuFragment(fragment);
  }

  @Override
  public void inject(WellnessPersonalityMenuFragment fragment) {
    injectWellnessPersonalityMenuFragment(fragment);
  }

  @Override
  public void inject(WeightTrackerMenuFragment fragment) {
    injectWeightTrackerMenuFragment(fragment);
  }

  @Override
  public void inject(StepTrackerMenuFragment fragment) {
    injectStepTrackerMenuFragment(fragment);
  }

  @Override
  public void inject(FitbitMenuFragment fragment) {
    injectFitbitMenuFragment(fragment);
  }

  @Override
  public void inject(MyProfileFragment fragment) {
    injectMyProfileFragment(fragment);
  }

  @Override
  public void inject(MyAccountInfoFragment fragment) {
    injectMyAccountInfoFragment(fragment);
  }

  @Override
  public void inject(PackageAdditionalListFragment fragment) {
    injectPackageAdditionalListFragment(fragment);
  }

  @Override
  public void inject(PackageMenuFragment fragment) {
    injectPackageMenuFragment(fragment);
  }

  @Override
  public void inject(MyEventsMenuFragment fragment) {
    injectMyEventsMenuFragment(fragment);
  }

  @Override
  public void inject(ScheduledEventsListFragment fragment) {
    injectScheduledEventsListFragment(fragment);
  }

  @Override
  public void inject(AvailableEventsListFragment fragment) {
    injectAvailableEventsListFragment(fragment);
  }

  @Override
  public void inject(UserDeviceFragment fragment) {
    injectUserDeviceFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(CreateCustomFoodFragment fragment) {
    injectCreateCustomFoodFragment(fragment);
  }

  @Override
  public void inject(EditCustomFoodFragment fragment) {
    injectEditCustomFoodFragment(fragment);
  }

  @Override
  public void inject(CustomSearchFoodListFragment fragment) {
    injectCustomSearchFoodListFragment(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(ConfirmationFragment fragment) {
    injectConfirmationFragment(fragment);
  }

  @Override
  public void inject(TermsAndConditionsFragment fragment) {
    injectTermsAndConditionsFragment(fragment);
  }

  @Override
  public void inject(AccessDeniedFragment fragment) {
    injectAccessDeniedFragment(fragment);
  }

  @Override
  public void inject(OverviewFragment fragment) {
    injectOverviewFragment(fragment);
  }

  @Override
  public void inject(FertilligenceOverviewFragment fragment) {
    injectFertilligenceOverviewFragment(fragment);
  }

  /**
   * PackageListFragment sits in the patientpackage.details package. Do not confuse it with
   * PackageAdditionalListFragment, which has its own overload.
   */
  @Override
  public void inject(PackageListFragment fragment) {
    injectPackageListFragment(fragment);
  }

  @Override
  public void inject(EditEventFragment fragment) {
    injectEditEventFragment(fragment);
  }

  @Override
  public void inject(MediaLibraryMenuFragment fragment) {
    injectMediaLibraryMenuFragment(fragment);
  }

  @Override
  public void inject(MediaLibraryNutritionMenuFragment fragment) {
    injectMediaLibraryNutritionMenuFragment(fragment);
  }

  @Override
  public void inject(MediaLibraryParentFragment fragment) {
    injectMediaLibraryParentFragment(fragment);
  }

  @Override
  public void inject(NutritionCategoryFragment fragment) {
    injectNutritionCategoryFragment(fragment);
  }

  @Override
  public void inject(FitnessCategoryFragment fragment) {
    injectFitnessCategoryFragment(fragment);
  }

  @Override
  public void inject(RecipesCategoryFragment fragment) {
    injectRecipesCategoryFragment(fragment);
  }

  @Override
  public void inject(LifestyleCategoryFragment fragment) {
    injectLifestyleCategoryFragment(fragment);
  }

  @Override
  public void inject(FertilligenceCategoryFragment fragment) {
    injectFertilligenceCategoryFragment(fragment);
  }

  @Override
  public void inject(ProcedureInfoCategoryFragment fragment) {
    injectProcedureInfoCategoryFragment(fragment);
  }

  @Override
  public void inject(AppointmentsCategoryFragment fragment) {
    injectAppointmentsCategoryFragment(fragment);
  }

  /**
   * Each media library list fragment type has its own overload and helper. A new list fragment
   * type needs both an AppComponent method and a helper before its fields are set.
   */
  @Override
  public void inject(FitnessListFragment fragment) {
    injectFitnessListFragment(fragment);
  }

  @Override
  public void inject(AppointmentsListFragment fragment) {
    injectAppointmentsListFragment(fragment);
  }

  @Override
  public void inject(LifestyleListFragment fragment) {
    injectLifestyleListFragment(fragment);
  }

  @Override
  public void inject(MealPlansListFragment fragment) {
    injectMealPlansListFragment(fragment);
  }

  @Override
  public void inject(NutritionListFragment fragment) {
    injectNutritionListFragment(fragment);
  }

  @Override
  public void inject(RecipesListFragment fragment) {
    injectRecipesListFragment(fragment);
  }

  @Override
  public void inject(FertilligenceListFragment fragment) {
    injectFertilligenceListFragment(fragment);
  }

  @Override
  public void inject(ProcedureInfoListFragment fragment) {
    injectProcedureInfoListFragment(fragment);
  }

  @Override
  public void inject(FoodDiaryFragment fragment) {
    injectFoodDiaryFragment(fragment);
  }

  @Override
  public void inject(FoodDiaryAndPlannerMenuFragment fragment) {
    injectFoodDiaryAndPlannerMenuFragment(fragment);
  }

  @Override
  public void inject(AddFoodFragment fragment) {
    injectAddFoodFragment(fragment);
  }

  @Override
  public void inject(FoodDetailsFragment fragment) {
    injectFoodDetailsFragment(fragment);
  }

  @Override
  public void inject(StatsFragment fragment) {
    injectStatsFragment(fragment);
  }

  @Override
  public void inject(CalendarEventsFragment fragment) {
    injectCalendarEventsFragment(fragment);
  }

  @Override
  public void inject(CalendarBarFragment fragment) {
    injectCalendarBarFragment(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  @Override
  public void inject(TrackWeightFragment fragment) {
    injectTrackWeightFragment(fragment);
  }

  @Override
  public void inject(AccountFragment fragment) {
    injectAccountFragment(fragment);
  }
}
