package com.cyvarel.ngbt.android.app.di.components;

import com.cyvarel.ngbt.android.app.account.AccountPresenter;
import com.cyvarel.ngbt.android.app.account.userdetails.base.UserDetailsPresenter;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.TodayFitbitPresenter;
import com.cyvarel.ngbt.android.app.activity.fitbit.week.WeekFitbitPresenter;
import com.cyvarel.ngbt.android.app.activity.steps.StepsPresenter;
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsPresenter;
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsView;
import com.cyvarel.ngbt.android.app.base.patientinfo.language.BaseLanguagePresenter;
import com.cyvarel.ngbt.android.app.calendar.description.CalendarDescriptionPresenter;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsPresenter;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationPresenter;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppointmentPresenter;
import com.cyvarel.ngbt.android.app.conversation.video.VideoFragmentPresenter;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetApplicationFactory;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsPresenter;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundActivity;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundPresenter;
import com.cyvarel.ngbt.android.app.instruction.VideoInstructionPresenter;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentPresenter;
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListPresenter;
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuPresenter;
import com.cyvarel.ngbt.android.app.library.menu.nutrition.MediaLibraryNutritionMenuPresenter;
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerPresenter;
import com.cyvarel.ngbt.android.app.login.LoginActivity;
import com.cyvarel.ngbt.android.app.login.LoginPresenter;
import com.cyvarel.ngbt.android.app.messenger.question.attachments.AddAttachmentsPresenter;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService;
import com.cyvarel.ngbt.android.app.overview.OverviewActivity;
import com.cyvarel.ngbt.android.app.overview.OverviewPresenter;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedPresenter;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewPresenter;
import com.cyvarel.ngbt.android.app.password.change.ChangePasswordPresenter;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordPresenter;
import com.cyvarel.ngbt.android.app.password.reset.ResetPasswordPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListPresenter;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity;
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Presenter;
import com.cyvarel.ngbt.android.app.registration.step2.RegistrationStep2Presenter;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Presenter;
import com.cyvarel.ngbt.android.app.settings.SettingsActivity;
import com.cyvarel.ngbt.android.app.splash.SplashActivity;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsPresenter;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleEventPresenter;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator;
import com.cyvarel.ngbt.android.app.weight.bmi.BmiTrackerPresenter;
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphPresenter;
import com.cyvarel.ngbt.android.app.weight.child.update.UpdateWeightPresenter;
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsPresenter;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightPresenter;

import javax.inject.Provider;

/**
 * Wires every screen's presenter to the shared app-level services. Each presenter method builds a
 * fresh presenter on every call; nothing here caches a presenter, so callers that need one
 * instance across configuration changes must hold on to it themselves.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Source of the Application instance handed as the first argument to every presenter
     * constructor below.
     */
    private final AppModule appModule;

    /**
     * The Provider fields are read through get() each time a presenter is built. Whether get()
     * hands back a shared or a new object is decided by the provider, not by the presenter
     * methods.
     */
    private Provider<RequestExecutor> requestExecutorProvider;

    private Provider<ApiService> getApiServiceProvider;

    private Provider<PreferenceProvider> preferenceProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<JsonMapper> getJsonMapperProvider;

    private Provider<AccountRepository> getAccountRepositoryProvider;

    private Provider<GetTokenService> getTokenServiceProvider;

    private Provider<PedometerDataManager> pedometerDataManagerProvider;

    private Provider<LogoutService> logoutServiceProvider;

    private Provider<MenuTileContentProvider> menuTileContentProvider;

    private Provider<RenewPackageService> renewPackageServiceProvider;

    private Provider<MediaLibraryDefaultPreviewUtil> mediaLibraryDefaultPreviewUtilProvider;

    private Provider<TrackRecipeService> trackRecipeServiceProvider;

    private Provider<FitBitService> fitBitServiceProvider;

    private Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;

    /**
     * The inject overloads only delegate to per-activity helpers. Overload choice is by the static
     * type, so a subclass of a listed activity resolves to its parent's overload unless it has its
     * own.
     */
    @Override
    public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(OverviewActivity activity) {
        injectOverviewActivity(activity);
    }

    @Override
    public void inject(HealthBackgroundActivity activity) {
        injectHealthBackgroundActivity(activity);
    }

    @Override
    public void inject(UserDeviceActivity activity) {
        injectUserDeviceActivity(activity);
    }

    @Override
    public void inject(RegistrationActivity activity) {
        injectRegistrationActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
    }

    @Override
    public void inject(PrivacyPolicyActivity activity) {
        injectPrivacyPolicyActivity(activity);
    }

    /**
     * Arguments are positional and several share the same broad role. Keep their order in step
     * with the LoginPresenter constructor when either side changes. Here the token service comes
     * before the account repository, and the JSON mapper comes last.
     */
    @Override
    public LoginPresenter loginPresenter() {
        return new LoginPresenter(
                AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getTokenServiceProvider.get(),
                this.getAccountRepositoryProvider.get(),
                this.getJsonMapperProvider.get());
    }

    /**
     * Unlike the login presenter, this takes the JSON mapper before the account repository, so the
     * order must follow this constructor rather than a copied pattern.
     */
    @Override
    public RegistrationStep1Presenter registrationStep1Presenter() {
        return new RegistrationStep1Presenter(
                AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getJsonMapperProvider.get(),
                this.getAccountRepositoryProvider.get());
    }

    /**
     * Step 2 and step 4 take the logout service where step 1 takes the JSON mapper.
     */
    @Override
    public RegistrationStep2Presenter registrationStep2Presenter() {
        return new RegistrationStep2Presenter(
                AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.logoutServiceProvider.get(),
                this.getAccountRepositoryProvider.get());
    }

    /**
     * Step 4 is the only registration step that also receives the time zone synchronizer, as the
     * last argument.
     */
    @Override
    public RegistrationStep4Presenter registrationStep4Presenter() {
        return new RegistrationStep4Presenter(
                AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.logoutServiceProvider.get(),
                this.getAccountRepositoryProvider.get(),
                this.timeZoneSynchronizatorProvider.get());
    }

    @Override
    public BaseLanguagePresenter languagePresenter() {
        return new BaseLanguagePresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get());
    }

    /**
     * Here the preference provider is passed before the navigator, the reverse of most presenters
     * in this component. Match the ConfirmationPresenter parameter order.
     */
    @Override
    public ConfirmationPresenter presenterConfirmation() {
        return new ConfirmationPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.preferenceProvider.get(),
                this.navigatorProvider.get(),
                this.logoutServiceProvider.get());
    }

    /**
     * The API service precedes the request executor here, the opposite of most other presenters.
     */
    @Override
    public TermsAndConditionsPresenter presenterTermsAndConditions() {
        return new TermsAndConditionsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getApiServiceProvider.get(),
                this.requestExecutorProvider.get(),
                this.logoutServiceProvider.get());
    }

    @Override
    public ForgotPasswordPresenter forgoPasswordPresenter() {
        return new ForgotPasswordPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getJsonMapperProvider.get());
    }

    @Override
    public ResetPasswordPresenter presenterResetPassword() {
        return new ResetPasswordPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    /**
     * The overview presenters take a core object from a helper that is called on every invocation.
     * Two presenters built separately therefore each get their own call's result.
     */
    @Override
    public OverviewPresenter overviewFragmentPresenter() {
        return new OverviewPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.menuTileContentProvider.get(),
                this.getOverviewPresenterCore());
    }

    @Override
    public FertilligenceOverviewPresenter fertilligenceOverviewPresenter() {
        return new FertilligenceOverviewPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getOverviewPresenterCore());
    }

    /**
     * The logout service comes before the executor and API service here.
     */
    @Override
    public AccessDeniedPresenter accessDeniedPresenter() {
        return new AccessDeniedPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.logoutServiceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public EditEventPresenter editEventPresenter() {
        return new EditEventPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public AvailableEventsPresenter availableEventsPresenter() {
        return new AvailableEventsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public ScheduledEventsPresenter scheduledEventsPresenter() {
        return new ScheduledEventsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public PackageListPresenter packageListPresenter() {
        return new PackageListPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.renewPackageServiceProvider.get());
    }

    @Override
    public PackageAdditionalListPresenter packageAdditionalListPresenter() {
        return new PackageAdditionalListPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.renewPackageServiceProvider.get());
    }

    @Override
    public AddAttachmentsPresenter addAttachmentsPresenter() {
        return new AddAttachmentsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getJsonMapperProvider.get());
    }

    /**
     * The authorization check service comes from a helper method, not a Provider field, and is
     * obtained anew on each call.
     */
    @Override
    public VideoAppointmentPresenter videoAppointmentPresenter() {
        return new VideoAppointmentPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getAuthorizationCheckService(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getJsonMapperProvider.get());
    }

    /**
     * Needs only the Application, with no navigator, preferences or network access.
     */
    @Override
    public VideoFragmentPresenter videoFragmentPresenter() {
        return new VideoFragmentPresenter(AppModule_GetApplicationFactory.getApplication(appModule));
    }

    @Override
    public CalendarEventsPresenter calendarEventsPresenter() {
        return new CalendarEventsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public CalendarDescriptionPresenter calendarDescriptionPresenter() {
        return new CalendarDescriptionPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public RescheduleEventPresenter rescheduleEventPresenter() {
        return new RescheduleEventPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public HealthBackgroundPresenter healthBackgroundPresenter() {
        return new HealthBackgroundPresenter(
                AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.logoutServiceProvider.get());
    }

    @Override
    public MyGoalsPresenter myGoalsPresenter() {
        return new MyGoalsPresenter(
                AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    /**
     * The menu tile content provider sits between the preferences and the request executor in this
     * constructor.
     */
    @Override
    public MediaLibraryMenuPresenter mediaLibraryMenuPresenter() {
        return new MediaLibraryMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.menuTileContentProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public MediaLibraryNutritionMenuPresenter mediaLibraryNutritionMenuPresenter() {
        return new MediaLibraryNutritionMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.menuTileContentProvider.get());
    }

    @Override
    public MediaLibraryParentPresenter mediaLibraryParentPresenter() {
        return new MediaLibraryParentPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get());
    }

    @Override
    public BaseMediaListPresenter mediaListPresenter() {
        return new BaseMediaListPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.trackRecipeServiceProvider.get());
    }

    /**
     * The video player and video instruction presenters take the same arguments in the same order.
     * The statistics managers value comes from a helper call, not a Provider field.
     */
    @Override
    public VideoPlayerPresenter presenterVideoPlayer() {
        return new VideoPlayerPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getStatisticsManagersProvider(),
                this.mediaLibraryDefaultPreviewUtilProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public VideoInstructionPresenter videoInstructionPresenter() {
        return new VideoInstructionPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getStatisticsManagersProvider(),
                this.mediaLibraryDefaultPreviewUtilProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public TrackWeightPresenter presenterTrackWeight() {
        return new TrackWeightPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public WeightGraphPresenter presenterWeightGraph() {
        return new WeightGraphPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get());
    }

    @Override
    public UpdateWeightPresenter presenterUpdateWeight() {
        return new UpdateWeightPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public WeightRecordsPresenter presenterWeightRecords() {
        return new WeightRecordsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public BmiTrackerPresenter presenterBmiTracker() {
        return new BmiTrackerPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    @Override
    public AccountPresenter presenterAccount() {
        return new AccountPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getAccountRepositoryProvider.get());
    }

    /**
     * The photo service is obtained from a helper method each time a user details presenter is
     * built.
     */
    @Override
    public UserDetailsPresenter presenterUserDetails() {
        return new UserDetailsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getOpenPhotoService());
    }

    @Override
    public ChangePasswordPresenter presenterChangePassword() {
        return new ChangePasswordPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    /**
     * Typed on DeviceSettingsView, so the diamond infers that view type for the returned
     * presenter.
     */
    @Override
    public DeviceSettingsPresenter<DeviceSettingsView> presenterDeviceSettings() {
        return new DeviceSettingsPresenter<>(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getTokenServiceProvider.get(),
                this.getAccountRepositoryProvider.get());
    }

    /**
     * The heart rate chart model manager comes from a helper call, so each Today presenter gets
     * the value from its own call. The Week presenter receives none.
     */
    @Override
    public TodayFitbitPresenter presenterTodayFitbit() {
        return new TodayFitbitPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getHeartRateChartModelManager());
    }

    @Override
    public WeekFitbitPresenter presenterWeekFitbit() {
        return new WeekFitbitPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    /**
     * Steps draw on both the pedometer data manager and the Fitbit service, in that order, after
     * the common network arguments.
     */
    @Override
    public StepsPresenter stepsPresenter() {
        return new StepsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.pedometerDataManagerProvider.get(),
                this.fitBitServiceProvider.get());
    }
}
