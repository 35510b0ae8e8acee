package com.cyvarel.ngbt.android.app.di.components;

import android.app.Application;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.HeartRateChartModelManager;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory.FitbitChartModelFactory;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.factory.HeartRatesConfigProvider;
import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventViewModel;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatViewModel;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetContextFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule;
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule;
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule_GetBEStatisticsManagerFactory;
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule_GetConciergeStatisticsManagerFactory;
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule_GetSalesForceStatisticsManagerFactory;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeAppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeChangeServerFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeChatFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeConversationFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeDialogListFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeEditProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeMessageAttachmentsFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeMessagesTabFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeNewQuestionFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeStep1CreateEventFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeStep2CreateEventFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.FragmentsModule_ContributeStep3CreateEventFragment;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ContributeAccountAuthenticatorService;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ContributePedometerService;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ContributeRestartPedometerServiceReceiver;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ProvideDownloadServiceQ;
import com.cyvarel.ngbt.android.app.di.modules.injection.ServicesModule_ProvideMessengerDownloadServiceQ;
import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingViewModelProvider;
import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManager;
import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManagersProvider;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsViewModel;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationViewModel;
import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationMessagesRepository;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListViewModel;
import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionViewModel;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor;
import com.cyvarel.ngbt.android.app.network.HttpHeadersInterceptor;
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor;
import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService;
import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService;
import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService;
import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService;
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.authorization.AuthorizationCheckService;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.network.service.photo.OpenPhotoService;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService;
import com.cyvarel.ngbt.android.app.overview.core.OverviewPresenterCore;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager;
import com.cyvarel.ngbt.android.app.pedometer.PedometerStepsDatabaseRepository;
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase;
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker;
import com.cyvarel.ngbt.android.app.preference.PatientPreference;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.preference.ServerPreference;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.preference.UserPreference;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureViewModel;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureViewModel;
import com.cyvarel.ngbt.android.app.server.ServerManager;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerViewModel;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.LifestyleTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.ProcedureInfoTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator;
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker;
import dagger.internal.SetBuilder;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<HttpHostInterceptor> httpHostInterceptorProvider;

  private Provider<AccountRepository> getAccountRepositoryProvider;

  private Provider<MediaLibraryDefaultPreviewUtil> mediaLibraryDefaultPreviewUtilProvider;

  private Provider<TileTheme> tileThemeProvider;

  private Provider<JsonMapper> getJsonMapperProvider;

  private Provider<Cryptography> getCryptographyProvider;

  private Provider<HttpHeadersInterceptor> httpHeadersInterceptorProvider;

  private Provider<HttpLoggingInterceptor> getHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<OkHttpClient.Builder> getDefaultOkHttpClientBuilderProvider;

  private Provider<Converter.Factory> getConverterFactoryProvider;

  private Provider<CallAdapter.Factory> getCallAdapterFactoryProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<ApiService> getApiServiceProvider;

  private Provider<OkHttpClient> getLongTimeoutOkHttpClientProvider;

  /**
   * Several Retrofit and OkHttpClient providers exist side by side, distinguished only by numeric
   * suffix; each backs a different API service, so they must not be merged or swapped when
   * rewiring.
   */
  private Provider<Retrofit> getRetrofitProvider2;

  private Provider<ApiLongTimeoutService> getApiLongTimeoutServiceProvider;

  private Provider<OkHttpClient> getDefaultOkHttpClientProvider;

  private Provider<Retrofit> getRetrofitProvider3;

  private Provider<SandboxApiService> getSandboxApiServiceProvider;

  private Provider<ObjectMapper> getDefaultObjectMapperProvider;

  private Provider<OkHttpClient> getDefaultOkHttpClientProvider2;

  private Provider<Retrofit> getRetrofitProvider4;

  private Provider<ApiNoVersionService> getApiNoVersionServiceProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<UserPreference> userPreferenceProvider;

  private Provider<PatientPreference> patientPreferenceProvider;

  private Provider<ServerPreference> serverPreferenceProvider;

  private Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  private Provider<SettingsPreference> settingsPreferenceProvider;

  private Provider<PedometerPreference> pedometerPreferenceProvider;

  private Provider<PreferenceProvider> preferenceProvider;

  private Provider<LogoutService> logoutServiceProvider;

  private Provider<AppointmentSchedulerParentViewModel> appointmentSchedulerParentViewModelProvider;

  private Provider<Step1CreateEventViewModel> step1CreateEventViewModelProvider;

  private Provider<Step2CreateEventViewModel> step2CreateEventViewModelProvider;

  private Provider<Step3CreateEventViewModel> step3CreateEventViewModelProvider;

  private Provider<AppointmentsTileContentProvider> appointmentsTileContentProvider;

  private Provider<ProcedureInfoTileContentProvider> procedureInfoTileContentProvider;

  private Provider<ProgressToProcedureViewModel> progressToProcedureViewModelProvider;

  private Provider<EditProgressToProcedureViewModel> editProgressToProcedureViewModelProvider;

  private Provider<ChangeServerViewModel> changeServerViewModelProvider;

  private Provider<LifestyleTileContentProvider> lifestyleTileContentProvider;

  private Provider<FitnessTileContentProvider> fitnessTileContentProvider;

  private Provider<RecipesTileContentProvider> recipesTileContentProvider;

  private Provider<NutritionTileContentProvider> nutritionTileContentProvider;

  private Provider<FertilligenceTileContentProvider> fertilligenceTileContentProvider;

  private Provider<MenuTileContentProvider> menuTileContentProvider;

  private Provider<ServerManager> serverManagerProvider;

  private Provider<ProgressEventPublisher> progressEventPublisherProvider;

  private Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;

  private Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  private Provider<MessageAttachmentsViewModel> messageAttachmentsViewModelProvider;

  private Provider<ConversationViewModel> conversationViewModelProvider;

  private Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<Context> getContextProvider;

  private Provider<FoodChangeFavoriteStateService> foodChangeFavoriteStateServiceProvider;

  private Provider<PedometerDatabase> getPedometerDatabaseProvider;

  private Provider<PedometerStepsDatabaseRepository> pedometerStepsDatabaseRepositoryProvider;

  private Provider<Retrofit> getRetrofitProvider5;

  private Provider<PedometerDataManager> pedometerDataManagerProvider;

  private Provider<LeverTrackingViewModelProvider> leverTrackingViewModelProvider;

  private Provider<RenewPackageService> renewPackageServiceProvider;

  private Provider<NewQuestionViewModel> newQuestionViewModelProvider;

  private Provider<GetTokenService> getTokenServiceProvider;

  private Provider<Retrofit> getRetrofitProvider6;

  private Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;

  private Provider<FitBitService> fitBitServiceProvider;

  private Provider<TrackRecipeService> trackRecipeServiceProvider;

  private Provider<ServicesModule_ContributeAccountAuthenticatorService.AccountAuthenticatorServiceSubcomponent.Factory> accountAuthenticatorServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory> pedometerServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributeRestartPedometerServiceReceiver.RestartPedometerServiceReceiverSubcomponent.Factory> restartPedometerServiceReceiverSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory> mediaDownloadServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideMessengerDownloadServiceQ.MessengerMediaDownloadServiceSubcomponent.Factory> messengerMediaDownloadServiceSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent.Factory> messageAttachmentsFragmentSubcomponentFactoryProvider;

  /**
   * Despite its name this field provides MessengerMediaApiService, while the unsuffixed
   * getDownloadMediaApiServiceProvider provides DownloadMediaApiService; keep the types, not the
   * names, in mind when editing.
   */
  private Provider<MessengerMediaApiService> getDownloadMediaApiServiceProvider2;

  private Provider<FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory> conversationFragmentSubcomponentFactoryProvider;

  private Provider<OkHttpClient> getDefaultOkHttpClientProvider3;

  private Provider<DownloadMediaApiService> getDownloadMediaApiServiceProvider;

  private Provider<DialogListRepository> dialogListRepositoryProvider;

  private Provider<DialogListViewModel> dialogListViewModelProvider;

  private Provider<FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.Factory> messagesTabFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory> dialogListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.Factory> newQuestionFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory> changeServerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent.Factory> progressToProcedureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.Factory> editProgressToProcedureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory> appointmentSchedulerParentFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.Factory> step1CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent.Factory> step2CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent.Factory> step3CreateEventFragmentSubcomponentFactoryProvider;

  /**
   * Factory providers for the two workers, kept separate from the fragment and service
   * subcomponent factories above.
   */
  private Provider<PedometerSyncWorker.Factory> factoryProvider;

  private Provider<TimeZoneSyncWorker.Factory> factoryProvider2;

  /**
   * Private so the component can only be created through the builder, which supplies all four
   * modules and the application.
   */
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      WlProvidersModule wlProvidersModuleParam,
      StatisticsManagersModule statisticsManagersModuleParam, VhpApplication applicationParam) {

    this.appModule = appModuleParam;
    // The three modules are kept as fields because the private factory methods below call module
    // factories directly with them instead of through providers; only the network module is
    // consumed entirely inside initialize.
    this.statisticsManagersModule = statisticsManagersModuleParam;
    this.wlProvidersModule = wlProvidersModuleParam;
    // Every Provider field is assigned in initialize, so it must run last in the constructor and
    // before any get method below is called; the final module fields have to be set first because
    // initialize may build providers that read them.
    initialize(appModuleParam, networkModuleParam, wlProvidersModuleParam,
        statisticsManagersModuleParam, applicationParam);

  }

  /**
   * Entry point for building the component; the returned builder collects the modules and
   * application instance that the private constructor requires.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private final AppModule appModule;

  private final StatisticsManagersModule statisticsManagersModule;

  private final WlProvidersModule wlProvidersModule;

  /**
   * Creates a new OverviewPresenterCore on each call. The Context comes straight from the app
   * module through its static factory helper rather than a provider field, while the other six
   * collaborators are read from providers that initialize must already have set, or get throws a
   * NullPointerException on a null field.
   */
  private OverviewPresenterCore getOverviewPresenterCore(

  ) {
    return new OverviewPresenterCore(AppModule_GetContextFactory.getContext(appModule),
        navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(),
        getApiServiceProvider.get(), logoutServiceProvider.get(), timeZoneSynchronizatorProvider.get());
  }

  /**
   * Creates a new AuthorizationCheckService on each call. It is wired to the long-timeout API
   * service rather than the plain ApiService, so authorization checks use the client and Retrofit
   * built for longer timeouts.
   */
  private AuthorizationCheckService getAuthorizationCheckService(

) {
    return new AuthorizationCheckService(
        AppModule_GetContextFactory.getContext(appModule),
        navigatorProvider.get(),
        getApiLongTimeoutServiceProvider.get(),
        getJsonMapperProvider.get()
    );
  }

  /**
   * Builds a new concierge manager per call from the statistics module and the current ApiService
   * from its provider; nothing here caches the result.
   */
  private StatisticsManager getGetConciergeStatisticsManager() {
    return StatisticsManagersModule_GetConciergeStatisticsManagerFactory
        .getConciergeStatisticsManager(statisticsManagersModule, getApiServiceProvider.get());
  }

  /**
   * Same construction as the concierge manager, using the sales force factory; the ApiService
   * passed in comes from the shared getApiServiceProvider.
   */
  private StatisticsManager getGetSalesForceStatisticsManager() {
    return StatisticsManagersModule_GetSalesForceStatisticsManagerFactory
        .getSalesForceStatisticsManager(statisticsManagersModule, getApiServiceProvider.get());
  }

  /**
   * Same construction again with the BE factory; the three managers differ only in which module
   * factory creates them.
   */
  private StatisticsManager getGetBEStatisticsManager() {
    return StatisticsManagersModule_GetBEStatisticsManagerFactory.getBEStatisticsManager(statisticsManagersModule, getApiServiceProvider.get());
  }

  /**
   * Capacity 3 matches the three managers added; adding a manager means raising this count. Each
   * call builds a new set with fresh manager instances, since the three get methods call their
   * module factories directly rather than cached providers.
   */
  private Set<StatisticsManager> getSetOfStatisticsManager() {
    return SetBuilder.<StatisticsManager>newSetBuilder(3).add(getGetConciergeStatisticsManager())
        .add(getGetSalesForceStatisticsManager()).add(getGetBEStatisticsManager()).build();
  }

  /**
   * Returns a new provider wrapping a freshly built set on every call, so callers holding
   * different instances do not share manager state through this method.
   */
  private StatisticsManagersProvider getStatisticsManagersProvider(

  ) {
    return new StatisticsManagersProvider(getSetOfStatisticsManager());
  }

  /**
   * Creates a new OpenPhotoService each call, needing only the Context taken from the app module.
   */
  private OpenPhotoService getOpenPhotoService(

  ) {
    return new OpenPhotoService(
        AppModule_GetContextFactory.getContext(appModule)
    );
  }

  /**
   * A fresh HeartRatesConfigProvider is constructed inline for every factory, so no config
   * instance is shared between factories created here.
   */
  private FitbitChartModelFactory getFitbitChartModelFactory() {
    return new FitbitChartModelFactory(new HeartRatesConfigProvider());
  }

  /**
   * Each manager gets its own newly built FitbitChartModelFactory; changing this to share one
   * would require making the factory scoped.
   */
  private HeartRateChartModelManager getHeartRateChartModelManager() {
    return new HeartRateChartModelManager(getFitbitChartModelFactory());
  }

}
