package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoFragment;
import com.cyvarel.ngbt.android.app.account.userdetails.AccountUserDetailsFragment;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuFragment;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment;
import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.di.modules.GlideModule;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetSandboxApiServiceFactory;
import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.custom.create.CreateCustomFoodFragment;
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodFragment;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentFragment;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundActivity;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment;
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment;
import com.cyvarel.ngbt.android.app.login.LoginActivity;
import com.cyvarel.ngbt.android.app.login.LoginActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.login.LoginFragment;
import com.cyvarel.ngbt.android.app.login.LoginFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentFragment;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService;
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourFragment;
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment;
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourFragment;
import com.cyvarel.ngbt.android.app.overview.OverviewActivity;
import com.cyvarel.ngbt.android.app.overview.OverviewActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.goals.ActiveGoalProgressFragment;
import com.cyvarel.ngbt.android.app.overview.goals.PhaseManagementGoalProgressFragment;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordFragment;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListFragment;
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuFragment;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager;
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.preference.UserPreference;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragment;
import com.cyvarel.ngbt.android.app.profile.MyProfileFragment;
import com.cyvarel.ngbt.android.app.recipe.RecipeFragment;
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity;
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceFragment;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.step4.userdetails.RegistrationUserDetailsFragment;
import com.cyvarel.ngbt.android.app.server.ServerManager;
import com.cyvarel.ngbt.android.app.settings.SettingsActivity;
import com.cyvarel.ngbt.android.app.settings.SettingsActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.settings.SettingsFragment;
import com.cyvarel.ngbt.android.app.splash.SplashActivity;
import com.cyvarel.ngbt.android.app.splash.SplashActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsListFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment;
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuFragment;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator;
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment;
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-style component: each getter or inject method resolves its dependencies through the
 * Provider fields below, so scoping (one shared instance or a new one per call) is decided by how
 * each Provider is built, not here.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<PreferenceProvider> preferenceProvider;

  private Provider<GetTokenService> getTokenServiceProvider;
  private Provider<LogoutService> logoutServiceProvider;
  private Provider<AccountRepository> getAccountRepositoryProvider;
  private Provider<PedometerDataManager> pedometerDataManagerProvider;
  private Provider<PedometerDatabase> getPedometerDatabaseProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<ApiService> getApiServiceProvider;
  private Provider<JsonMapper> getJsonMapperProvider;
  private Provider<RequestExecutor> requestExecutorProvider;
  private Provider<SettingsPreference> settingsPreferenceProvider;
  private Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;
  private Provider<TileTheme> tileThemeProvider;
  private Provider<UserPreference> userPreferenceProvider;
  /**
   * Each getter below returns whatever its Provider yields; whether two calls return the same
   * object depends on that Provider's scope.
   */
  @Override
  public PreferenceProvider getPreferenceProvider() {
    return preferenceProvider.get();
  }

  @Override
  public GetTokenService getTokenService() {
    return getTokenServiceProvider.get();
  }

  @Override
  public LogoutService getLogoutService() {
    return logoutServiceProvider.get();
  }

  @Override
  public AccountRepository getAccountRepository() {
    return getAccountRepositoryProvider.get();
  }

  @Override
  public PedometerDataManager getPedometerDataManager() {
    return pedometerDataManagerProvider.get();
  }

  @Override
  public PedometerDatabase getPedometerDatabase() {
    return getPedometerDatabaseProvider.get();
  }

  @Override
  public TimeZoneSynchronizator getTimeZoneSynchronizator() {
    return timeZoneSynchronizatorProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return getApiServiceProvider.get();
  }

  @Override
  public SandboxApiService getSandboxApiService() {
    // No Provider field backs this service, so every call builds a new SandboxApiService from the
    // Retrofit returned by getNamedRetrofit(); callers that need one shared instance must keep the
    // result themselves.
    return SandboxApiModule_GetSandboxApiServiceFactory.getSandboxApiService(getNamedRetrofit());
  }

  @Override
  public JsonMapper getJsonMapper() {
    return getJsonMapperProvider.get();
  }

  @Override
  public RequestExecutor getRequestExecutor() {
    return requestExecutorProvider.get();
  }

  @Override
  public ServerManager getServerManager() {
    // A new ServerManager is built on every call, so LoginFragment gets its own ServerManager and
    // does not share one with other callers of this getter.
    return new ServerManager(getServerPreference());
  }

  @Override
  public ForceUpdateManager getForceUpdateManager() {
    // Builds a new ForceUpdateManager per call from four provided dependencies; LoginActivity and
    // OverviewActivity each receive separate instances, so state held inside one is not seen by
    // the other.
    return new ForceUpdateManager(navigatorProvider.get(), settingsPreferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  /**
   * Each public inject overload only forwards to a private injectX helper, so the set of fields a
   * class receives is defined in the matching helper.
   */
  @Override
  public void inject(GlideModule module) {
    injectGlideModule(module);
  }

  @Override
  public void inject(AccountUserDetailsFragment fragment) {
    injectAccountUserDetailsFragment(fragment);
  }

  @Override
  public void inject(RegistrationUserDetailsFragment fragment) {
    injectRegistrationUserDetailsFragment(fragment);
  }

  @Override
  public void inject(BluetoothUpdateWeightFragment fragment) {
    injectBluetoothUpdateWeightFragment(fragment);
  }

  @Override
  public void inject(StepsFragment fragment) {
    injectStepsFragment(fragment);
  }

  @Override
  public void inject(Step1CreateEventFragment fragment) {
    injectStep1CreateEventFragment(fragment);
  }

  @Override
  public void inject(SearchFoodParentFragment fragment) {
    injectSearchFoodParentFragment(fragment);
  }

  @Override
  public void inject(AppointmentsSelectionFragment fragment) {
    injectAppointmentsSelectionFragment(fragment);
  }

  @Override
  public void inject(ActivityTrackerFragment fragment) {
    injectActivityTrackerFragment(fragment);
  }

  @Override
  public void inject(MyGoalsFragment fragment) {
    injectMyGoalsFragment(fragment);
  }

  @Override
  public void inject(PhaseManagementGoalProgressFragment fragment) {
    injectPhaseManagementGoalProgressFragment(fragment);
  }

  @Override
  public void inject(ActiveGoalProgressFragment fragment) {
    injectActiveGoalProgressFragment(fragment);
  }

  @Override
  public void inject(SurveyResultsFragment fragment) {
    injectSurveyResultsFragment(fragment);
  }

  @Override
  public void inject(ProfilingGoalsFragment fragment) {
    injectProfilingGoalsFragment(fragment);
  }

  @Override
  public void inject(PrivacyPolicyFragment fragment) {
    injectPrivacyPolicyFragment(fragment);
  }

  @Override
  public void inject(GoalManagementFragment fragment) {
    injectGoalManagementFragment(fragment);
  }

  @Override
  public void inject(TrackActiveGoalsFragment fragment) {
    injectTrackActiveGoalsFragment(fragment);
  }

  @Override
  public void inject(RecipeFragment fragment) {
    injectRecipeFragment(fragment);
  }

  @Override
  public void inject(MealPlannerFragment fragment) {
    injectMealPlannerFragment(fragment);
  }

  @Override
  public void inject(MyzoneParentFragment fragment) {
    injectMyzoneParentFragment(fragment);
  }

  @Override
  public void inject(LeverTrackingFragment fragment) {
    injectLeverTrackingFragment(fragment);
  }

  @Override
  public void inject(OnboardingTourFragment fragment) {
    injectOnboardingTourFragment(fragment);
  }

  @Override
  public void inject(AppointmentSchedulerParentFragment fragment) {
    injectAppointmentSchedulerParentFragment(fragment);
  }

  @Override
  public void inject(ModulifeOnboardingTourFragment fragment) {
    injectModulifeOnboardingTourFragment(fragment);
  }

  @Override
  public void inject(ModulifeOnboardingLastFragment fragment) {
    injectModulifeOnboardingLastFragment(fragment);
  }

  @Override
  public void inject(VhpApplication vhpApplication) {
    injectVhpApplication(vhpApplication);
  }

  /**
   * Field injection runs in the order written; if any provided value's get() throws, the fields
   * after it stay unset.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    SplashActivity_MembersInjector.injectAccountRepository(instance, getAccountRepositoryProvider.get());
    SplashActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // getForceUpdateManager() is called here, so injecting the activity builds its
    // ForceUpdateManager and pulls Navigator, SettingsPreference, RequestExecutor and ApiService
    // at that moment.
    LoginActivity_MembersInjector.injectForceUpdateManager(instance, getForceUpdateManager());
    LoginActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    return instance;
  }

  private OverviewActivity injectOverviewActivity(OverviewActivity instance) {
    OverviewActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    OverviewActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Settings and Navigator are set before the ForceUpdateManager is built, so a failure while
    // building it leaves those two fields already assigned.
    OverviewActivity_MembersInjector.injectForceUpdateManager(instance, getForceUpdateManager());
    return instance;
  }

  /**
   * This activity only receives UserPreference; it gets no Navigator or settings from this
   * component.
   */
  private HealthBackgroundActivity injectHealthBackgroundActivity(HealthBackgroundActivity instance
      ) {
    HealthBackgroundActivity_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
    return instance;
  }

  private UserDeviceActivity injectUserDeviceActivity(UserDeviceActivity instance) {
    UserDeviceActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    RegistrationActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    RegistrationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    return instance;
  }

  private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
    PrivacyPolicyActivity_MembersInjector.injectAccountRepository(instance, getAccountRepositoryProvider.get());
    return instance;
  }

  private RegistrationStep1Fragment injectRegistrationStep1Fragment(
      RegistrationStep1Fragment instance) {
    RegistrationStep1Fragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private RegistrationStep4Fragment injectRegistrationStep4Fragment(
      RegistrationStep4Fragment instance) {
    RegistrationStep4Fragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private WellnessTrackerMenuFragment injectWellnessTrackerMenuFragment(
      WellnessTrackerMenuFragment instance) {
    // The tile theme is set through the base TiledMenuFragment injector first, then the subclass's
    // own Navigator; both injectors act on the same instance.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    WellnessTrackerMenuFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private WellnessPersonalityMenuFragment injectWellnessPersonalityMenuFragment(
      WellnessPersonalityMenuFragment instance) {
    // Same two-step pattern as the wellness tracker menu: base-class tile theme, then the
    // subclass's Navigator.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    WellnessPersonalityMenuFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private WeightTrackerMenuFragment injectWeightTrackerMenuFragment(
      WeightTrackerMenuFragment instance) {
    // Menu fragments from here on only take the tile theme from the shared base-class injector and
    // no subclass-specific fields.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private StepTrackerMenuFragment injectStepTrackerMenuFragment(StepTrackerMenuFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private FitbitMenuFragment injectFitbitMenuFragment(FitbitMenuFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private MyProfileFragment injectMyProfileFragment(MyProfileFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private MyAccountInfoFragment injectMyAccountInfoFragment(MyAccountInfoFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private PackageAdditionalListFragment injectPackageAdditionalListFragment(
      PackageAdditionalListFragment instance) {
    // The Navigator is set through the BasePackageListFragment injector, so any other fragment
    // extending that base needs the same call to get its Navigator.
    BasePackageListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private PackageMenuFragment injectPackageMenuFragment(PackageMenuFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private MyEventsMenuFragment injectMyEventsMenuFragment(MyEventsMenuFragment instance) {
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    return instance;
  }

  private ScheduledEventsListFragment injectScheduledEventsListFragment(
      ScheduledEventsListFragment instance) {
    // Both event list fragments share BaseEventListFragment's injector; only the Navigator is
    // supplied.
    BaseEventListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private AvailableEventsListFragment injectAvailableEventsListFragment(
      AvailableEventsListFragment instance) {
    BaseEventListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private UserDeviceFragment injectUserDeviceFragment(UserDeviceFragment instance) {
    // UserDeviceFragment and SettingsFragment both take their Navigator through the
    // DeviceSettingsFragment injector.
    DeviceSettingsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    DeviceSettingsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private CreateCustomFoodFragment injectCreateCustomFoodFragment(
      CreateCustomFoodFragment instance) {
    // Create and edit custom food fragments share the BaseCustomFoodFragment injector and receive
    // only the Navigator.
    BaseCustomFoodFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private EditCustomFoodFragment injectEditCustomFoodFragment(EditCustomFoodFragment instance) {
    BaseCustomFoodFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private CustomSearchFoodListFragment injectCustomSearchFoodListFragment(
      CustomSearchFoodListFragment instance) {
    CustomSearchFoodListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * LoginFragment receives four dependencies; the ServerManager and biometric manager come from
   * getter calls rather than Provider fields.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    LoginFragment_MembersInjector.injectSettingsPreference(instance, settingsPreferenceProvider.get());
    // A new ServerManager is built for each injected LoginFragment because getServerManager()
    // creates one per call.
    LoginFragment_MembersInjector.injectServerManager(instance, getServerManager());
    LoginFragment_MembersInjector.injectBiometricAuthManager(instance, getBiometricAuthManager());
    return instance;
  }
}
