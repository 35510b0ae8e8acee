package com.cyvarel.ngbt.android.app.di.components;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.TodayFitbitFragment;
import com.cyvarel.ngbt.android.app.activity.fitbit.week.WeekFitbitFragment;
import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.app.VhpApplication_MembersInjector;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppActivity;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppointmentFragment;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetContextFactory;
import com.cyvarel.ngbt.android.app.di.modules.GlideModule;
import com.cyvarel.ngbt.android.app.di.modules.GlideModule_MembersInjector;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeAppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ContributeAccountAuthenticatorService;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ContributePedometerService;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ContributeRestartPedometerServiceReceiver;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ProvideDownloadServiceQ;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ProvideMessengerDownloadServiceQ;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailFragment;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsActivity;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingViewModelProvider;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentFragment;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService;
import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService;
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.onboarding.BaseOnboardingTourFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourFragment;
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment;
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourFragment;
import com.cyvarel.ngbt.android.app.overview.goals.ActiveGoalProgressFragment;
import com.cyvarel.ngbt.android.app.overview.goals.BaseGoalProgressFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.goals.PhaseManagementGoalProgressFragment;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager;
import com.cyvarel.ngbt.android.app.pedometer.PedometerService;
import com.cyvarel.ngbt.android.app.pedometer.PedometerService_MembersInjector;
import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver;
import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver_MembersInjector;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragment;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.recipe.RecipeFragment;
import com.cyvarel.ngbt.android.app.recipe.RecipeFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticator;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadNotificationManager;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService_MembersInjector;
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the app. Each private inject method writes the dependencies into an instance
 * that already exists and hands back that same instance. No inject method builds the target
 * itself. Every Provider field below is read on each injection, so it must be assigned before the
 * first inject call reaches it. An unassigned one fails with a NullPointerException at that call.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  private Provider<AccountRepository> getAccountRepositoryProvider;

  private Provider<ApiService> getApiServiceProvider;

  private Provider<DownloadMediaApiService> getDownloadMediaApiServiceProvider;

  /**
   * Despite its name, this holds MessengerMediaApiService, not DownloadMediaApiService. It is
   * consumed only by the messenger download subcomponent.
   */
  private Provider<MessengerMediaApiService> getDownloadMediaApiServiceProvider2;

  private Provider<LeverTrackingViewModelProvider> leverTrackingViewModelProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  private Provider<PedometerDataManager> pedometerDataManagerProvider;

  private Provider<PedometerPreference> pedometerPreferenceProvider;

  private Provider<PreferenceProvider> preferenceProvider;

  private Provider<ProgressEventPublisher> progressEventPublisherProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  /**
   * Final, so every AccountAuthenticator and DownloadNotificationManager built below takes its
   * Context from this one module for the whole life of the component.
   */
  private final AppModule appModule;

  /**
   * Injection goes through BaseGoalProgressFragment's injector, so only the navigator declared on
   * the base class is set here. The same applies to ActiveGoalProgressFragment below.
   */
  private PhaseManagementGoalProgressFragment injectPhaseManagementGoalProgressFragment(
      PhaseManagementGoalProgressFragment fragment) {
    BaseGoalProgressFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private ActiveGoalProgressFragment injectActiveGoalProgressFragment(
      ActiveGoalProgressFragment fragment) {
    BaseGoalProgressFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private SurveyResultsFragment injectSurveyResultsFragment(SurveyResultsFragment fragment) {
    SurveyResultsFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private ProfilingGoalsFragment injectProfilingGoalsFragment(ProfilingGoalsFragment fragment) {
    ProfilingGoalsFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private PrivacyPolicyFragment injectPrivacyPolicyFragment(PrivacyPolicyFragment fragment) {
    PrivacyPolicyFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private GoalManagementFragment injectGoalManagementFragment(GoalManagementFragment fragment) {
    GoalManagementFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private TrackActiveGoalsFragment injectTrackActiveGoalsFragment(
      TrackActiveGoalsFragment fragment) {
    TrackActiveGoalsFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  /**
   * Provider.get() is called once per fragment, at inject time. A fragment keeps whatever instance
   * it received then, even if the provider would return a different one later.
   */
  private RecipeFragment injectRecipeFragment(RecipeFragment fragment) {
    RecipeFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    RecipeFragment_MembersInjector.injectDefaultHttpHeadersProvider(
        fragment, defaultHttpHeadersProvider.get());
    return fragment;
  }

  private MealPlannerFragment injectMealPlannerFragment(MealPlannerFragment fragment) {
    MealPlannerFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    MealPlannerFragment_MembersInjector.injectDefaultHttpHeadersProvider(
        fragment, defaultHttpHeadersProvider.get());
    return fragment;
  }

  private MyzoneParentFragment injectMyzoneParentFragment(MyzoneParentFragment fragment) {
    MyzoneParentFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private LeverTrackingFragment injectLeverTrackingFragment(LeverTrackingFragment fragment) {
    LeverTrackingFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    LeverTrackingFragment_MembersInjector.injectViewModelProvider(
        fragment, leverTrackingViewModelProvider.get());
    return fragment;
  }

  /**
   * The onboarding tour fragments share BaseOnboardingTourFragment's injector and receive only the
   * navigator.
   */
  private OnboardingTourFragment injectOnboardingTourFragment(OnboardingTourFragment fragment) {
    BaseOnboardingTourFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  /**
   * This and the subcomponent variant below set the same two members from the same outer sources.
   * Keep them in step when either one changes.
   */
  private AppointmentSchedulerParentFragment injectAppointmentSchedulerParentFragment(
      AppointmentSchedulerParentFragment fragment) {
    // The android injector is set before the view-model factory. Both come from this component,
    // not from a subcomponent scope.
    DaggerFragment_MembersInjector.injectAndroidInjector(
        fragment, getDispatchingAndroidInjectorOfObject());
    ViewModelFragment_MembersInjector.injectViewModelFactory(fragment, getViewModelFactory());
    return fragment;
  }

  private ModulifeOnboardingTourFragment injectModulifeOnboardingTourFragment(
      ModulifeOnboardingTourFragment fragment) {
    BaseOnboardingTourFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private ModulifeOnboardingLastFragment injectModulifeOnboardingLastFragment(
      ModulifeOnboardingLastFragment fragment) {
    ModulifeOnboardingLastFragment_MembersInjector.injectNavigator(
        fragment, navigatorProvider.get());
    return fragment;
  }

  /**
   * The application gets the dispatching injector, the preference provider and the worker factory.
   * That makes it the entry point for later per-type injection through the dispatching injector.
   */
  private VhpApplication injectVhpApplication(VhpApplication application) {
    DaggerApplication_MembersInjector.injectAndroidInjector(
        application, getDispatchingAndroidInjectorOfObject());
    VhpApplication_MembersInjector.injectPreferenceProvider(application, preferenceProvider.get());
    VhpApplication_MembersInjector.injectWorkerFactory(application, getSimpleWorkerFactory());
    return application;
  }

  /**
   * GlideModule is injected as a plain object here; only its AccountRepository is set.
   */
  private GlideModule injectGlideModule(GlideModule module) {
    GlideModule_MembersInjector.injectAccountRepository(module, getAccountRepositoryProvider.get());
    return module;
  }

  /**
   * Intentionally empty. These types accept inject calls but receive nothing from this component.
   * A field they expect must be set elsewhere, or it stays at its default.
   */
  @Override
  public void inject(TodayFitbitFragment fragment) {}

  @Override
  public void inject(WeekFitbitFragment fragment) {}

  @Override
  public void inject(VideoAppActivity activity) {}

  @Override
  public void inject(VideoAppointmentFragment fragment) {}

  @Override
  public void inject(StatsDetailFragment fragment) {}

  @Override
  public void inject(ProfilingGoalsActivity activity) {}

  @Override
  public void inject(WeightRecordsFragment fragment) {}

  /**
   * Builds the per-service subcomponent for AccountAuthenticatorService.
   */
  private final class AccountAuthenticatorServiceSubcomponentFactory
      implements
          ServicesModule_ContributeAccountAuthenticatorService
              .AccountAuthenticatorServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ContributeAccountAuthenticatorService
            .AccountAuthenticatorServiceSubcomponent
        create(AccountAuthenticatorService service) {
      // A null service throws NullPointerException here, before any subcomponent is created.
      Preconditions.checkNotNull(service);
      return new AccountAuthenticatorServiceSubcomponentImpl(service);
    }
  }

  /**
   * The service passed to the constructor is not stored. Only the instance later passed to inject
   * is written to.
   */
  private final class AccountAuthenticatorServiceSubcomponentImpl
      implements ServicesModule_ContributeAccountAuthenticatorService
          .AccountAuthenticatorServiceSubcomponent {
    private AccountAuthenticatorServiceSubcomponentImpl(AccountAuthenticatorService service) {}

    /**
     * Creates a new AccountAuthenticator on every call, so each injected service owns a separate
     * authenticator.
     */
    private AccountAuthenticator getAccountAuthenticator() {
      return new AccountAuthenticator(AppModule_GetContextFactory.getContext(appModule));
    }

    private AccountAuthenticatorService injectAccountAuthenticatorService(
        AccountAuthenticatorService service) {
      AccountAuthenticatorService_MembersInjector.injectAuthenticator(
          service, getAccountAuthenticator());
      return service;
    }

    @Override
    public void inject(AccountAuthenticatorService service) {
      injectAccountAuthenticatorService(service);
    }
  }

  /**
   * Injects AppointmentSchedulerParentFragment through its own subcomponent. All values still come
   * from the enclosing component, reached through DaggerAppComponent.this.
   */
  private final class AppointmentSchedulerParentFragmentSubcomponentImpl
      implements FragmentsModule_ContributeAppointmentSchedulerParentFragment
          .AppointmentSchedulerParentFragmentSubcomponent {
    /**
     * The constructor argument is ignored. The fragment given to inject is the one that gets
     * populated.
     */
    private AppointmentSchedulerParentFragmentSubcomponentImpl(
        AppointmentSchedulerParentFragment fragment) {}

    private AppointmentSchedulerParentFragment injectAppointmentSchedulerParentFragment(
        AppointmentSchedulerParentFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(
          fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(
          fragment, DaggerAppComponent.this.getViewModelFactory());
      return fragment;
    }

    @Override
    public void inject(AppointmentSchedulerParentFragment fragment) {
      injectAppointmentSchedulerParentFragment(fragment);
    }
  }

  /**
   * Builds the subcomponent for MediaDownloadService. A null service is rejected with
   * NullPointerException before construction.
   */
  private final class MediaDownloadServiceSubcomponentFactory
      implements ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent create(
        MediaDownloadService service) {
      Preconditions.checkNotNull(service);
      return new MediaDownloadServiceSubcomponentImpl(service);
    }
  }

  private final class MediaDownloadServiceSubcomponentImpl
      implements ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent {
    private MediaDownloadServiceSubcomponentImpl(MediaDownloadService service) {}

    /**
     * Creates a fresh notification manager per injected service, from the module's Context. It is
     * not shared with the messenger download service.
     */
    private DownloadNotificationManager getDownloadNotificationManager() {
      return new DownloadNotificationManager(AppModule_GetContextFactory.getContext(appModule));
    }

    /**
     * The base download members (the publisher and the notification manager) are set before the
     * media API service. Both download services follow the same order.
     */
    private MediaDownloadService injectMediaDownloadService(MediaDownloadService service) {
      BaseDownloadService_MembersInjector.injectProgressEventPublisher(
          service, progressEventPublisherProvider.get());
      BaseDownloadService_MembersInjector.injectNotificationManager(
          service, getDownloadNotificationManager());
      MediaDownloadService_MembersInjector.injectDownloadMediaApiService(
          service, getDownloadMediaApiServiceProvider.get());
      return service;
    }

    @Override
    public void inject(MediaDownloadService service) {
      injectMediaDownloadService(service);
    }
  }

  /**
   * Builds the subcomponent for MessengerMediaDownloadService, with the same null check as the
   * media download factory.
   */
  private final class MessengerMediaDownloadServiceSubcomponentFactory
      implements ServicesModule_ProvideMessengerDownloadServiceQ
              .MessengerMediaDownloadServiceSubcomponent
          .Factory {
    @Override
    public ServicesModule_ProvideMessengerDownloadServiceQ.MessengerMediaDownloadServiceSubcomponent
        create(MessengerMediaDownloadService service) {
      Preconditions.checkNotNull(service);
      return new MessengerMediaDownloadServiceSubcomponentImpl(service);
    }
  }

  private final class MessengerMediaDownloadServiceSubcomponentImpl
      implements ServicesModule_ProvideMessengerDownloadServiceQ
          .MessengerMediaDownloadServiceSubcomponent {
    private MessengerMediaDownloadServiceSubcomponentImpl(MessengerMediaDownloadService service) {}

    /**
     * Creates a separate manager per injection, just as the media download subcomponent does. The
     * two services never share one instance through this path.
     */
    private DownloadNotificationManager getDownloadNotificationManager() {
      return new DownloadNotificationManager(AppModule_GetContextFactory.getContext(appModule));
    }

    private MessengerMediaDownloadService injectMessengerMediaDownloadService(
        MessengerMediaDownloadService service) {
      BaseDownloadService_MembersInjector.injectProgressEventPublisher(
          service, progressEventPublisherProvider.get());
      BaseDownloadService_MembersInjector.injectNotificationManager(
          service, getDownloadNotificationManager());
      // Takes getDownloadMediaApiServiceProvider2, which supplies MessengerMediaApiService, not
      // the provider used by MediaDownloadService.
      MessengerMediaDownloadService_MembersInjector.injectMessengerMediaApiService(
          service, getDownloadMediaApiServiceProvider2.get());
      return service;
    }

    @Override
    public void inject(MessengerMediaDownloadService service) {
      injectMessengerMediaDownloadService(service);
    }
  }

  /**
   * Builds the PedometerService subcomponent. A null service throws NullPointerException before
   * construction.
   */
  private final class PedometerServiceSubcomponentFactory
      implements ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ContributePedometerService.PedometerServiceSubcomponent create(
        PedometerService service) {
      Preconditions.checkNotNull(service);
      return new PedometerServiceSubcomponentImpl(service);
    }
  }

  private final class PedometerServiceSubcomponentImpl
      implements ServicesModule_ContributePedometerService.PedometerServiceSubcomponent {
    private PedometerServiceSubcomponentImpl(PedometerService service) {}

    /**
     * Sets four members, each pulled from its provider at this moment: the data manager, the
     * pedometer preference, the request executor and the API service.
     */
    private PedometerService injectPedometerService(PedometerService service) {
      PedometerService_MembersInjector.injectPedometerDataManager(
          service, pedometerDataManagerProvider.get());
      PedometerService_MembersInjector.injectPedometerPreference(
          service, pedometerPreferenceProvider.get());
      PedometerService_MembersInjector.injectRequestExecutor(service, requestExecutorProvider.get());
      PedometerService_MembersInjector.injectApiService(service, getApiServiceProvider.get());
      return service;
    }

    @Override
    public void inject(PedometerService service) {
      injectPedometerService(service);
    }
  }

  /**
   * Builds the subcomponent for the restart receiver. A null receiver throws NullPointerException
   * before construction.
   */
  private final class RestartPedometerServiceReceiverSubcomponentFactory
      implements ServicesModule_ContributeRestartPedometerServiceReceiver
              .RestartPedometerServiceReceiverSubcomponent
          .Factory {
    @Override
    public ServicesModule_ContributeRestartPedometerServiceReceiver
            .RestartPedometerServiceReceiverSubcomponent
        create(RestartPedometerServiceReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new RestartPedometerServiceReceiverSubcomponentImpl(receiver);
    }
  }

  private final class RestartPedometerServiceReceiverSubcomponentImpl
      implements ServicesModule_ContributeRestartPedometerServiceReceiver
          .RestartPedometerServiceReceiverSubcomponent {
    private RestartPedometerServiceReceiverSubcomponentImpl(
        RestartPedometerServiceReceiver receiver) {}

    /**
     * The receiver gets both the pedometer preference and the patient settings preference. Nothing
     * else from the graph is set on it.
     */
    private RestartPedometerServiceReceiver injectRestartPedometerServiceReceiver(
        RestartPedometerServiceReceiver receiver) {
      RestartPedometerServiceReceiver_MembersInjector.injectPedometerPreference(
          receiver, pedometerPreferenceProvider.get());
      RestartPedometerServiceReceiver_MembersInjector.injectPatientSettingsPreference(
          receiver, patientSettingsPreferenceProvider.get());
      return receiver;
    }

    @Override
    public void inject(RestartPedometerServiceReceiver receiver) {
      injectRestartPedometerServiceReceiver(receiver);
    }
  }
}
