package com.cyvarel.ngbt.android.app.di.components;

import android.app.Application;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel_Factory;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventViewModel_Factory;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventViewModel_Factory;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventViewModel_Factory;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatViewModel;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatViewModel_Factory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetAccountRepositoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetApplicationFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetContextFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetCryptographyFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetPedometerDatabaseFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetCallAdapterFactoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetConverterFactoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetDefaultObjectMapperFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetHttpLoggingInterceptorFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetJsonMapperFactory;
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetDefaultOkHttpClientBuilderFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetDefaultOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiNoVersionModule_GetApiNoVersionServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiNoVersionModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetSandboxApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule_GetDefaultOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule_GetDownloadMediaApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule_GetRetrofitFactory;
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
import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingViewModelProvider_Factory;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsViewModel_Factory;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationViewModel;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationViewModel_Factory;
import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationMessagesRepository;
import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationMessagesRepository_Factory;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListViewModel;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListViewModel_Factory;
import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository;
import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository_Factory;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionViewModel_Factory;
import com.cyvarel.ngbt.android.app.navigation.Navigator_Factory;
import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor;
import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor_Factory;
import com.cyvarel.ngbt.android.app.network.HttpHeadersInterceptor;
import com.cyvarel.ngbt.android.app.network.HttpHeadersInterceptor_Factory;
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor;
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor_Factory;
import com.cyvarel.ngbt.android.app.network.api.ApiLongTimeoutService;
import com.cyvarel.ngbt.android.app.network.api.ApiNoVersionService;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.api.SandboxApiService;
import com.cyvarel.ngbt.android.app.network.api.media.DownloadMediaApiService;
import com.cyvarel.ngbt.android.app.network.api.media.MessengerMediaApiService;
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher_Factory;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor_Factory;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService_Factory;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService_Factory;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService_Factory;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService_Factory;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService_Factory;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService_Factory;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager_Factory;
import com.cyvarel.ngbt.android.app.pedometer.PedometerStepsDatabaseRepository_Factory;
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase;
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker;
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker_Factory_Factory;
import com.cyvarel.ngbt.android.app.preference.PatientPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider_Factory;
import com.cyvarel.ngbt.android.app.preference.ServerPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.UserPreference_Factory;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureViewModel_Factory;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureViewModel;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureViewModel_Factory;
import com.cyvarel.ngbt.android.app.server.ServerManager_Factory;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerViewModel;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerViewModel_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.LifestyleTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.ProcedureInfoTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme_Factory;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil_Factory;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider_Factory;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator_Factory;
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker;
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker_Factory_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Implements AppComponent by wiring every binding as a javax.inject.Provider. The warnings are
 * suppressed because the subcomponent factory providers and module factories are assigned through
 * raw and unchecked generic types.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DaggerAppComponent implements AppComponent {
  // Fields with a numeric suffix (getRetrofitProvider2 through 6, getDefaultOkHttpClientProvider2
  // and 3, factoryProvider2) hold different bindings of the same type. The suffix is the only
  // thing that tells them apart, so check which module factory fills a field before reusing it.
  private Provider<Context> getContextProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<LogoutService> logoutServiceProvider;

  private Provider<JsonMapper> getJsonMapperProvider;

  private Provider<ObjectMapper> getDefaultObjectMapperProvider;

  private Provider<AccountRepository> getAccountRepositoryProvider;

  private Provider<Cryptography> getCryptographyProvider;

  private Provider<ApiService> getApiServiceProvider;

  private Provider<OkHttpClient> getDefaultOkHttpClientProvider;

  private Provider<OkHttpClient.Builder> getDefaultOkHttpClientBuilderProvider;

  private Provider<HttpHostInterceptor> httpHostInterceptorProvider;

  private Provider<HttpHeadersInterceptor> httpHeadersInterceptorProvider;

  private Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  private Provider<HttpLoggingInterceptor> getHttpLoggingInterceptorProvider;

  private Provider<CallAdapter.Factory> getCallAdapterFactoryProvider;

  private Provider<Converter.Factory> getConverterFactoryProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<ApiNoVersionService> getApiNoVersionServiceProvider;

  private Provider<Retrofit> getRetrofitProvider2;

  private Provider<GetTokenService> getTokenServiceProvider;

  private Provider<ApiLongTimeoutService> getApiLongTimeoutServiceProvider;

  private Provider<OkHttpClient> getLongTimeoutOkHttpClientProvider;

  private Provider<Retrofit> getRetrofitProvider3;

  private Provider<FitnessTileContentProvider> fitnessTileContentProvider;

  private Provider<PedometerDatabase> getPedometerDatabaseProvider;

  private Provider<FitBitService> fitBitServiceProvider;

  private Provider<FoodChangeFavoriteStateService> foodChangeFavoriteStateServiceProvider;

  private Provider<FertilligenceTileContentProvider> fertilligenceTileContentProvider;

  private Provider<AppointmentsTileContentProvider> appointmentsTileContentProvider;

  private Provider<SandboxApiService> getSandboxApiServiceProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> getRetrofitProvider4;

  private Provider<ChangeServerViewModel> changeServerViewModelProvider;

  private Provider<DialogListRepository> dialogListRepositoryProvider;

  private Provider<DialogListViewModel> dialogListViewModelProvider;

  private Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider;

  private Provider<ConversationViewModel> conversationViewModelProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  private Provider<EditProgressToProcedureViewModel> editProgressToProcedureViewModelProvider;

  private Provider<AppointmentSchedulerParentViewModel> appointmentSchedulerParentViewModelProvider;

  private Provider<PedometerSyncWorker.Factory> factoryProvider;

  private Provider<TimeZoneSyncWorker.Factory> factoryProvider2;

  private Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;

  private Provider<OkHttpClient> getDefaultOkHttpClientProvider2;

  private Provider<Retrofit> getRetrofitProvider5;

  private Provider<DownloadMediaApiService> getDownloadMediaApiServiceProvider;

  private Provider<OkHttpClient> getDefaultOkHttpClientProvider3;

  private Provider<Retrofit> getRetrofitProvider6;

  private Provider<MessengerMediaApiService> getDownloadMediaApiServiceProvider2;

  private Provider<FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory> changeServerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory> dialogListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory> conversationFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.Factory> editProgressToProcedureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory> appointmentSchedulerParentFragmentSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributeAccountAuthenticatorService.AccountAuthenticatorServiceSubcomponent.Factory> accountAuthenticatorServiceSubcomponentFactoryProvider;

  // Fills every provider field once, in dependency order. Each Factory.create call captures the
  // Provider objects passed to it at that moment. If a field is read before it is assigned, the
  // factory keeps a null provider, and the failure shows up only later on get(). Any new line must
  // therefore go after every provider it takes as an argument.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final WlProvidersModule wlProvidersModuleParam,
      final StatisticsManagersModule statisticsManagersModuleParam,
      final VhpApplication applicationParam) {
    // Left unscoped, so the AppModule method runs on every get(). Nearly every later binding takes
    // this provider, which is why it is assigned first.
    this.getContextProvider = AppModule_GetContextFactory.create(appModuleParam);
    // DoubleCheck.provider memoizes the first result with double-checked locking. This makes the
    // ObjectMapper a single lazily created instance for this component, shared by the JsonMapper
    // and by the Retrofit converter factory below.
    this.getDefaultObjectMapperProvider = DoubleCheck.provider(NetworkModule_GetDefaultObjectMapperFactory.create(networkModuleParam));
    // Must come after the ObjectMapper provider. The preference bindings below all take this
    // provider, so the JsonMapper has to exist first.
    this.getJsonMapperProvider = DoubleCheck.provider(NetworkModule_GetJsonMapperFactory.create(networkModuleParam, getDefaultObjectMapperProvider));
    this.settingsPreferenceProvider = DoubleCheck.provider(SettingsPreference_Factory.create(getContextProvider, getJsonMapperProvider));
    // A single AccountRepository per component. Logout, time zone sync and the default HTTP
    // headers all receive the same instance.
    this.getAccountRepositoryProvider = DoubleCheck.provider(AppModule_GetAccountRepositoryFactory.create(appModuleParam, getContextProvider));
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create(settingsPreferenceProvider));
    // The Cryptography instance is shared and created before the user, patient and
    // patient-settings preferences, which all take it. The pedometer and settings preferences do
    // not take it.
    this.getCryptographyProvider = DoubleCheck.provider(AppModule_GetCryptographyFactory.create(appModuleParam, getContextProvider));
    this.userPreferenceProvider = DoubleCheck.provider(UserPreference_Factory.create(getContextProvider, getJsonMapperProvider, getCryptographyProvider));
    this.patientPreferenceProvider = DoubleCheck.provider(PatientPreference_Factory.create(getContextProvider, getJsonMapperProvider, getCryptographyProvider));
    this.patientSettingsPreferenceProvider = DoubleCheck.provider(PatientSettingsPreference_Factory.create(getContextProvider, getJsonMapperProvider, getCryptographyProvider));
    this.pedometerPreferenceProvider = DoubleCheck.provider(PedometerPreference_Factory.create(getContextProvider, getJsonMapperProvider));
    // Aggregates the five preference providers, so all five must already be assigned. Preference
    // consumers further down receive this one provider rather than the individual preferences.
    this.preferenceProvider = DoubleCheck.provider(PreferenceProvider_Factory.create(patientPreferenceProvider, patientSettingsPreferenceProvider, pedometerPreferenceProvider, settingsPreferenceProvider, userPreferenceProvider));
    // A single RequestExecutor per component. It depends on the navigator, which in turn depends
    // on the settings preference, so those two lines must stay above this one.
    this.requestExecutorProvider = DoubleCheck.provider(RequestExecutor_Factory.create(getContextProvider, navigatorProvider, getJsonMapperProvider));
    // ServerPreference, ServerManager and HttpHostInterceptor are not wrapped in DoubleCheck. Each
    // get() builds a new instance. Each Retrofit and client built below therefore gets its own
    // ServerManager rather than a shared one.
    this.serverPreferenceProvider = ServerPreference_Factory.create(getContextProvider, getJsonMapperProvider);
    this.serverManagerProvider = ServerManager_Factory.create(serverPreferenceProvider);
    this.httpHostInterceptorProvider = HttpHostInterceptor_Factory.create(getContextProvider, serverManagerProvider);
    // The headers provider is shared. The HttpHeadersInterceptor on the next line is not scoped,
    // so every new interceptor still reads headers from this one DefaultHttpHeadersProvider.
    this.defaultHttpHeadersProvider = DoubleCheck.provider(DefaultHttpHeadersProvider_Factory.create(getAccountRepositoryProvider));
    this.httpHeadersInterceptorProvider = HttpHeadersInterceptor_Factory.create(defaultHttpHeadersProvider);
    // One logging interceptor for the component. It is added to the default builder and also to
    // the sandbox and messenger download clients, which do not use the default builder.
    this.getHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_GetHttpLoggingInterceptorFactory.create(networkModuleParam));
    // Deliberately unscoped: the module method runs again for every consumer. The default client,
    // the no-version Retrofit, the long-timeout client and the download-media client each call it
    // separately. Wrapping it in DoubleCheck would make all of them share one builder instance.
    this.getDefaultOkHttpClientBuilderProvider = ApiModule_GetDefaultOkHttpClientBuilderFactory.create(httpHostInterceptorProvider, httpHeadersInterceptorProvider, getHttpLoggingInterceptorProvider);
    // The default client is built once from a builder and then shared by everything that uses the
    // versioned API Retrofit.
    this.getDefaultOkHttpClientProvider = DoubleCheck.provider(ApiModule_GetDefaultOkHttpClientFactory.create(getDefaultOkHttpClientBuilderProvider));
    this.getCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_GetCallAdapterFactoryFactory.create(networkModuleParam));
    // The converter factory takes the shared ObjectMapper, so JSON parsing for every Retrofit
    // below uses the same mapper configuration.
    this.getConverterFactoryProvider = DoubleCheck.provider(NetworkModule_GetConverterFactoryFactory.create(networkModuleParam, getDefaultObjectMapperProvider));
    // The versioned API Retrofit. It takes the ServerManager provider, so its base address comes
    // from the server settings. Being scoped, it is built only once.
    this.getRetrofitProvider = DoubleCheck.provider(ApiModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getDefaultOkHttpClientProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getApiServiceProvider = DoubleCheck.provider(ApiModule_GetApiServiceFactory.create(getRetrofitProvider));
    // Unlike the Retrofit above, this one takes the builder provider rather than a built client.
    // The module method receives its own builder and finishes the client itself.
    this.getRetrofitProvider2 = DoubleCheck.provider(ApiNoVersionModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getDefaultOkHttpClientBuilderProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getApiNoVersionServiceProvider = DoubleCheck.provider(ApiNoVersionModule_GetApiNoVersionServiceFactory.create(getRetrofitProvider2));
    // The token service talks to the no-version API, so it must follow the two lines above.
    this.getTokenServiceProvider = DoubleCheck.provider(GetTokenService_Factory.create(getContextProvider, getApiNoVersionServiceProvider, getJsonMapperProvider));
    // Assigned here rather than at the top because the first reader is LogoutService on the next
    // line. Moving it below any reader would leave that reader holding null.
    this.getApplicationProvider = AppModule_GetApplicationFactory.create(appModuleParam);
    // LogoutService takes six providers: application, executor, API, navigator, preferences and
    // account repository. Every one of them must be assigned above this line.
    this.logoutServiceProvider = DoubleCheck.provider(LogoutService_Factory.create(getApplicationProvider, requestExecutorProvider, getApiServiceProvider, navigatorProvider, preferenceProvider, getAccountRepositoryProvider));
    this.timeZoneSynchronizatorProvider = DoubleCheck.provider(TimeZoneSynchronizator_Factory.create(getContextProvider, requestExecutorProvider, getAccountRepositoryProvider, getApiServiceProvider));
    this.menuTileContentProvider = DoubleCheck.provider(MenuTileContentProvider_Factory.create());
    this.renewPackageServiceProvider = DoubleCheck.provider(RenewPackageService_Factory.create(getApplicationProvider, requestExecutorProvider, getApiServiceProvider));
    // Unscoped, but its only consumer is the scoped Retrofit on the next line, so in practice the
    // long-timeout client is built once.
    this.getLongTimeoutOkHttpClientProvider = ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory.create(getDefaultOkHttpClientBuilderProvider);
    this.getRetrofitProvider3 = DoubleCheck.provider(ApiLongTimeoutModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getLongTimeoutOkHttpClientProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getApiLongTimeoutServiceProvider = DoubleCheck.provider(ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory.create(getRetrofitProvider3));
    this.trackRecipeServiceProvider = DoubleCheck.provider(TrackRecipeService_Factory.create(getApplicationProvider, requestExecutorProvider, getApiServiceProvider));
    this.nutritionTileContentProvider = DoubleCheck.provider(NutritionTileContentProvider_Factory.create(getContextProvider));
    this.recipesTileContentProvider = DoubleCheck.provider(RecipesTileContentProvider_Factory.create(getContextProvider));
    this.fitnessTileContentProvider = DoubleCheck.provider(FitnessTileContentProvider_Factory.create(getContextProvider));
    // Takes the nutrition, recipes and fitness tile providers, so those three assignments must
    // stay above this line.
    this.mediaLibraryDefaultPreviewUtilProvider = DoubleCheck.provider(MediaLibraryDefaultPreviewUtil_Factory.create(nutritionTileContentProvider, recipesTileContentProvider, fitnessTileContentProvider));
    // The PedometerDatabase is created once per component. The steps repository on the next line
    // is unscoped, so each get() builds a new repository over that same database.
    this.getPedometerDatabaseProvider = DoubleCheck.provider(AppModule_GetPedometerDatabaseFactory.create(appModuleParam, getContextProvider));
    this.pedometerStepsDatabaseRepositoryProvider = PedometerStepsDatabaseRepository_Factory.create(getPedometerDatabaseProvider);
    // A single PedometerDataManager. The pedometer sync worker factory further down takes this
    // provider, so all workers share this manager.
    this.pedometerDataManagerProvider = DoubleCheck.provider(PedometerDataManager_Factory.create(getContextProvider, userPreferenceProvider, pedometerPreferenceProvider, requestExecutorProvider, pedometerStepsDatabaseRepositoryProvider, getApiServiceProvider));
    this.fitBitServiceProvider = DoubleCheck.provider(FitBitService_Factory.create(requestExecutorProvider, getApiServiceProvider, patientSettingsPreferenceProvider));
    this.foodChangeFavoriteStateServiceProvider = DoubleCheck.provider(FoodChangeFavoriteStateService_Factory.create(requestExecutorProvider, getApiServiceProvider));
    this.lifestyleTileContentProvider = DoubleCheck.provider(LifestyleTileContentProvider_Factory.create(getContextProvider));
    this.procedureInfoTileContentProvider = DoubleCheck.provider(ProcedureInfoTileContentProvider_Factory.create());
    this.fertilligenceTileContentProvider = DoubleCheck.provider(FertilligenceTileContentProvider_Factory.create());
    this.appointmentsTileContentProvider = DoubleCheck.provider(AppointmentsTileContentProvider_Factory.create());
    this.tileThemeProvider = DoubleCheck.provider(TileTheme_Factory.create(getContextProvider));
    // Each get() returns a new subcomponent factory. The factory classes are inner classes of this
    // component, so they can reach its provider fields. The fragment, service and receiver
    // providers below follow the same pattern.
    this.changeServerFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory get() {
        return new ChangeServerFragmentSubcomponentFactory();
      }
    };
    this.messagesTabFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.Factory get() {
        return new MessagesTabFragmentSubcomponentFactory();
      }
    };
    this.dialogListFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory get() {
        return new DialogListFragmentSubcomponentFactory();
      }
    };
    this.conversationFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory get() {
        return new ConversationFragmentSubcomponentFactory();
      }
    };
    this.messageAttachmentsFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent.Factory get() {
        return new MessageAttachmentsFragmentSubcomponentFactory();
      }
    };
    this.newQuestionFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.Factory get() {
        return new NewQuestionFragmentSubcomponentFactory();
      }
    };
    this.chatFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory get() {
        return new ChatFragmentSubcomponentFactory();
      }
    };
    this.progressToProcedureFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent.Factory get() {
        return new ProgressToProcedureFragmentSubcomponentFactory();
      }
    };
    this.editProgressToProcedureFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.Factory get() {
        return new EditProgressToProcedureFragmentSubcomponentFactory();
      }
    };
    this.step1CreateEventFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.Factory get() {
        return new Step1CreateEventFragmentSubcomponentFactory();
      }
    };
    this.step2CreateEventFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent.Factory get() {
        return new Step2CreateEventFragmentSubcomponentFactory();
      }
    };
    this.step3CreateEventFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent.Factory get() {
        return new Step3CreateEventFragmentSubcomponentFactory();
      }
    };
    this.appointmentSchedulerParentFragmentSubcomponentFactoryProvider = new Provider<FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory>() {
      @Override
      public FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory get() {
        return new AppointmentSchedulerParentFragmentSubcomponentFactory();
      }
    };
    this.pedometerServiceSubcomponentFactoryProvider = new Provider<ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory>() {
      @Override
      public ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory get() {
        return new PedometerServiceSubcomponentFactory();
      }
    };
    this.accountAuthenticatorServiceSubcomponentFactoryProvider = new Provider<ServicesModule_ContributeAccountAuthenticatorService.AccountAuthenticatorServiceSubcomponent.Factory>() {
      @Override
      public ServicesModule_ContributeAccountAuthenticatorService.AccountAuthenticatorServiceSubcomponent.Factory get() {
        return new AccountAuthenticatorServiceSubcomponentFactory();
      }
    };
    this.restartPedometerServiceReceiverSubcomponentFactoryProvider = new Provider<ServicesModule_ContributeRestartPedometerServiceReceiver.RestartPedometerServiceReceiverSubcomponent.Factory>() {
      @Override
      public ServicesModule_ContributeRestartPedometerServiceReceiver.RestartPedometerServiceReceiverSubcomponent.Factory get() {
        return new RestartPedometerServiceReceiverSubcomponentFactory();
      }
    };
    this.mediaDownloadServiceSubcomponentFactoryProvider = new Provider<ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory>() {
      @Override
      public ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory get() {
        return new MediaDownloadServiceSubcomponentFactory();
      }
    };
    this.messengerMediaDownloadServiceSubcomponentFactoryProvider = new Provider<ServicesModule_ProvideMessengerDownloadServiceQ.MessengerMediaDownloadServiceSubcomponent.Factory>() {
      @Override
      public ServicesModule_ProvideMessengerDownloadServiceQ.MessengerMediaDownloadServiceSubcomponent.Factory get() {
        return new MessengerMediaDownloadServiceSubcomponentFactory();
      }
    };
    // The sandbox chain is unscoped and does not use the ServerManager or the default builder. Its
    // client carries only the logging interceptor, and each get() of the sandbox service builds a
    // new client, Retrofit and service.
    this.getOkHttpClientProvider = SandboxApiModule_GetOkHttpClientFactory.create(getHttpLoggingInterceptorProvider);
    this.getRetrofitProvider4 = SandboxApiModule_GetRetrofitFactory.create(getOkHttpClientProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider);
    this.getSandboxApiServiceProvider = SandboxApiModule_GetSandboxApiServiceFactory.create(getRetrofitProvider4);
    // Unscoped like the other ViewModel providers, so every request creates a new
    // ChangeServerViewModel. It is the only ViewModel here that receives the sandbox service.
    this.changeServerViewModelProvider = ChangeServerViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getSandboxApiServiceProvider, serverManagerProvider);
    // The dialog list repository is unscoped, so each DialogListViewModel gets its own repository.
    this.dialogListRepositoryProvider = DialogListRepository_Factory.create(requestExecutorProvider, getApiServiceProvider);
    this.dialogListViewModelProvider = DialogListViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider, dialogListRepositoryProvider);
    // The conversation messages repository is scoped, unlike the dialog list repository. Every
    // ConversationViewModel created by the next line shares this one repository and whatever state
    // it keeps.
    this.conversationMessagesRepositoryProvider = DoubleCheck.provider(ConversationMessagesRepository_Factory.create(requestExecutorProvider, getApiServiceProvider));
    this.conversationViewModelProvider = ConversationViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider, conversationMessagesRepositoryProvider);
    this.messageAttachmentsViewModelProvider = MessageAttachmentsViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.newQuestionViewModelProvider = NewQuestionViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.chatViewModelProvider = ChatViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.progressToProcedureViewModelProvider = ProgressToProcedureViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.editProgressToProcedureViewModelProvider = EditProgressToProcedureViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.appointmentSchedulerParentViewModelProvider = AppointmentSchedulerParentViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.step1CreateEventViewModelProvider = Step1CreateEventViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.step2CreateEventViewModelProvider = Step2CreateEventViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    this.step3CreateEventViewModelProvider = Step3CreateEventViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider);
    // The only ViewModel-related binding scoped here, so one LeverTrackingViewModelProvider
    // instance is shared across the component.
    this.leverTrackingViewModelProvider = DoubleCheck.provider(LeverTrackingViewModelProvider_Factory.create());
    // The worker factory is unscoped but takes the scoped data manager, so every
    // PedometerSyncWorker.Factory works against the same manager.
    this.factoryProvider = PedometerSyncWorker_Factory_Factory.create(pedometerDataManagerProvider);
    // The same pattern as above, for the single TimeZoneSynchronizator.
    this.factoryProvider2 = TimeZoneSyncWorker_Factory_Factory.create(timeZoneSynchronizatorProvider);
    // A single ProgressEventPublisher. The download interceptor on the next line is unscoped, but
    // every interceptor instance publishes to this same publisher, so listeners see progress from
    // both download clients.
    this.progressEventPublisherProvider = DoubleCheck.provider(ProgressEventPublisher_Factory.create());
    this.downloadProgressInterceptorProvider = DownloadProgressInterceptor_Factory.create(progressEventPublisherProvider);
    // Starts from a fresh default builder, so media downloads carry the host, header and logging
    // interceptors plus the progress interceptor. Adding the progress interceptor does not alter
    // the default client's own builder call.
    this.getDefaultOkHttpClientProvider2 = DownloadMediaApiModule_GetDefaultOkHttpClientFactory.create(getDefaultOkHttpClientBuilderProvider, downloadProgressInterceptorProvider);
    this.getRetrofitProvider5 = DoubleCheck.provider(DownloadMediaApiModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getDefaultOkHttpClientProvider2, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getDownloadMediaApiServiceProvider = DoubleCheck.provider(DownloadMediaApiModule_GetDownloadMediaApiServiceFactory.create(getRetrofitProvider5));
    // Built from the logging and progress interceptors only, not the default builder. Messenger
    // media requests therefore get neither the host nor the header interceptor.
    this.getDefaultOkHttpClientProvider3 = DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory.create(getHttpLoggingInterceptorProvider, downloadProgressInterceptorProvider);
    // This Retrofit takes no ServerManager provider, unlike the other API Retrofits, so it does
    // not receive the configured server.
    this.getRetrofitProvider6 = DoubleCheck.provider(DownloadMessengerMediaApiModule_GetRetrofitFactory.create(getContextProvider, getDefaultOkHttpClientProvider3, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    // Exposed as MessengerMediaApiService even though the module method name matches the media
    // download one. The suffix 2 on the field is what separates the two.
    this.getDownloadMediaApiServiceProvider2 = DoubleCheck.provider(DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory.create(getRetrofitProvider6));
  }
}
