/*
 * Assembles the app's object graph. Builder collects the application and modules, the constructor
 * keeps the modules that later methods read, and initialize stores every Provider field in
 * dependency order without building any object. Shared services such as the navigator,
 * preferences, request executor, JSON mapper and ApiService sit behind DoubleCheck providers and
 * are created on the first get(), while presenters, managers and small helpers are built afresh by
 * plain methods. Activities, fragments, services and the Glide module get their fields either
 * through AppComponent.inject overloads or, for classes in the Dagger Android map, through inner
 * subcomponents reached via DispatchingAndroidInjector. Several OkHttp clients and Retrofit
 * instances come from one client builder with different interceptors, and ViewModelFactory and
 * SimpleWorkerFactory receive class-keyed maps of these providers.
 */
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
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventFragment;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule_ProvideOnboardingPageModelFactoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.viewmodel.ViewModelFactory;
import com.cyvarel.ngbt.android.app.di.worker.ChildWorkerFactory;
import com.cyvarel.ngbt.android.app.di.worker.SimpleWorkerFactory;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionFragment;
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment;
import com.cyvarel.ngbt.android.app.onboarding.model.factory.ModulifeOnboardingPageModelFactory;
import com.cyvarel.ngbt.android.app.onboarding.model.factory.OnboardingPageModelsFactory;
import com.cyvarel.ngbt.android.app.pedometer.PedometerService;
import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerFragment;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService;
import com.cyvarel.ngbt.android.app.utils.biometricauth.BiometricAuth;
import com.cyvarel.ngbt.android.app.utils.biometricauth.BiometricAuthManager;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel_Factory;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventViewModel_Factory;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventViewModel_Factory;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventViewModel_Factory;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatViewModel_Factory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetAccountRepositoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetApplicationFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetCryptographyFactory;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetPedometerDatabaseFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetCallAdapterFactoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetConverterFactoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetDefaultObjectMapperFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetHttpLoggingInterceptorFactory;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule_GetJsonMapperFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiLongTimeoutModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetDefaultOkHttpClientBuilderFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetDefaultOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiNoVersionModule_GetApiNoVersionServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.ApiNoVersionModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetSandboxApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule_GetDefaultOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule_GetDownloadMediaApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMediaApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.media.DownloadMessengerMediaApiModule_GetRetrofitFactory;
import com.cyvarel.ngbt.android.app.levers.tracking.navigation.LeverTrackingViewModelProvider_Factory;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsViewModel_Factory;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationViewModel_Factory;
import com.cyvarel.ngbt.android.app.messenger.conversation.repository.ConversationMessagesRepository_Factory;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListViewModel_Factory;
import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository_Factory;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionViewModel_Factory;
import com.cyvarel.ngbt.android.app.navigation.Navigator_Factory;
import com.cyvarel.ngbt.android.app.network.DownloadProgressInterceptor_Factory;
import com.cyvarel.ngbt.android.app.network.HttpHeadersInterceptor_Factory;
import com.cyvarel.ngbt.android.app.network.HttpHostInterceptor_Factory;
import com.cyvarel.ngbt.android.app.network.download.ProgressEventPublisher_Factory;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor_Factory;
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService_Factory;
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService_Factory;
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService_Factory;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService_Factory;
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService_Factory;
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService_Factory;
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager_Factory;
import com.cyvarel.ngbt.android.app.pedometer.PedometerStepsDatabaseRepository_Factory;
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker_Factory_Factory;
import com.cyvarel.ngbt.android.app.preference.PatientPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider_Factory;
import com.cyvarel.ngbt.android.app.preference.ServerPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference_Factory;
import com.cyvarel.ngbt.android.app.preference.UserPreference_Factory;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureViewModel_Factory;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureViewModel_Factory;
import com.cyvarel.ngbt.android.app.server.ServerManager_Factory;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerViewModel_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.AppointmentsTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.LifestyleTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.ProcedureInfoTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider_Factory;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme_Factory;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil_Factory;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider_Factory;
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator_Factory;
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker_Factory_Factory;
import dagger.internal.DoubleCheck;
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
import com.cyvarel.ngbt.android.app.overview.OverviewActivity;
import com.cyvarel.ngbt.android.app.overview.OverviewPresenter;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedPresenter;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewPresenter;
import com.cyvarel.ngbt.android.app.password.change.ChangePasswordPresenter;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordPresenter;
import com.cyvarel.ngbt.android.app.password.reset.ResetPasswordPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.additional.PackageAdditionalListPresenter;
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListPresenter;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity;
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Presenter;
import com.cyvarel.ngbt.android.app.registration.step2.RegistrationStep2Presenter;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Presenter;
import com.cyvarel.ngbt.android.app.settings.SettingsActivity;
import com.cyvarel.ngbt.android.app.splash.SplashActivity;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.list.available.AvailableEventsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsPresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.reschedule.RescheduleEventPresenter;
import com.cyvarel.ngbt.android.app.weight.bmi.BmiTrackerPresenter;
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphPresenter;
import com.cyvarel.ngbt.android.app.weight.child.update.UpdateWeightPresenter;
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsPresenter;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightPresenter;
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoPresenter;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuPresenter;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuPresenter;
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
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuPresenter;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragmentPresenter;
import com.cyvarel.ngbt.android.app.profile.MyProfilePresenter;
import com.cyvarel.ngbt.android.app.upcomingevents.menu.MyEventsMenuPresenter;
import com.cyvarel.ngbt.android.app.weight.menu.WeightTrackerMenuPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.SurveyPresenter;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsPresenter;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuPresenter;
import com.cyvarel.ngbt.android.app.account.AccountFragment;
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoFragment;
import com.cyvarel.ngbt.android.app.activity.menu.fitbit.FitbitMenuFragment;
import com.cyvarel.ngbt.android.app.activity.menu.step.StepTrackerMenuFragment;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerPresenter;
import com.cyvarel.ngbt.android.app.activity.tracker.add.AddActivityPresenter;
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationFragment;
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
import com.cyvarel.ngbt.android.app.account.userdetails.AccountUserDetailsFragment;
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment;
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.di.modules.GlideModule;
import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentFragment;
import com.cyvarel.ngbt.android.app.diary.search.tabs.custom.CustomSearchFoodListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment;
import com.cyvarel.ngbt.android.app.healthbackground.HealthBackgroundActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment;
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment;
import com.cyvarel.ngbt.android.app.login.LoginActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.login.LoginFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentFragment;
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourFragment;
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment;
import com.cyvarel.ngbt.android.app.onboarding.modulife.ModulifeOnboardingTourFragment;
import com.cyvarel.ngbt.android.app.overview.OverviewActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.goals.ActiveGoalProgressFragment;
import com.cyvarel.ngbt.android.app.overview.goals.PhaseManagementGoalProgressFragment;
import com.cyvarel.ngbt.android.app.password.forgot.ForgotPasswordFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.patientpackage.BasePackageListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragment;
import com.cyvarel.ngbt.android.app.recipe.RecipeFragment;
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.device.UserDeviceActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment_MembersInjector;
import com.cyvarel.ngbt.android.app.registration.step4.userdetails.RegistrationUserDetailsFragment;
import com.cyvarel.ngbt.android.app.settings.SettingsActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.splash.SplashActivity_MembersInjector;
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment;
import com.cyvarel.ngbt.android.app.wellness.tracker.WellnessTrackerMenuFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.account.AccountFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.account.userdetails.base.BaseUserDetailsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.activity.steps.StepsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.activity.tracker.ActivityTrackerFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.calendar.events.CalendarEventsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.confirmation.ConfirmationFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule_ProvideVisualTagsInfoFactory;
import com.cyvarel.ngbt.android.app.diary.addfood.AddFoodFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.food.FoodDiaryFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodParentFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.stats.StatsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.goals.mygoals.MyGoalsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.OverviewFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.upcomingevents.edit.EditEventFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.weight.track.TrackWeightFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.activity.fitbit.today.TodayFitbitFragment;
import com.cyvarel.ngbt.android.app.activity.fitbit.week.WeekFitbitFragment;
import com.cyvarel.ngbt.android.app.app.VhpApplication_MembersInjector;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppActivity;
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppointmentFragment;
import com.cyvarel.ngbt.android.app.di.modules.GlideModule_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.planner.MealPlannerFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.diary.stats.details.StatsDetailFragment;
import com.cyvarel.ngbt.android.app.goals.management.GoalManagementFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsActivity;
import com.cyvarel.ngbt.android.app.goals.profiling.ProfilingGoalsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.goals.profiling.active.track.TrackActiveGoalsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.levers.tracking.single.LeverTrackingFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.myzone.stats.MyzoneParentFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.onboarding.BaseOnboardingTourFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.overview.goals.BaseGoalProgressFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.pedometer.PedometerService_MembersInjector;
import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver_MembersInjector;
import com.cyvarel.ngbt.android.app.privacy.policy.PrivacyPolicyFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.recipe.RecipeFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticator;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.DownloadNotificationManager;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService_MembersInjector;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService_MembersInjector;
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsFragment;
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.Preconditions;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment_MembersInjector;

/**
 * Component implementation that wires the app graph: each Provider field is created once per
 * component, and the private get methods below build fresh objects on every call unless they go
 * through one of those providers.
 *
 * Implements AppComponent by wiring every binding as a javax.inject.Provider. The warnings are
 * suppressed because the subcomponent factory providers and module factories are assigned through
 * raw and unchecked generic types.
 *
 * Wires every screen's presenter to the shared app-level services. Each presenter method builds a
 * fresh presenter on every call; nothing here caches a presenter, so callers that need one
 * instance across configuration changes must hold on to it themselves.
 *
 * Dagger-style component that builds a new presenter on every call to one of its methods. No
 * presenter is cached here. Whether the shared dependencies (navigator, preferences, network
 * services) are the same instance each time depends on the Provider stored in each field, not on
 * this class.
 *
 * Implements AppComponent by building each presenter directly and sending each fragment's inject
 * call to a matching helper. Every presenter method here calls new, so each call returns a fresh
 * presenter that callers must keep if they need its state.
 *
 * Dagger-style component: each getter or inject method resolves its dependencies through the
 * Provider fields below, so scoping (one shared instance or a new one per call) is decided by how
 * each Provider is built, not here.
 *
 * Dagger component that injects each screen's fragment. Every injectX method takes an instance the
 * framework has already built, sets its fields through the matching _MembersInjector, and returns
 * that same instance, so the caller may chain on it. Nothing here creates a fragment. The fields
 * consumed are only those that inject methods declare, and a fragment that gets no inject call
 * keeps those fields at their default values.
 *
 * Object graph for the app. Each private inject method writes the dependencies into an instance
 * that already exists and hands back that same instance. No inject method builds the target
 * itself. Every Provider field below is read on each injection, so it must be assigned before the
 * first inject call reaches it. An unassigned one fails with a NullPointerException at that call.
 *
 * Root component: every fragment subcomponent below is an inner class so it can read this
 * instance's providers and AppModule rather than holding copies.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DaggerAppComponent implements AppComponent {
  // Unscoped, so each get() builds a new HttpHostInterceptor from the context and a new
  // ServerManager. Its only reader is the default OkHttp builder provider, so every builder it
  // makes carries its own host interceptor.
  private Provider<HttpHostInterceptor> httpHostInterceptorProvider;

  // Wrapped in DoubleCheck in initialize, so one AccountRepository is shared by the request
  // executor, the default HTTP headers provider, the logout and time-zone services, the biometric
  // manager, the Glide module and every presenter that asks for it.
  private Provider<AccountRepository> getAccountRepositoryProvider;

  // Single instance built from the nutrition, recipes and fitness tile content providers. The
  // video player and video instruction presenters and all eight media list fragments read the same
  // object.
  private Provider<MediaLibraryDefaultPreviewUtil> mediaLibraryDefaultPreviewUtilProvider;

  // One TileTheme per component, built from the context. Every tiled menu fragment, the
  // access-denied fragment and the onboarding page models factory receive this same object.
  private Provider<TileTheme> tileThemeProvider;

  // Shared JsonMapper built over the single default ObjectMapper. It goes to preferences, the
  // request executor, the token service and several presenters, so all of them read and write JSON
  // through one mapper.
  private Provider<JsonMapper> getJsonMapperProvider;

  // Single Cryptography instance. Its only readers are the user, patient and patient-settings
  // preferences; the settings, pedometer and server preferences are built without it.
  private Provider<Cryptography> getCryptographyProvider;

  // Unscoped wrapper around the single DefaultHttpHeadersProvider. Each new OkHttp builder gets a
  // new interceptor, but all of those interceptors read headers from the same provider object.
  private Provider<HttpHeadersInterceptor> httpHeadersInterceptorProvider;

  // One logging interceptor shared by four clients: the default builder, the sandbox client, the
  // messenger media client and the client that getNamedOkHttpClient builds on demand.
  private Provider<HttpLoggingInterceptor> getHttpLoggingInterceptorProvider;

  // Sandbox client. It is unscoped and built from the logging interceptor alone, so it carries
  // neither the host interceptor nor the header interceptor that the default builder adds.
  private Provider<OkHttpClient> getOkHttpClientProvider;

  // Unscoped: each get() runs the module method again with a fresh host interceptor, a fresh
  // header interceptor and the shared logging interceptor. Four readers depend on it: the default
  // client, the no-version Retrofit, the long-timeout client and the media download client.
  private Provider<OkHttpClient.Builder> getDefaultOkHttpClientBuilderProvider;

  // Memoized converter factory built over the default ObjectMapper. It is passed to all six
  // Retrofit providers and to getNamedRetrofit, so every API surface parses bodies the same way.
  private Provider<Converter.Factory> getConverterFactoryProvider;

  // Memoized call adapter factory with no graph dependency, shared by every Retrofit instance
  // built in this class.
  private Provider<CallAdapter.Factory> getCallAdapterFactoryProvider;

  // Main Retrofit: the memoized default client, the call adapter and converter factories, and a
  // ServerManager. It is the only source of the shared ApiService.
  private Provider<Retrofit> getRetrofitProvider;

  // One ApiService for the whole component. Presenters, view models, the statistics managers, the
  // logout, renew, recipe, FitBit and favorite services, the pedometer classes and
  // ForceUpdateManager all call through this single instance.
  private Provider<ApiService> getApiServiceProvider;

  // Unscoped long-timeout client built from a new default builder on each get(). Its only reader
  // is the memoized long-timeout Retrofit, so in practice one such client is created.
  private Provider<OkHttpClient> getLongTimeoutOkHttpClientProvider;

  // Despite sitting among the long-timeout fields, initialize assigns the no-version Retrofit
  // here. It takes the builder provider rather than a finished client, unlike the main Retrofit.
  private Provider<Retrofit> getRetrofitProvider2;

  // Memoized long-timeout service. Its only reader is getAuthorizationCheckService, which in turn
  // is used only by the video appointment presenter.
  private Provider<ApiLongTimeoutService> getApiLongTimeoutServiceProvider;

  // Default client built once from one builder produced by the builder provider. The main Retrofit
  // is its only reader.
  private Provider<OkHttpClient> getDefaultOkHttpClientProvider;

  // Holds the long-timeout Retrofit, not the sandbox one. The numeric suffixes follow the order of
  // assignment in initialize, not the order of these declarations.
  private Provider<Retrofit> getRetrofitProvider3;

  // Unscoped sandbox service whose only reader is ChangeServerViewModel. The public
  // getSandboxApiService() builds its own service through getNamedRetrofit instead of reading this
  // field.
  private Provider<SandboxApiService> getSandboxApiServiceProvider;

  // One ObjectMapper shared by the JsonMapper and the Retrofit converter factory, so app-level
  // JSON handling and network parsing use the same mapper object.
  private Provider<ObjectMapper> getDefaultObjectMapperProvider;

  // Media download client: a new default builder plus the download progress interceptor. It is
  // unscoped, but its only reader is the memoized getRetrofitProvider5, so it is built once
  // through that path.
  private Provider<OkHttpClient> getDefaultOkHttpClientProvider2;

  // Holds the sandbox Retrofit. It is unscoped, so each get() builds a new Retrofit around a new
  // sandbox client, and no ServerManager is passed to it.
  private Provider<Retrofit> getRetrofitProvider4;

  // Memoized service over the no-version Retrofit. GetTokenService is its only reader here.
  private Provider<ApiNoVersionService> getApiNoVersionServiceProvider;

  /**
   * The provider fields are read with get() at the moment a presenter is built, so they must hold
   * providers before any presenter or inject method runs. Otherwise the first get() throws a
   * NullPointerException.
   *
   * Read through get() at each injection, never cached in a subcomponent, so any scoping is
   * whatever this provider applies.
   */
  private Provider<Navigator> navigatorProvider;

  /**
   * The Provider fields are read through get() each time a presenter is built. Whether get()
   * hands back a shared or a new object is decided by the provider, not by the presenter
   * methods.
   *
   * The Provider fields are not final and are read without a null check. They must all be assigned
   * before any presenter method runs, or that method throws a NullPointerException.
   */
  private Provider<RequestExecutor> requestExecutorProvider;

  // One UserPreference. Some fragments and activities read it directly, and it is also bundled
  // into PreferenceProvider, so both routes reach the same object.
  private Provider<UserPreference> userPreferenceProvider;

  // Reaches the rest of the graph only through PreferenceProvider. Nothing in this class reads it
  // directly.
  private Provider<PatientPreference> patientPreferenceProvider;

  // Unscoped, so each ServerManager built through serverManagerProvider gets its own
  // ServerPreference built from the context and the shared JsonMapper.
  private Provider<ServerPreference> serverPreferenceProvider;

  // Shared PatientSettingsPreference read by FitBitService, the Modulife onboarding factory, the
  // calendar bar, edit-event and Bluetooth weight fragments, the pedometer restart receiver and
  // PreferenceProvider.
  private Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  // Assigned before the navigator because Navigator_Factory captures it. It is also injected into
  // several activities and fragments and passed to each ForceUpdateManager.
  private Provider<SettingsPreference> settingsPreferenceProvider;

  // One PedometerPreference shared by the pedometer data manager, the pedometer service, the
  // restart receiver and PreferenceProvider.
  private Provider<PedometerPreference> pedometerPreferenceProvider;

  // Groups the patient, patient-settings, pedometer, settings and user preferences into one
  // object. Because each of those is memoized, the group holds the same instances that direct
  // readers receive.
  private Provider<PreferenceProvider> preferenceProvider;

  // Single LogoutService built from the application, request executor, ApiService, navigator,
  // preference group and account repository. Several registration, confirmation and overview
  // presenters share it.
  private Provider<LogoutService> logoutServiceProvider;

  // Unscoped like every view-model provider here except the lever-tracking one, so each lookup
  // through ViewModelFactory calls the factory again and gets a new view model.
  private Provider<AppointmentSchedulerParentViewModel> appointmentSchedulerParentViewModelProvider;

  private Provider<Step1CreateEventViewModel> step1CreateEventViewModelProvider;

  private Provider<Step2CreateEventViewModel> step2CreateEventViewModelProvider;

  private Provider<Step3CreateEventViewModel> step3CreateEventViewModelProvider;

  // Memoized tile content provider built with no arguments. Its only reader is the appointments
  // category presenter.
  private Provider<AppointmentsTileContentProvider> appointmentsTileContentProvider;

  // No-argument and memoized, like the appointments and fertilligence tile providers. Its only
  // reader is the procedure-info category presenter.
  private Provider<ProcedureInfoTileContentProvider> procedureInfoTileContentProvider;

  // Built from the context, preference group, request executor and ApiService, the same four
  // inputs as most view models in the map.
  private Provider<ProgressToProcedureViewModel> progressToProcedureViewModelProvider;

  private Provider<EditProgressToProcedureViewModel> editProgressToProcedureViewModelProvider;

  // The only view model here that also receives the sandbox API service and a ServerManager beyond
  // the common four inputs.
  private Provider<ChangeServerViewModel> changeServerViewModelProvider;

  // Memoized and built from the context. Unlike the fitness, recipes and nutrition tile providers,
  // it does not feed the default preview util.
  private Provider<LifestyleTileContentProvider> lifestyleTileContentProvider;

  // Shared by the fitness category presenter and MediaLibraryDefaultPreviewUtil, so both read the
  // same tile content object.
  private Provider<FitnessTileContentProvider> fitnessTileContentProvider;

  // Shared by the recipes category presenter and MediaLibraryDefaultPreviewUtil.
  private Provider<RecipesTileContentProvider> recipesTileContentProvider;

  // Shared by the nutrition category presenter and MediaLibraryDefaultPreviewUtil.
  private Provider<NutritionTileContentProvider> nutritionTileContentProvider;

  // No-argument and memoized. Its only reader is the fertilligence category presenter.
  private Provider<FertilligenceTileContentProvider> fertilligenceTileContentProvider;

  // Memoized with no dependencies. Every menu presenter that shows tiles, the overview presenter
  // and the onboarding page models factory share this one object.
  private Provider<MenuTileContentProvider> menuTileContentProvider;

  // Unscoped: every get() yields a new ServerManager over a new ServerPreference, so the host
  // interceptor, each Retrofit factory and ChangeServerViewModel each hold their own.
  private Provider<ServerManager> serverManagerProvider;

  // Single publisher. The download progress interceptor and both download services hold the same
  // object.
  private Provider<ProgressEventPublisher> progressEventPublisherProvider;

  // Unscoped, so each media client gets its own interceptor, but every interceptor wraps the one
  // shared progress publisher.
  private Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;

  // Single headers provider built from the account repository. It backs the header interceptor and
  // is injected into media list, recipe and meal planner fragments.
  private Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  private Provider<MessageAttachmentsViewModel> messageAttachmentsViewModelProvider;

  private Provider<ConversationViewModel> conversationViewModelProvider;

  // Memoized, so every ConversationViewModel shares one repository. Dialog list view models get a
  // new repository each time.
  private Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  // Unscoped: each get() calls AppModule.getApplication again. Its only readers are the logout,
  // renew-package and track-recipe factories; presenters call the module factory directly.
  private Provider<Application> getApplicationProvider;

  // Assigned first in initialize because almost every later factory captures it. Each get() calls
  // AppModule.getContext again.
  private Provider<Context> getContextProvider;

  // One favorite-state service shared by the food diary, add-food and five search-list presenters.
  private Provider<FoodChangeFavoriteStateService> foodChangeFavoriteStateServiceProvider;

  // Memoized, so the pedometer steps repository and getPedometerDatabase() see the same database
  // object.
  private Provider<PedometerDatabase> getPedometerDatabaseProvider;

  // Unscoped, but its only reader is the memoized PedometerDataManager, so one repository is
  // created through that path.
  private Provider<PedometerStepsDatabaseRepository> pedometerStepsDatabaseRepositoryProvider;

  // Media download Retrofit: the download client, a ServerManager, and the shared call adapter and
  // converter factories. It feeds the DownloadMediaApiService.
  private Provider<Retrofit> getRetrofitProvider5;

  // One PedometerDataManager shared by StepsPresenter, the pedometer service, the pedometer sync
  // worker factory and getPedometerDataManager().
  private Provider<PedometerDataManager> pedometerDataManagerProvider;

  // Memoized with no dependencies, so every LeverTrackingFragment receives the same
  // LeverTrackingViewModelProvider.
  private Provider<LeverTrackingViewModelProvider> leverTrackingViewModelProvider;

  // Shared by the package list, additional package list and account info presenters.
  private Provider<RenewPackageService> renewPackageServiceProvider;

  private Provider<NewQuestionViewModel> newQuestionViewModelProvider;

  // Single token service built from the context, the no-version API and the JsonMapper. The login
  // and device settings presenters and getTokenService() share it.
  private Provider<GetTokenService> getTokenServiceProvider;

  // Messenger media Retrofit. Unlike the other memoized Retrofit instances, it is built without a
  // ServerManager.
  private Provider<Retrofit> getRetrofitProvider6;

  // One synchronizer shared by every OverviewPresenterCore, the registration step 4 presenter, the
  // time-zone worker factory and getTimeZoneSynchronizator().
  private Provider<TimeZoneSynchronizator> timeZoneSynchronizatorProvider;

  // Built from the request executor, ApiService and patient settings, and shared by StepsPresenter
  // and StepTrackerMenuPresenter.
  private Provider<FitBitService> fitBitServiceProvider;

  // Shared by the media list, recipe and meal planner presenters.
  private Provider<TrackRecipeService> trackRecipeServiceProvider;

  // Filled in initialize with an anonymous provider whose get() returns a new factory on every
  // call. The same holds for every subcomponent factory field below.
  private Provider<ServicesModule_ContributeAccountAuthenticatorService.AccountAuthenticatorServiceSubcomponent.Factory> accountAuthenticatorServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory> pedometerServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributeRestartPedometerServiceReceiver.RestartPedometerServiceReceiverSubcomponent.Factory> restartPedometerServiceReceiverSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory> mediaDownloadServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideMessengerDownloadServiceQ.MessengerMediaDownloadServiceSubcomponent.Factory> messengerMediaDownloadServiceSubcomponentFactoryProvider;

  // Read only through the Dagger Android class map, keyed by MessageAttachmentsFragment.class.
  private Provider<FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent.Factory> messageAttachmentsFragmentSubcomponentFactoryProvider;

  /**
   * Despite its name this field provides MessengerMediaApiService, while the unsuffixed
   * getDownloadMediaApiServiceProvider provides DownloadMediaApiService; keep the types, not the
   * names, in mind when editing.
   *
   * Despite its name, this holds MessengerMediaApiService, not DownloadMediaApiService. It is
   * consumed only by the messenger download subcomponent.
   */
  private Provider<MessengerMediaApiService> getDownloadMediaApiServiceProvider2;

  private Provider<FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory> conversationFragmentSubcomponentFactoryProvider;

  // Messenger media client: only the logging and download progress interceptors. It lacks the host
  // and header interceptors that the default builder adds.
  private Provider<OkHttpClient> getDefaultOkHttpClientProvider3;

  // Memoized DownloadMediaApiService over getRetrofitProvider5. The media download subcomponent is
  // its only reader.
  private Provider<DownloadMediaApiService> getDownloadMediaApiServiceProvider;

  // Unscoped, so each DialogListViewModel gets its own repository, built from the shared request
  // executor and ApiService.
  private Provider<DialogListRepository> dialogListRepositoryProvider;

  // The only view model here that receives a repository along with the context, preferences,
  // executor and ApiService.
  private Provider<DialogListViewModel> dialogListViewModelProvider;

  private Provider<FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.Factory> messagesTabFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory> dialogListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.Factory> newQuestionFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory> changeServerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent.Factory> progressToProcedureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.Factory> editProgressToProcedureFragmentSubcomponentFactoryProvider;

  // Maps AppointmentSchedulerParentFragment to a subcomponent in the Dagger Android class map.
  // AppComponent also has a direct inject overload for the same fragment.
  private Provider<FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory> appointmentSchedulerParentFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.Factory> step1CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent.Factory> step2CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent.Factory> step3CreateEventFragmentSubcomponentFactoryProvider;

  // Unscoped PedometerSyncWorker factory over the shared pedometer data manager. It is registered
  // under PedometerSyncWorker.class in the worker map.
  private Provider<PedometerSyncWorker.Factory> factoryProvider;

  // Unscoped TimeZoneSyncWorker factory over the shared time-zone synchronizer. It is registered
  // under TimeZoneSyncWorker.class in the worker map.
  private Provider<TimeZoneSyncWorker.Factory> factoryProvider2;

  // Private, so only Builder.build creates a component. NetworkModule is not kept in a field; it
  // is used only while initialize stores the providers that depend on it.
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      WlProvidersModule wlProvidersModuleParam,
      StatisticsManagersModule statisticsManagersModuleParam, VhpApplication applicationParam) {

    // The three module fields are read after construction by presenter, helper and subcomponent
    // methods that call module factories directly, rather than through a Provider field.
    this.appModule = appModuleParam;
    this.statisticsManagersModule = statisticsManagersModuleParam;
    this.wlProvidersModule = wlProvidersModuleParam;
    // Runs after the module fields are set. No object is built here: every create and
    // DoubleCheck.provider call only stores providers, so the first get() on each field does the
    // real work.
    initialize(appModuleParam, networkModuleParam, wlProvidersModuleParam,
        statisticsManagersModuleParam, applicationParam);

  }

  // Each call returns a new Builder. Two built components share nothing, so each would hold its
  // own set of memoized singletons.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Source of the Application instance handed as the first argument to every presenter
   * constructor below.
   *
   * The module supplies the Application passed as the first argument to every presenter. It is
   * final, so every presenter built by this component gets its Application from the same module.
   *
   * The module passed on every call to AppModule_GetApplicationFactory.getApplication, which gives
   * each presenter its application argument.
   *
   * Final, so every AccountAuthenticator and DownloadNotificationManager built below takes its
   * Context from this one module for the whole life of the component.
   *
   * Final and set once at construction; build() guarantees it is non-null.
   */
  private final AppModule appModule;

  private final StatisticsManagersModule statisticsManagersModule;

  private final WlProvidersModule wlProvidersModule;

  // Builds a new core on every call from the context, rather than the application, plus the shared
  // navigator, preferences, executor, ApiService, logout service and time-zone synchronizer. The
  // two overview presenters therefore never share a core.
  private OverviewPresenterCore getOverviewPresenterCore(

  ) {
    return new OverviewPresenterCore(AppModule_GetContextFactory.getContext(appModule),
        navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(),
        getApiServiceProvider.get(), logoutServiceProvider.get(), timeZoneSynchronizatorProvider.get());
  }

  // New service on every call. It is the only consumer of the long-timeout API service, and it
  // also takes the context, navigator and JsonMapper.
  private AuthorizationCheckService getAuthorizationCheckService(

) {
    return new AuthorizationCheckService(
        AppModule_GetContextFactory.getContext(appModule),
        navigatorProvider.get(),
        getApiLongTimeoutServiceProvider.get(),
        getJsonMapperProvider.get()
    );
  }

  // Runs the module method again on every call with the shared ApiService, so each set of
  // statistics managers holds new objects.
  private StatisticsManager getGetConciergeStatisticsManager() {
    return StatisticsManagersModule_GetConciergeStatisticsManagerFactory
        .getConciergeStatisticsManager(statisticsManagersModule, getApiServiceProvider.get());
  }

  // Like the concierge manager, this is rebuilt on each call from the module and the shared
  // ApiService.
  private StatisticsManager getGetSalesForceStatisticsManager() {
    return StatisticsManagersModule_GetSalesForceStatisticsManagerFactory
        .getSalesForceStatisticsManager(statisticsManagersModule, getApiServiceProvider.get());
  }

  // Third of the three managers collected by getSetOfStatisticsManager; rebuilt on each call.
  private StatisticsManager getGetBEStatisticsManager() {
    return StatisticsManagersModule_GetBEStatisticsManagerFactory.getBEStatisticsManager(statisticsManagersModule, getApiServiceProvider.get());
  }

  // Collects three newly built managers into a set sized for three. Because it is a Set, managers
  // that compare equal would collapse into one entry.
  private Set<StatisticsManager> getSetOfStatisticsManager() {
    return SetBuilder.<StatisticsManager>newSetBuilder(3).add(getGetConciergeStatisticsManager())
        .add(getGetSalesForceStatisticsManager()).add(getGetBEStatisticsManager()).build();
  }

  // Wraps a new set of three managers on every call, so the video player and video instruction
  // presenters never share statistics managers.
  private StatisticsManagersProvider getStatisticsManagersProvider(

  ) {
    return new StatisticsManagersProvider(getSetOfStatisticsManager());
  }

  // New OpenPhotoService per call, built from the context alone. The user details, food details
  // and custom food presenters each get their own.
  private OpenPhotoService getOpenPhotoService(

  ) {
    return new OpenPhotoService(
        AppModule_GetContextFactory.getContext(appModule)
    );
  }

  // Builds the chart factory over a new HeartRatesConfigProvider on each call; no graph dependency
  // is involved.
  private FitbitChartModelFactory getFitbitChartModelFactory() {
    return new FitbitChartModelFactory(new HeartRatesConfigProvider());
  }

  // Feeds only TodayFitbitPresenter, which gets a new manager and chart factory each time it is
  // built.
  private HeartRateChartModelManager getHeartRateChartModelManager() {
    return new HeartRateChartModelManager(getFitbitChartModelFactory());
  }

  // Asks WlProvidersModule for a page models factory on each call, passing the shared menu tile
  // content provider and tile theme.
  private OnboardingPageModelsFactory getOnboardingPageModelsFactory() {
    return WlProvidersModule_ProvideOnboardingPageModelFactoryFactory
        .provideOnboardingPageModelFactory(
            wlProvidersModule, menuTileContentProvider.get(), tileThemeProvider.get());
  }

  // New factory on each call over the shared patient settings preference; its only reader is the
  // Modulife onboarding presenter.
  private ModulifeOnboardingPageModelFactory getModulifeOnboardingPageModelFactory() {
    return new ModulifeOnboardingPageModelFactory(patientSettingsPreferenceProvider.get());
  }

  // New BiometricAuth on each call, built from the context only.
  private BiometricAuth getBiometricAuth() {
    return new BiometricAuth(AppModule_GetContextFactory.getContext(appModule));
  }

  // Only LoginFragment receives this, and each injection gets a new manager with a new
  // BiometricAuth, the context and the shared account repository.
  private BiometricAuthManager getBiometricAuthManager() {
    return new BiometricAuthManager(
        AppModule_GetContextFactory.getContext(appModule),
        getAccountRepositoryProvider.get(),
        getBiometricAuth());
  }

  // Builds a new map with exactly 18 entries on each call; the size argument matches the 18 puts.
  // Values are the stored factory providers, cast to the raw type the map expects, so each lookup
  // yields a new subcomponent factory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
        .put(ChangeServerFragment.class, (Provider) changeServerFragmentSubcomponentFactoryProvider)
        .put(MessagesTabFragment.class, (Provider) messagesTabFragmentSubcomponentFactoryProvider)
        .put(DialogListFragment.class, (Provider) dialogListFragmentSubcomponentFactoryProvider)
        .put(ConversationFragment.class, (Provider) conversationFragmentSubcomponentFactoryProvider)
        .put(
            MessageAttachmentsFragment.class,
            (Provider) messageAttachmentsFragmentSubcomponentFactoryProvider)
        .put(NewQuestionFragment.class, (Provider) newQuestionFragmentSubcomponentFactoryProvider)
        .put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider)
        .put(
            ProgressToProcedureFragment.class,
            (Provider) progressToProcedureFragmentSubcomponentFactoryProvider)
        .put(
            EditProgressToProcedureFragment.class,
            (Provider) editProgressToProcedureFragmentSubcomponentFactoryProvider)
        .put(
            Step1CreateEventFragment.class,
            (Provider) step1CreateEventFragmentSubcomponentFactoryProvider)
        .put(
            Step2CreateEventFragment.class,
            (Provider) step2CreateEventFragmentSubcomponentFactoryProvider)
        .put(
            Step3CreateEventFragment.class,
            (Provider) step3CreateEventFragmentSubcomponentFactoryProvider)
        .put(
            AppointmentSchedulerParentFragment.class,
            (Provider) appointmentSchedulerParentFragmentSubcomponentFactoryProvider)
        .put(PedometerService.class, (Provider) pedometerServiceSubcomponentFactoryProvider)
        .put(
            AccountAuthenticatorService.class,
            (Provider) accountAuthenticatorServiceSubcomponentFactoryProvider)
        .put(
            RestartPedometerServiceReceiver.class,
            (Provider) restartPedometerServiceReceiverSubcomponentFactoryProvider)
        .put(
            MediaDownloadService.class,
            (Provider) mediaDownloadServiceSubcomponentFactoryProvider)
        .put(
            MessengerMediaDownloadService.class,
            (Provider) messengerMediaDownloadServiceSubcomponentFactoryProvider)
        .build();
  }

  // Builds a new injector on each fragment or application injection over the class-keyed map. The
  // string-keyed map is empty, so only classes listed in that map can be injected through it.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory
        .newInstance(
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Builds a new map of the 12 view-model providers on each call. Most values are unscoped, so the
  // factory creates a new view model per request.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(12)
        .put(ChangeServerViewModel.class, (Provider) changeServerViewModelProvider)
        .put(DialogListViewModel.class, (Provider) dialogListViewModelProvider)
        .put(ConversationViewModel.class, (Provider) conversationViewModelProvider)
        .put(MessageAttachmentsViewModel.class, (Provider) messageAttachmentsViewModelProvider)
        .put(NewQuestionViewModel.class, (Provider) newQuestionViewModelProvider)
        .put(ChatViewModel.class, (Provider) chatViewModelProvider)
        .put(ProgressToProcedureViewModel.class, (Provider) progressToProcedureViewModelProvider)
        .put(
            EditProgressToProcedureViewModel.class,
            (Provider) editProgressToProcedureViewModelProvider)
        .put(
            AppointmentSchedulerParentViewModel.class,
            (Provider) appointmentSchedulerParentViewModelProvider)
        .put(Step1CreateEventViewModel.class, (Provider) step1CreateEventViewModelProvider)
        .put(Step2CreateEventViewModel.class, (Provider) step2CreateEventViewModelProvider)
        .put(Step3CreateEventViewModel.class, (Provider) step3CreateEventViewModelProvider)
        .build();
  }

  // New ViewModelFactory per injection, but all of them draw from the same stored view-model
  // provider fields.
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  // Two entries, one per worker class. The worker factories wrap the memoized pedometer data
  // manager and time-zone synchronizer.
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>
      getMapOfClassOfAndProviderOfChildWorkerFactory() {
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>
            newMapBuilder(2)
        .put(PedometerSyncWorker.class, (Provider) factoryProvider)
        .put(TimeZoneSyncWorker.class, (Provider) factoryProvider2)
        .build();
  }

  // Built once per VhpApplication injection and handed to the application as its worker factory.
  private SimpleWorkerFactory getSimpleWorkerFactory() {
    return new SimpleWorkerFactory(getMapOfClassOfAndProviderOfChildWorkerFactory());
  }

  // Builds a new sandbox client on every call from the shared logging interceptor, the same recipe
  // as getOkHttpClientProvider but called directly instead of through the field.
  private OkHttpClient getNamedOkHttpClient() {
    return SandboxApiModule_GetOkHttpClientFactory.getOkHttpClient(
        getHttpLoggingInterceptorProvider.get());
  }

  // New Retrofit on each call over a new named client. Like the sandbox provider chain, it takes
  // no ServerManager, only the context, call adapter and converter factories.
  private Retrofit getNamedRetrofit() {
    return SandboxApiModule_GetRetrofitFactory.getRetrofit(
        AppModule_GetContextFactory.getContext(appModule),
        getNamedOkHttpClient(),
        getCallAdapterFactoryProvider.get(),
        getConverterFactoryProvider.get());
  }

  // New ServerPreference per call, independent of serverPreferenceProvider; its only reader is
  // getServerManager.
  private ServerPreference getServerPreference() {
    return new ServerPreference(
        AppModule_GetContextFactory.getContext(appModule), getJsonMapperProvider.get());
  }

  // Each create call receives the current value of the fields it names, so a field must be
  // assigned above any line that passes it along. Moving a line above its dependencies hands null
  // to a factory, which then fails on its first get().
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final WlProvidersModule wlProvidersModuleParam,
      final StatisticsManagersModule statisticsManagersModuleParam,
      final VhpApplication applicationParam) {
    // First, because almost every later factory captures it. It is unscoped, so
    // AppModule.getContext runs on each get().
    this.getContextProvider = AppModule_GetContextFactory.create(appModuleParam);
    // The ObjectMapper is memoized before the JsonMapper and converter factory capture it, so both
    // end up sharing one mapper.
    this.getDefaultObjectMapperProvider = DoubleCheck.provider(NetworkModule_GetDefaultObjectMapperFactory.create(networkModuleParam));
    this.getJsonMapperProvider = DoubleCheck.provider(NetworkModule_GetJsonMapperFactory.create(networkModuleParam, getDefaultObjectMapperProvider));
    // Must precede the navigator, whose factory takes only this preference.
    this.settingsPreferenceProvider = DoubleCheck.provider(SettingsPreference_Factory.create(getContextProvider, getJsonMapperProvider));
    this.getAccountRepositoryProvider = DoubleCheck.provider(AppModule_GetAccountRepositoryFactory.create(appModuleParam, getContextProvider));
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create(settingsPreferenceProvider));
    // Cryptography comes before the three preferences that take it: user, patient and patient
    // settings.
    this.getCryptographyProvider = DoubleCheck.provider(AppModule_GetCryptographyFactory.create(appModuleParam, getContextProvider));
    this.userPreferenceProvider = DoubleCheck.provider(UserPreference_Factory.create(getContextProvider, getJsonMapperProvider, getCryptographyProvider));
    this.patientPreferenceProvider = DoubleCheck.provider(PatientPreference_Factory.create(getContextProvider, getJsonMapperProvider, getCryptographyProvider));
    this.patientSettingsPreferenceProvider = DoubleCheck.provider(PatientSettingsPreference_Factory.create(getContextProvider, getJsonMapperProvider, getCryptographyProvider));
    this.pedometerPreferenceProvider = DoubleCheck.provider(PedometerPreference_Factory.create(getContextProvider, getJsonMapperProvider));
    // Captures the five memoized preferences, so the group and the direct readers of each
    // preference see identical objects.
    this.preferenceProvider = DoubleCheck.provider(PreferenceProvider_Factory.create(patientPreferenceProvider, patientSettingsPreferenceProvider, pedometerPreferenceProvider, settingsPreferenceProvider, userPreferenceProvider));
    // The request executor depends on the navigator and account repository, so both are assigned
    // above it.
    this.requestExecutorProvider = DoubleCheck.provider(RequestExecutor_Factory.create(getContextProvider, navigatorProvider, getJsonMapperProvider, getAccountRepositoryProvider));
    // Server preference, server manager and host interceptor stay unscoped, so each get() on the
    // host interceptor builds a new chain down to a new ServerPreference.
    this.serverPreferenceProvider = ServerPreference_Factory.create(getContextProvider, getJsonMapperProvider);
    this.serverManagerProvider = ServerManager_Factory.create(serverPreferenceProvider);
    this.httpHostInterceptorProvider = HttpHostInterceptor_Factory.create(getContextProvider, serverManagerProvider);
    // The headers provider is memoized, while the interceptor built on the next line is not, so
    // every interceptor shares one headers provider.
    this.defaultHttpHeadersProvider = DoubleCheck.provider(DefaultHttpHeadersProvider_Factory.create(getAccountRepositoryProvider));
    this.httpHeadersInterceptorProvider = HttpHeadersInterceptor_Factory.create(defaultHttpHeadersProvider);
    this.getHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_GetHttpLoggingInterceptorFactory.create(networkModuleParam));
    // The builder needs the host, header and logging interceptors, so all three are assigned above
    // it.
    this.getDefaultOkHttpClientBuilderProvider = ApiModule_GetDefaultOkHttpClientBuilderFactory.create(httpHostInterceptorProvider, httpHeadersInterceptorProvider, getHttpLoggingInterceptorProvider);
    // Memoizing the client means the main Retrofit and everything behind ApiService share one
    // client and its interceptors.
    this.getDefaultOkHttpClientProvider = DoubleCheck.provider(ApiModule_GetDefaultOkHttpClientFactory.create(getDefaultOkHttpClientBuilderProvider));
    this.getCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_GetCallAdapterFactoryFactory.create(networkModuleParam));
    this.getConverterFactoryProvider = DoubleCheck.provider(NetworkModule_GetConverterFactoryFactory.create(networkModuleParam, getDefaultObjectMapperProvider));
    // The main Retrofit combines the context, a ServerManager, the default client and the shared
    // call adapter and converter factories. ApiService is created from it on the next line.
    this.getRetrofitProvider = DoubleCheck.provider(ApiModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getDefaultOkHttpClientProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getApiServiceProvider = DoubleCheck.provider(ApiModule_GetApiServiceFactory.create(getRetrofitProvider));
    // Unlike the main Retrofit, this one receives the builder provider itself, so the no-version
    // path builds its client from a new builder.
    this.getRetrofitProvider2 = DoubleCheck.provider(ApiNoVersionModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getDefaultOkHttpClientBuilderProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getApiNoVersionServiceProvider = DoubleCheck.provider(ApiNoVersionModule_GetApiNoVersionServiceFactory.create(getRetrofitProvider2));
    // Must follow the no-version service it captures.
    this.getTokenServiceProvider = DoubleCheck.provider(GetTokenService_Factory.create(getContextProvider, getApiNoVersionServiceProvider, getJsonMapperProvider));
    // Assigned only here, just before the first factories that take an Application: logout, renew
    // and track recipe.
    this.getApplicationProvider = AppModule_GetApplicationFactory.create(appModuleParam);
    // Needs the request executor, ApiService, navigator, preference group and account repository,
    // all assigned above.
    this.logoutServiceProvider = DoubleCheck.provider(LogoutService_Factory.create(getApplicationProvider, requestExecutorProvider, getApiServiceProvider, navigatorProvider, preferenceProvider, getAccountRepositoryProvider));
    this.timeZoneSynchronizatorProvider = DoubleCheck.provider(TimeZoneSynchronizator_Factory.create(getContextProvider, requestExecutorProvider, getAccountRepositoryProvider, getApiServiceProvider));
    this.menuTileContentProvider = DoubleCheck.provider(MenuTileContentProvider_Factory.create());
    this.renewPackageServiceProvider = DoubleCheck.provider(RenewPackageService_Factory.create(getApplicationProvider, requestExecutorProvider, getApiServiceProvider));
    // Unscoped long-timeout client taking the builder provider; the memoized Retrofit below is its
    // only reader.
    this.getLongTimeoutOkHttpClientProvider = ApiLongTimeoutModule_GetLongTimeoutOkHttpClientFactory.create(getDefaultOkHttpClientBuilderProvider);
    this.getRetrofitProvider3 = DoubleCheck.provider(ApiLongTimeoutModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getLongTimeoutOkHttpClientProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getApiLongTimeoutServiceProvider = DoubleCheck.provider(ApiLongTimeoutModule_GetApiLongTimeoutServiceFactory.create(getRetrofitProvider3));
    this.trackRecipeServiceProvider = DoubleCheck.provider(TrackRecipeService_Factory.create(getApplicationProvider, requestExecutorProvider, getApiServiceProvider));
    this.nutritionTileContentProvider = DoubleCheck.provider(NutritionTileContentProvider_Factory.create(getContextProvider));
    this.recipesTileContentProvider = DoubleCheck.provider(RecipesTileContentProvider_Factory.create(getContextProvider));
    this.fitnessTileContentProvider = DoubleCheck.provider(FitnessTileContentProvider_Factory.create(getContextProvider));
    // Assigned after the nutrition, recipes and fitness tile providers it captures.
    this.mediaLibraryDefaultPreviewUtilProvider = DoubleCheck.provider(MediaLibraryDefaultPreviewUtil_Factory.create(nutritionTileContentProvider, recipesTileContentProvider, fitnessTileContentProvider));
    this.getPedometerDatabaseProvider = DoubleCheck.provider(AppModule_GetPedometerDatabaseFactory.create(appModuleParam, getContextProvider));
    // Left unscoped; the memoized pedometer data manager below is its only reader.
    this.pedometerStepsDatabaseRepositoryProvider = PedometerStepsDatabaseRepository_Factory.create(getPedometerDatabaseProvider);
    // Pulls together the context, user and pedometer preferences, request executor, steps
    // repository and ApiService.
    this.pedometerDataManagerProvider = DoubleCheck.provider(PedometerDataManager_Factory.create(getContextProvider, userPreferenceProvider, pedometerPreferenceProvider, requestExecutorProvider, pedometerStepsDatabaseRepositoryProvider, getApiServiceProvider));
    this.fitBitServiceProvider = DoubleCheck.provider(FitBitService_Factory.create(requestExecutorProvider, getApiServiceProvider, patientSettingsPreferenceProvider));
    this.foodChangeFavoriteStateServiceProvider = DoubleCheck.provider(FoodChangeFavoriteStateService_Factory.create(requestExecutorProvider, getApiServiceProvider));
    this.lifestyleTileContentProvider = DoubleCheck.provider(LifestyleTileContentProvider_Factory.create(getContextProvider));
    this.procedureInfoTileContentProvider = DoubleCheck.provider(ProcedureInfoTileContentProvider_Factory.create());
    this.fertilligenceTileContentProvider = DoubleCheck.provider(FertilligenceTileContentProvider_Factory.create());
    this.appointmentsTileContentProvider = DoubleCheck.provider(AppointmentsTileContentProvider_Factory.create());
    this.tileThemeProvider = DoubleCheck.provider(TileTheme_Factory.create(getContextProvider));
    // Each anonymous provider returns a new factory on every get(). It can create inner-class
    // factories because initialize runs on this instance.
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
    // Service and receiver factories follow the same pattern as the fragment factories above, each
    // returning a new factory per get().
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
    // The sandbox chain of client, Retrofit and service is unscoped throughout, so each sandbox
    // service get() builds all three again.
    this.getOkHttpClientProvider = SandboxApiModule_GetOkHttpClientFactory.create(getHttpLoggingInterceptorProvider);
    this.getRetrofitProvider4 = SandboxApiModule_GetRetrofitFactory.create(getContextProvider, getOkHttpClientProvider, getCallAdapterFactoryProvider, getConverterFactoryProvider);
    this.getSandboxApiServiceProvider = SandboxApiModule_GetSandboxApiServiceFactory.create(getRetrofitProvider4);
    // The view-model providers are assigned after the sandbox chain and the repositories they
    // capture.
    this.changeServerViewModelProvider = ChangeServerViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getSandboxApiServiceProvider, serverManagerProvider);
    // Left unscoped, so the DialogListViewModel factory below creates a new repository for each
    // view model.
    this.dialogListRepositoryProvider = DialogListRepository_Factory.create(requestExecutorProvider, getApiServiceProvider);
    this.dialogListViewModelProvider = DialogListViewModel_Factory.create(getContextProvider, preferenceProvider, requestExecutorProvider, getApiServiceProvider, dialogListRepositoryProvider);
    // Memoized, unlike the dialog list repository, so conversation view models share one
    // repository.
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
    // Memoized so every lever-tracking fragment receives the same object.
    this.leverTrackingViewModelProvider = DoubleCheck.provider(LeverTrackingViewModelProvider_Factory.create());
    // The worker factories are assigned here, after the pedometer data manager and time-zone
    // synchronizer they wrap.
    this.factoryProvider = PedometerSyncWorker_Factory_Factory.create(pedometerDataManagerProvider);
    this.factoryProvider2 = TimeZoneSyncWorker_Factory_Factory.create(timeZoneSynchronizatorProvider);
    // The publisher is memoized before the interceptor captures it, so both download paths publish
    // to one object.
    this.progressEventPublisherProvider = DoubleCheck.provider(ProgressEventPublisher_Factory.create());
    this.downloadProgressInterceptorProvider = DownloadProgressInterceptor_Factory.create(progressEventPublisherProvider);
    // Media download client: a new default builder plus the progress interceptor, feeding the
    // memoized Retrofit on the next line.
    this.getDefaultOkHttpClientProvider2 = DownloadMediaApiModule_GetDefaultOkHttpClientFactory.create(getDefaultOkHttpClientBuilderProvider, downloadProgressInterceptorProvider);
    this.getRetrofitProvider5 = DoubleCheck.provider(DownloadMediaApiModule_GetRetrofitFactory.create(getContextProvider, serverManagerProvider, getDefaultOkHttpClientProvider2, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    this.getDownloadMediaApiServiceProvider = DoubleCheck.provider(DownloadMediaApiModule_GetDownloadMediaApiServiceFactory.create(getRetrofitProvider5));
    // The messenger client is built from the logging and progress interceptors rather than from
    // the default builder.
    this.getDefaultOkHttpClientProvider3 = DownloadMessengerMediaApiModule_GetDefaultOkHttpClientFactory.create(getHttpLoggingInterceptorProvider, downloadProgressInterceptorProvider);
    this.getRetrofitProvider6 = DoubleCheck.provider(DownloadMessengerMediaApiModule_GetRetrofitFactory.create(getContextProvider, getDefaultOkHttpClientProvider3, getCallAdapterFactoryProvider, getConverterFactoryProvider));
    // Last assignment; only the messenger download subcomponent reads this service.
    this.getDownloadMediaApiServiceProvider2 = DoubleCheck.provider(DownloadMessengerMediaApiModule_GetDownloadMediaApiServiceFactory.create(getRetrofitProvider6));
  }

    // Each activity overload delegates to a private helper that fills the instance's fields. The
    // helper's returned instance is ignored here.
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

    // Eight arguments in this exact order: application, navigator, preferences, executor,
    // ApiService, token service, account repository, then JsonMapper. A new presenter per call
    // over the shared singletons.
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

    // The JsonMapper and account repository arrive in the opposite order from LoginPresenter; keep
    // this order if the constructor changes.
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

    // Receives the shared logout service where step 1 receives the JsonMapper.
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

    // The only registration presenter that also receives the time-zone synchronizer, as the last
    // argument.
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

    // Built from the application, navigator and preference group only.
    @Override
    public BaseLanguagePresenter languagePresenter() {
        return new BaseLanguagePresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get());
    }

    // Passes the preference group before the navigator, the reverse of most presenters here, and
    // finishes with the logout service.
    @Override
    public ConfirmationPresenter presenterConfirmation() {
        return new ConfirmationPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.preferenceProvider.get(),
                this.navigatorProvider.get(),
                this.logoutServiceProvider.get());
    }

    // ApiService comes before the request executor here, unlike most presenters, with the logout
    // service last.
    @Override
    public TermsAndConditionsPresenter presenterTermsAndConditions() {
        return new TermsAndConditionsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getApiServiceProvider.get(),
                this.requestExecutorProvider.get(),
                this.logoutServiceProvider.get());
    }

    // Uses the same inputs as most presenters plus the JsonMapper as the final argument.
    @Override
    public ForgotPasswordPresenter forgoPasswordPresenter() {
        return new ForgotPasswordPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getJsonMapperProvider.get());
    }

    // Standard five-argument presenter: application, navigator, preferences, executor and
    // ApiService.
    @Override
    public ResetPasswordPresenter presenterResetPassword() {
        return new ResetPasswordPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    // Gets a new OverviewPresenterCore on each call along with the shared menu tile content
    // provider.
    @Override
    public OverviewPresenter overviewFragmentPresenter() {
        return new OverviewPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.menuTileContentProvider.get(),
                this.getOverviewPresenterCore());
    }

    // Like the overview presenter but without menu tiles; it also gets its own new core.
    @Override
    public FertilligenceOverviewPresenter fertilligenceOverviewPresenter() {
        return new FertilligenceOverviewPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.getOverviewPresenterCore());
    }

    // Argument order here is logout service, then executor, then ApiService.
    @Override
    public AccessDeniedPresenter accessDeniedPresenter() {
        return new AccessDeniedPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.logoutServiceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    // Standard five-argument presenter; the edit, available and scheduled event presenters share
    // this exact shape.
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

    // Adds the shared renew-package service after the usual five arguments.
    @Override
    public PackageListPresenter packageListPresenter() {
        return new PackageListPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.renewPackageServiceProvider.get());
    }

    // Same shape as the package list presenter, including the shared renew-package service.
    @Override
    public PackageAdditionalListPresenter packageAdditionalListPresenter() {
        return new PackageAdditionalListPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.renewPackageServiceProvider.get());
    }

    // Adds the JsonMapper after the usual five arguments.
    @Override
    public AddAttachmentsPresenter addAttachmentsPresenter() {
        return new AddAttachmentsPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getJsonMapperProvider.get());
    }

    // Gets a new AuthorizationCheckService as the fourth argument, ahead of the executor,
    // ApiService and JsonMapper.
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

    // The only presenter here built from the application alone; it reads no provider field.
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

    // Adds the shared logout service after the usual five arguments.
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

    // Takes the menu tile content provider before the executor and ApiService, unlike the category
    // presenters, which put their tile provider last.
    @Override
    public MediaLibraryMenuPresenter mediaLibraryMenuPresenter() {
        return new MediaLibraryMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.menuTileContentProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get());
    }

    // Tiles come from the shared menu tile content provider; no executor or ApiService is passed.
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

    // Adds the shared track-recipe service last.
    @Override
    public BaseMediaListPresenter mediaListPresenter() {
        return new BaseMediaListPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.trackRecipeServiceProvider.get());
    }

    // Receives a new statistics managers provider, holding three newly built managers, plus the
    // shared default preview util.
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

    // Built from exactly the same inputs as the video player presenter, including its own new
    // statistics managers.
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

    // Only the application, navigator and preference group.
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

    // Adds the shared account repository after the usual five arguments.
    @Override
    public AccountPresenter presenterAccount() {
        return new AccountPresenter(AppModule_GetApplicationFactory.getApplication(appModule),
                this.navigatorProvider.get(),
                this.preferenceProvider.get(),
                this.requestExecutorProvider.get(),
                this.getApiServiceProvider.get(),
                this.getAccountRepositoryProvider.get());
    }

    // Gets its own new OpenPhotoService as the last argument.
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

    // The diamond lets the compiler infer DeviceSettingsView from the return type. The arguments
    // match LoginPresenter without the JsonMapper.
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

    // Receives a new heart-rate chart model manager; the week presenter below gets none.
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

    // Adds the shared pedometer data manager and FitBit service after the usual five arguments.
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

  // The favorite-state service comes before the executor and ApiService here; the search list
  // presenters put it last.
  @Override
  public FoodDiaryPresenter presenterFoodDiary() {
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

  // Argument order is JsonMapper, then a new OpenPhotoService, then executor and ApiService; the
  // custom food presenters use the same order.
  @Override
  public FoodDetailsPresenter presenterFoodDetails() {
    return new FoodDetailsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getJsonMapperProvider.get(), getOpenPhotoService(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public BarcodePresenter presenterBarcodePresenter() {
    return new BarcodePresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  // Same argument order as the food diary presenter.
  @Override
  public AddFoodPresenter presenterAddFood() {
    return new AddFoodPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), foodChangeFavoriteStateServiceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public HydrationPresenter presenterHydration() {
    return new HydrationPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // The JsonMapper goes between the preference group and the executor.
  @Override
  public GeneralNutritionFactsPresenter presenterGeneralNutritionFacts() {
    return new GeneralNutritionFactsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getJsonMapperProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public EditFoodPresenter presenterEditFood() {
    return new EditFoodPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // Each call gets a new OpenPhotoService, so the create and edit custom food presenters never
  // share one.
  @Override
  public CreateCustomFoodPresenter presenterCreateCustomFood() {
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

  // The five search list presenters share one shape, with the favorite-state service as the last
  // argument, so a favorite toggled in one tab goes through the same service object as the others.
  @Override
  public FavoriteSearchFoodListPresenter presenterFavoriteSearchFood() {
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

  // Takes menu tiles and the renew-package service, but no executor or ApiService.
  @Override
  public MyAccountInfoPresenter presenterMyAccountInfo() {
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

  // Menu tiles plus executor and ApiService, the same shape as the wellness personality menu
  // presenter.
  @Override
  public MyEventsMenuPresenter myEventsMenuPresenter() {
    return new MyEventsMenuPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), menuTileContentProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // Takes the shared FitBit service after the menu tile content provider.
  @Override
  public StepTrackerMenuPresenter presenterStepTrackerMenu() {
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

  // Menu tiles followed by executor and ApiService.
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

  // Standard five-argument presenter.
  @Override
  public InvalidWlPresenter presenterInvalidWl() {
    return new InvalidWlPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // Each category presenter takes its own memoized tile content provider as the last argument,
  // after the usual five.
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

  // Its tile provider is one of the three built without a context.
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

  // Only the application, navigator and preference group; the phase filter presenter shares this
  // shape.
  @Override
  public AppointmentsFilterPresenter appointmentsFilterPresenter() {
    return new AppointmentsFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  // Five arguments, like the meal tags and language filter presenters.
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


  
  // Three-argument presenter: application, navigator and preferences.
  @Override
  public FilterFragmentPresenter filterFragmentPresenter() {
    return new FilterFragmentPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  // Standard five-argument presenter.
  @Override
  public SelectionFilterPresenter selectionFilterPresenter() {
    return new SelectionFilterPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public ActivityTrackerPresenter presenterActivityTracker() {
    return new ActivityTrackerPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public AddActivityPresenter presenterAddActivity() {
    return new AddActivityPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // The parent and child goal tracking presenters are built independently and share only the
  // singleton dependencies.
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

  // Returns a new ProfilingGoalsPresenter with the standard five arguments.
  @Override
  public ProfilingGoalsPresenter allGoalsPresenter() {
    return new ProfilingGoalsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  @Override
  public GoalManagementPresenter goalManagementPresenter() {
    return new GoalManagementPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // Only the application, navigator and preference group.
  @Override
  public ActiveGoalsTabPresenter activeGoalsTabPresenter() {
    return new ActiveGoalsTabPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get());
  }

  @Override
  public TrackActiveGoalsPresenter trackActiveGoalsPresenter() {
    return new TrackActiveGoalsPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // Adds the shared track-recipe service last; the meal planner presenter has the same shape.
  @Override
  public RecipePresenter recipePresenter() {
    return new RecipePresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get(), trackRecipeServiceProvider.get());
  }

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

  // Each call builds a new page models factory through WlProvidersModule.
  @Override
  public OnboardingTourPresenter onboardingTourPresenter() {
    return new OnboardingTourPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getOnboardingPageModelsFactory());
  }

  // Each call gets a new Modulife page model factory over the shared patient settings preference.
  @Override
  public ModulifeOnboardingTourPresenter modulifeOnboardingTourPresenter() {
    return new ModulifeOnboardingTourPresenter(AppModule_GetApplicationFactory.getApplication(appModule), navigatorProvider.get(), preferenceProvider.get(), getModulifeOnboardingPageModelFactory());
  }

  // Fragment overloads delegate to private helpers that set fields on the given instance only;
  // nothing here creates or replaces a fragment.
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

  // Settings and user-device fragments both go through the device settings base injector, which
  // sets only the navigator.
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

  // The login fragment gets the broadest set here: navigator, settings preference, a new
  // ServerManager and a new BiometricAuthManager.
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

  // This direct path sets the same three fields as the chat subcomponent that the Dagger Android
  // map reaches.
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

  // Returns the memoized group, so every call yields the same PreferenceProvider.
  @Override
  public PreferenceProvider getPreferenceProvider() {
    return preferenceProvider.get();
  }

  // Memoized, so callers share the token service used by the login and device settings presenters.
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

  // Same instance as the one injected into the pedometer service and wrapped by the sync worker
  // factory.
  @Override
  public PedometerDataManager getPedometerDataManager() {
    return pedometerDataManagerProvider.get();
  }

  @Override
  public PedometerDatabase getPedometerDatabase() {
    // Same database object that the pedometer steps repository uses.
    return getPedometerDatabaseProvider.get();
  }

  @Override
  public TimeZoneSynchronizator getTimeZoneSynchronizator() {
    return timeZoneSynchronizatorProvider.get();
  }

  // Returns the single shared ApiService.
  @Override
  public ApiService getApiService() {
    return getApiServiceProvider.get();
  }

  // Builds a new named client, Retrofit and sandbox service on every call, separate from
  // getSandboxApiServiceProvider.
  @Override
  public SandboxApiService getSandboxApiService() {
    return SandboxApiModule_GetSandboxApiServiceFactory.getSandboxApiService(getNamedRetrofit());
  }

  // Returns the shared mapper built over the single ObjectMapper.
  @Override
  public JsonMapper getJsonMapper() {
    return getJsonMapperProvider.get();
  }

  @Override
  public RequestExecutor getRequestExecutor() {
    return requestExecutorProvider.get();
  }

  // New ServerManager over a new ServerPreference on each call, not read from
  // serverManagerProvider.
  @Override
  public ServerManager getServerManager() {
    return new ServerManager(getServerPreference());
  }

  // New manager per call, so the login and overview activities each hold their own instance built
  // over shared dependencies.
  @Override
  public ForceUpdateManager getForceUpdateManager() {
    return new ForceUpdateManager(navigatorProvider.get(), settingsPreferenceProvider.get(), requestExecutorProvider.get(), getApiServiceProvider.get());
  }

  // Gives the Glide module the shared account repository.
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

  // Direct path that mirrors the step 1 subcomponent: AndroidInjector, ViewModelFactory, then user
  // preference.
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

  // Sets only the AndroidInjector and ViewModelFactory; the same work happens in the scheduler
  // parent subcomponent.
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

  // Gives the application its AndroidInjector, preference group and worker factory.
  @Override
  public void inject(VhpApplication vhpApplication) {
    injectVhpApplication(vhpApplication);
  }

  // Sets settings, then the account repository, then the navigator, all shared memoized instances.
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    SplashActivity_MembersInjector.injectAccountRepository(instance, getAccountRepositoryProvider.get());
    SplashActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Each LoginActivity injection builds its own ForceUpdateManager.
    LoginActivity_MembersInjector.injectForceUpdateManager(instance, getForceUpdateManager());
    LoginActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    return instance;
  }

  // Builds a separate ForceUpdateManager from the login activity's, over the same shared
  // dependencies.
  private OverviewActivity injectOverviewActivity(OverviewActivity instance) {
    OverviewActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    OverviewActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    OverviewActivity_MembersInjector.injectForceUpdateManager(instance, getForceUpdateManager());
    return instance;
  }

  private HealthBackgroundActivity injectHealthBackgroundActivity(HealthBackgroundActivity instance
      ) {
    // The only field set on this activity is the shared user preference.
    HealthBackgroundActivity_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
    return instance;
  }

  private UserDeviceActivity injectUserDeviceActivity(UserDeviceActivity instance) {
    UserDeviceActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    // Sets the shared settings preference and navigator.
    RegistrationActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    RegistrationActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectSettings(instance, settingsPreferenceProvider.get());
    return instance;
  }

  private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
    // Sets only the shared account repository.
    PrivacyPolicyActivity_MembersInjector.injectAccountRepository(instance, getAccountRepositoryProvider.get());
    return instance;
  }

  private RegistrationStep1Fragment injectRegistrationStep1Fragment(
      RegistrationStep1Fragment instance) {
    // Sets only the shared navigator.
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
    // The base tiled-menu injector runs first, so the superclass tile theme is set before the
    // subclass navigator.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    WellnessTrackerMenuFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private WellnessPersonalityMenuFragment injectWellnessPersonalityMenuFragment(
      WellnessPersonalityMenuFragment instance) {
    // Same order as the wellness tracker menu: tile theme from the base injector, then the
    // navigator.
    TiledMenuFragment_MembersInjector.injectTileTheme(instance, tileThemeProvider.get());
    WellnessPersonalityMenuFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private WeightTrackerMenuFragment injectWeightTrackerMenuFragment(
      WeightTrackerMenuFragment instance) {
    // Only the tile theme is set; the presenter reaches the navigator elsewhere.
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
    // The package list base injector sets only the navigator; the additional and regular package
    // list fragments share it.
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
    // The event list base injector sets the navigator for both scheduled and available event
    // lists.
    BaseEventListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private AvailableEventsListFragment injectAvailableEventsListFragment(
      AvailableEventsListFragment instance) {
    BaseEventListFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  private UserDeviceFragment injectUserDeviceFragment(UserDeviceFragment instance) {
    // Goes through the device settings base injector, the same one the settings fragment uses.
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
    // The custom food base injector sets the navigator for both the create and edit fragments.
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

  // Four fields are set in turn; the ServerManager and BiometricAuthManager are new per injection,
  // while the navigator and settings preference are shared.
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    LoginFragment_MembersInjector.injectSettingsPreference(instance, settingsPreferenceProvider.get());
    LoginFragment_MembersInjector.injectServerManager(instance, getServerManager());
    LoginFragment_MembersInjector.injectBiometricAuthManager(instance, getBiometricAuthManager());
    return instance;
  }

    private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment instance) {
        ConfirmationFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
        TermsAndConditionsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AccessDeniedFragment injectAccessDeniedFragment(AccessDeniedFragment instance) {
        // Uses this fragment's own injector for the tile theme rather than the tiled-menu base
        // injector.
        AccessDeniedFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
        // Tile theme from the base tiled-menu injector, then the navigator and settings preference
        // from the overview injector.
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        OverviewFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        OverviewFragment_MembersInjector.injectSettingsPreference(instance, this.settingsPreferenceProvider.get());
        return instance;
    }

    private FertilligenceOverviewFragment injectFertilligenceOverviewFragment(FertilligenceOverviewFragment instance) {
        // Sets the navigator, settings preference and user preference, all shared instances.
        FertilligenceOverviewFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        FertilligenceOverviewFragment_MembersInjector.injectSettingsPreference(instance, this.settingsPreferenceProvider.get());
        FertilligenceOverviewFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private PackageListFragment injectPackageListFragment(PackageListFragment instance) {
        BasePackageListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private EditEventFragment injectEditEventFragment(EditEventFragment instance) {
        EditEventFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        // Sets the navigator and the shared patient settings preference.
        EditEventFragment_MembersInjector.injectPatientSettings(instance, this.patientSettingsPreferenceProvider.get());
        return instance;
    }

    private MediaLibraryMenuFragment injectMediaLibraryMenuFragment(MediaLibraryMenuFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private MediaLibraryNutritionMenuFragment injectMediaLibraryNutritionMenuFragment(MediaLibraryNutritionMenuFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private MediaLibraryParentFragment injectMediaLibraryParentFragment(MediaLibraryParentFragment instance) {
        // Gets visual tags straight from the module on each injection, with no provider field in
        // between.
        MediaLibraryParentFragment_MembersInjector.injectVisualTagProvider(instance, WlProvidersModule_ProvideVisualTagsInfoFactory.provideVisualTagsInfo(this.wlProvidersModule));
        return instance;
    }

    private NutritionCategoryFragment injectNutritionCategoryFragment(NutritionCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private FitnessCategoryFragment injectFitnessCategoryFragment(FitnessCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private RecipesCategoryFragment injectRecipesCategoryFragment(RecipesCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private LifestyleCategoryFragment injectLifestyleCategoryFragment(LifestyleCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private FertilligenceCategoryFragment injectFertilligenceCategoryFragment(FertilligenceCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private ProcedureInfoCategoryFragment injectProcedureInfoCategoryFragment(ProcedureInfoCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private AppointmentsCategoryFragment injectAppointmentsCategoryFragment(AppointmentsCategoryFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private FitnessListFragment injectFitnessListFragment(FitnessListFragment instance) {
        // All eight media list fragments get the same three shared objects: navigator, default
        // preview util and default HTTP headers provider.
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private AppointmentsListFragment injectAppointmentsListFragment(AppointmentsListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private LifestyleListFragment injectLifestyleListFragment(LifestyleListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private MealPlansListFragment injectMealPlansListFragment(MealPlansListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private NutritionListFragment injectNutritionListFragment(NutritionListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private RecipesListFragment injectRecipesListFragment(RecipesListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private FertilligenceListFragment injectFertilligenceListFragment(FertilligenceListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private ProcedureInfoListFragment injectProcedureInfoListFragment(ProcedureInfoListFragment instance) {
        BaseMediaListFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultPreviewUtil(instance, this.mediaLibraryDefaultPreviewUtilProvider.get());
        BaseMediaListFragment_MembersInjector.injectDefaultHttpHeadersProvider(instance, this.defaultHttpHeadersProvider.get());
        return instance;
    }

    private FoodDiaryFragment injectFoodDiaryFragment(FoodDiaryFragment instance) {
        // Sets only the shared navigator.
        FoodDiaryFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private FoodDiaryAndPlannerMenuFragment injectFoodDiaryAndPlannerMenuFragment(FoodDiaryAndPlannerMenuFragment instance) {
        TiledMenuFragment_MembersInjector.injectTileTheme(instance, this.tileThemeProvider.get());
        return instance;
    }

    private AddFoodFragment injectAddFoodFragment(AddFoodFragment instance) {
        AddFoodFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private FoodDetailsFragment injectFoodDetailsFragment(FoodDetailsFragment instance) {
        FoodDetailsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private StatsFragment injectStatsFragment(StatsFragment instance) {
        StatsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private CalendarEventsFragment injectCalendarEventsFragment(CalendarEventsFragment instance) {
        // Sets only the shared user preference.
        CalendarEventsFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private CalendarBarFragment injectCalendarBarFragment(CalendarBarFragment instance) {
        // Sets only the shared patient settings preference.
        CalendarBarFragment_MembersInjector.injectPatientSettings(instance, this.patientSettingsPreferenceProvider.get());
        return instance;
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
        // Builds a new DispatchingAndroidInjector and a new ViewModelFactory for this fragment,
        // then sets the shared user preference.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        ChatFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private TrackWeightFragment injectTrackWeightFragment(TrackWeightFragment instance) {
        TrackWeightFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AccountUserDetailsFragment injectAccountUserDetailsFragment(AccountUserDetailsFragment instance) {
        BaseUserDetailsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private RegistrationUserDetailsFragment injectRegistrationUserDetailsFragment(RegistrationUserDetailsFragment instance) {
        BaseUserDetailsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private BluetoothUpdateWeightFragment injectBluetoothUpdateWeightFragment(BluetoothUpdateWeightFragment instance) {
        // Sets the navigator and the shared patient settings preference.
        BluetoothUpdateWeightFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        BluetoothUpdateWeightFragment_MembersInjector.injectPatientSettingsPreference(instance, this.patientSettingsPreferenceProvider.get());
        return instance;
    }

    private StepsFragment injectStepsFragment(StepsFragment instance) {
        StepsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private Step1CreateEventFragment injectStep1CreateEventFragment(Step1CreateEventFragment instance) {
        // Same three fields, in the same order, as the step 1 subcomponent.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
        ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
        Step1CreateEventFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private SearchFoodParentFragment injectSearchFoodParentFragment(SearchFoodParentFragment instance) {
        SearchFoodParentFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private AppointmentsSelectionFragment injectAppointmentsSelectionFragment(AppointmentsSelectionFragment instance) {
        // Sets only the shared user preference.
        AppointmentsSelectionFragment_MembersInjector.injectUserPreference(instance, this.userPreferenceProvider.get());
        return instance;
    }

    private ActivityTrackerFragment injectActivityTrackerFragment(ActivityTrackerFragment instance) {
        ActivityTrackerFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

    private MyGoalsFragment injectMyGoalsFragment(MyGoalsFragment instance) {
        MyGoalsFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        return instance;
    }

  private PhaseManagementGoalProgressFragment injectPhaseManagementGoalProgressFragment(
      PhaseManagementGoalProgressFragment fragment) {
    // Goal progress fragments share the base goal-progress injector, which sets only the
    // navigator.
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

  private RecipeFragment injectRecipeFragment(RecipeFragment fragment) {
    RecipeFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    // Recipe and meal planner fragments both get the navigator and the shared default HTTP headers
    // provider.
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
    // Every lever tracking fragment gets the same memoized view-model provider.
    LeverTrackingFragment_MembersInjector.injectViewModelProvider(
        fragment, leverTrackingViewModelProvider.get());
    return fragment;
  }

  private OnboardingTourFragment injectOnboardingTourFragment(OnboardingTourFragment fragment) {
    // Both onboarding tour fragments use the base onboarding injector for the navigator.
    BaseOnboardingTourFragment_MembersInjector.injectNavigator(fragment, navigatorProvider.get());
    return fragment;
  }

  private AppointmentSchedulerParentFragment injectAppointmentSchedulerParentFragment(
      AppointmentSchedulerParentFragment fragment) {
    // The AndroidInjector and ViewModelFactory are both built new for this injection.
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

  private VhpApplication injectVhpApplication(VhpApplication application) {
    // The application's AndroidInjector, built from the class-keyed map, is what later reaches the
    // subcomponent factories for fragments, services and the receiver.
    DaggerApplication_MembersInjector.injectAndroidInjector(
        application, getDispatchingAndroidInjectorOfObject());
    VhpApplication_MembersInjector.injectPreferenceProvider(application, preferenceProvider.get());
    // The worker factory is built once per application injection over the two worker factory
    // providers.
    VhpApplication_MembersInjector.injectWorkerFactory(application, getSimpleWorkerFactory());
    return application;
  }

  private GlideModule injectGlideModule(GlideModule module) {
    // Sets only the shared account repository.
    GlideModule_MembersInjector.injectAccountRepository(module, getAccountRepositoryProvider.get());
    return module;
  }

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

  // Created anew by the provider for each injection; create rejects a null service before building
  // the subcomponent.
  private final class AccountAuthenticatorServiceSubcomponentFactory
      implements
          ServicesModule_ContributeAccountAuthenticatorService
              .AccountAuthenticatorServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ContributeAccountAuthenticatorService
            .AccountAuthenticatorServiceSubcomponent
        create(AccountAuthenticatorService service) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null service fails
      // here rather than later inside inject.
      Preconditions.checkNotNull(service);
      return new AccountAuthenticatorServiceSubcomponentImpl(service);
    }
  }

  private final class AccountAuthenticatorServiceSubcomponentImpl
      implements ServicesModule_ContributeAccountAuthenticatorService
          .AccountAuthenticatorServiceSubcomponent {
    private AccountAuthenticatorServiceSubcomponentImpl(AccountAuthenticatorService service) {}

    /**
     * New AccountAuthenticator per injection, built from the context of the outer component's
     * AppModule.
     */
    private AccountAuthenticator getAccountAuthenticator() {
      return new AccountAuthenticator(AppModule_GetContextFactory.getContext(appModule));
    }

    private AccountAuthenticatorService injectAccountAuthenticatorService(
        AccountAuthenticatorService service) {
      // The only field this subcomponent sets on the service.
      AccountAuthenticatorService_MembersInjector.injectAuthenticator(
          service, getAccountAuthenticator());
      return service;
    }

    @Override
    public void inject(AccountAuthenticatorService service) {
      injectAccountAuthenticatorService(service);
    }
  }

  // Sets the same two fields as the outer injectAppointmentSchedulerParentFragment, through the
  // outer instance's helpers.
  private final class AppointmentSchedulerParentFragmentSubcomponentImpl
      implements FragmentsModule_ContributeAppointmentSchedulerParentFragment
          .AppointmentSchedulerParentFragmentSubcomponent {
    private AppointmentSchedulerParentFragmentSubcomponentImpl(
        AppointmentSchedulerParentFragment fragment) {}

    private AppointmentSchedulerParentFragment injectAppointmentSchedulerParentFragment(
        AppointmentSchedulerParentFragment fragment) {
      // Both helpers belong to the enclosing component, so each call builds a new injector and
      // factory from its provider fields.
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

  private final class MediaDownloadServiceSubcomponentFactory
      implements ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent create(
        MediaDownloadService service) {
      // Rejects a null service before any subcomponent is built.
      Preconditions.checkNotNull(service);
      return new MediaDownloadServiceSubcomponentImpl(service);
    }
  }

  private final class MediaDownloadServiceSubcomponentImpl
      implements ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent {
    private MediaDownloadServiceSubcomponentImpl(MediaDownloadService service) {}

    /**
     * New notification manager per service injection, from the outer AppModule context.
     */
    private DownloadNotificationManager getDownloadNotificationManager() {
      return new DownloadNotificationManager(AppModule_GetContextFactory.getContext(appModule));
    }

    /**
     * Base download-service fields come first, publisher then notification manager, before the
     * subclass's own API service.
     */
    private MediaDownloadService injectMediaDownloadService(MediaDownloadService service) {
      BaseDownloadService_MembersInjector.injectProgressEventPublisher(
          service, progressEventPublisherProvider.get());
      BaseDownloadService_MembersInjector.injectNotificationManager(
          service, getDownloadNotificationManager());
      // Uses the memoized DownloadMediaApiService, built on the media client with the progress
      // interceptor.
      MediaDownloadService_MembersInjector.injectDownloadMediaApiService(
          service, getDownloadMediaApiServiceProvider.get());
      return service;
    }

    @Override
    public void inject(MediaDownloadService service) {
      injectMediaDownloadService(service);
    }
  }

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
     * The messenger service gets its own notification manager, separate from the media download
     * service's.
     */
    private DownloadNotificationManager getDownloadNotificationManager() {
      return new DownloadNotificationManager(AppModule_GetContextFactory.getContext(appModule));
    }

    private MessengerMediaDownloadService injectMessengerMediaDownloadService(
        MessengerMediaDownloadService service) {
      // Same publisher object as the media download service and the progress interceptors, so both
      // services share one publisher.
      BaseDownloadService_MembersInjector.injectProgressEventPublisher(
          service, progressEventPublisherProvider.get());
      BaseDownloadService_MembersInjector.injectNotificationManager(
          service, getDownloadNotificationManager());
      // Reads the messenger media API, built on the messenger client without host or header
      // interceptors.
      MessengerMediaDownloadService_MembersInjector.injectMessengerMediaApiService(
          service, getDownloadMediaApiServiceProvider2.get());
      return service;
    }

    @Override
    public void inject(MessengerMediaDownloadService service) {
      injectMessengerMediaDownloadService(service);
    }
  }

  private final class PedometerServiceSubcomponentFactory
      implements ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory {
    @Override
    public ServicesModule_ContributePedometerService.PedometerServiceSubcomponent create(
        PedometerService service) {
      // Rejects a null service before building the subcomponent.
      Preconditions.checkNotNull(service);
      return new PedometerServiceSubcomponentImpl(service);
    }
  }

  private final class PedometerServiceSubcomponentImpl
      implements ServicesModule_ContributePedometerService.PedometerServiceSubcomponent {
    private PedometerServiceSubcomponentImpl(PedometerService service) {}

    private PedometerService injectPedometerService(PedometerService service) {
      // Four shared objects are set: pedometer data manager, pedometer preference, request
      // executor and ApiService.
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

  private final class RestartPedometerServiceReceiverSubcomponentFactory
      implements ServicesModule_ContributeRestartPedometerServiceReceiver
              .RestartPedometerServiceReceiverSubcomponent
          .Factory {
    @Override
    public ServicesModule_ContributeRestartPedometerServiceReceiver
            .RestartPedometerServiceReceiverSubcomponent
        create(RestartPedometerServiceReceiver receiver) {
      // Rejects a null receiver before building the subcomponent.
      Preconditions.checkNotNull(receiver);
      return new RestartPedometerServiceReceiverSubcomponentImpl(receiver);
    }
  }

  private final class RestartPedometerServiceReceiverSubcomponentImpl
      implements ServicesModule_ContributeRestartPedometerServiceReceiver
          .RestartPedometerServiceReceiverSubcomponent {
    private RestartPedometerServiceReceiverSubcomponentImpl(
        RestartPedometerServiceReceiver receiver) {}

    private RestartPedometerServiceReceiver injectRestartPedometerServiceReceiver(
        RestartPedometerServiceReceiver receiver) {
      // Sets the shared pedometer preference, then the patient settings preference.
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

  private final class AppointmentSchedulerParentFragmentSubcomponentFactory
      implements FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent create(
        AppointmentSchedulerParentFragment fragment) {
      // Rejects a null fragment, then returns a subcomponent that reads the outer providers at
      // inject time.
      Preconditions.checkNotNull(fragment);
      return new AppointmentSchedulerParentFragmentSubcomponentImpl(fragment);
    }
  }

  private final class Step3CreateEventFragmentSubcomponentImpl
      implements FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent {

    private Step3CreateEventFragmentSubcomponentImpl(Step3CreateEventFragment fragment) {}

    @Override
    public void inject(Step3CreateEventFragment fragment) {
      injectStep3CreateEventFragment(fragment);
    }

    /**
     * Sets only the AndroidInjector and ViewModelFactory; step 3 takes no user preference, unlike
     * step 1.
     */
    private Step3CreateEventFragment injectStep3CreateEventFragment(Step3CreateEventFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class Step3CreateEventFragmentSubcomponentFactory
      implements FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent create(
        Step3CreateEventFragment fragment) {
      // Each create call returns a new subcomponent after the null check.
      Preconditions.checkNotNull(fragment);
      return new Step3CreateEventFragmentSubcomponentImpl(fragment);
    }
  }

  private final class Step2CreateEventFragmentSubcomponentImpl
      implements FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent {

    private Step2CreateEventFragmentSubcomponentImpl(Step2CreateEventFragment fragment) {}

    @Override
    public void inject(Step2CreateEventFragment fragment) {
      injectStep2CreateEventFragment(fragment);
    }

    /**
     * Same two fields as step 3; step 2 also takes no user preference.
     */
    private Step2CreateEventFragment injectStep2CreateEventFragment(Step2CreateEventFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class Step2CreateEventFragmentSubcomponentFactory
      implements FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeStep2CreateEventFragment.Step2CreateEventFragmentSubcomponent create(
        Step2CreateEventFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new Step2CreateEventFragmentSubcomponentImpl(fragment);
    }
  }

  private final class Step1CreateEventFragmentSubcomponentImpl
      implements FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent {

    private Step1CreateEventFragmentSubcomponentImpl(Step1CreateEventFragment fragment) {}

    @Override
    public void inject(Step1CreateEventFragment fragment) {
      injectStep1CreateEventFragment(fragment);
    }

    /**
     * Beyond the two base fields, step 1 is the only create-event step that receives the shared
     * user preference.
     */
    private Step1CreateEventFragment injectStep1CreateEventFragment(Step1CreateEventFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      Step1CreateEventFragment_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
      return instance;
    }
  }

  private final class Step1CreateEventFragmentSubcomponentFactory
      implements FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent create(
        Step1CreateEventFragment fragment) {
      // Rejects a null fragment before building the subcomponent.
      Preconditions.checkNotNull(fragment);
      return new Step1CreateEventFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EditProgressToProcedureFragmentSubcomponentImpl
      implements FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent {

    private EditProgressToProcedureFragmentSubcomponentImpl(EditProgressToProcedureFragment fragment) {}

    @Override
    public void inject(EditProgressToProcedureFragment fragment) {
      injectEditProgressToProcedureFragment(fragment);
    }

    private EditProgressToProcedureFragment injectEditProgressToProcedureFragment(
        EditProgressToProcedureFragment instance) {
      // Sets only the two base fields from the enclosing component.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class EditProgressToProcedureFragmentSubcomponentFactory
      implements FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeEditProgressToProcedureFragment.EditProgressToProcedureFragmentSubcomponent create(
        EditProgressToProcedureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EditProgressToProcedureFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ProgressToProcedureFragmentSubcomponentImpl
      implements FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent {

    private ProgressToProcedureFragmentSubcomponentImpl(ProgressToProcedureFragment fragment) {}

    @Override
    public void inject(ProgressToProcedureFragment fragment) {
      injectProgressToProcedureFragment(fragment);
    }

    /**
     * Same two base fields as the edit variant.
     */
    private ProgressToProcedureFragment injectProgressToProcedureFragment(ProgressToProcedureFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class ProgressToProcedureFragmentSubcomponentFactory
      implements FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeProgressToProcedureFragment.ProgressToProcedureFragmentSubcomponent create(
        ProgressToProcedureFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProgressToProcedureFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ChatFragmentSubcomponentImpl
      implements FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent {

    private ChatFragmentSubcomponentImpl(ChatFragment fragment) {}

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    /**
     * Mirrors the outer injectChatFragment, so both entry points leave a chat fragment in the same
     * state.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      ChatFragment_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
      return instance;
    }
  }

  private final class ChatFragmentSubcomponentFactory
      implements FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent create(ChatFragment fragment) {
      // Rejects a null fragment before building the subcomponent.
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ChangeServerFragmentSubcomponentFactory
      implements FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent create(
        ChangeServerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChangeServerFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ChangeServerFragmentSubcomponentImpl
      implements FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent {

    private ChangeServerFragmentSubcomponentImpl(ChangeServerFragment fragment) {}

    @Override
    public void inject(ChangeServerFragment fragment) {
      injectChangeServerFragment(fragment);
    }

    /**
     * The change-server view model it will request through the factory is the one that carries the
     * sandbox API service.
     */
    private ChangeServerFragment injectChangeServerFragment(ChangeServerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class NewQuestionFragmentSubcomponentFactory
      implements FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent create(
        NewQuestionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewQuestionFragmentSubcomponentImpl(fragment);
    }
  }

  private final class NewQuestionFragmentSubcomponentImpl
      implements FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent {

    private NewQuestionFragmentSubcomponentImpl(NewQuestionFragment fragment) {}

    @Override
    public void inject(NewQuestionFragment fragment) {
      injectNewQuestionFragment(fragment);
    }

    /**
     * Sets only the two base fields; the new-question view model comes from the factory.
     */
    private NewQuestionFragment injectNewQuestionFragment(NewQuestionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class DialogListFragmentSubcomponentFactory
      implements FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent create(
        DialogListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DialogListFragmentSubcomponentImpl(fragment);
    }
  }

  private final class DialogListFragmentSubcomponentImpl
      implements FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent {

    private DialogListFragmentSubcomponentImpl(DialogListFragment fragment) {}

    @Override
    public void inject(DialogListFragment fragment) {
      injectDialogListFragment(fragment);
    }

    /**
     * Sets only the two base fields; each dialog list view model built through the factory gets
     * its own repository.
     */
    private DialogListFragment injectDialogListFragment(DialogListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class ConversationFragmentSubcomponentFactory
      implements FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent create(
        ConversationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ConversationFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ConversationFragmentSubcomponentImpl
      implements FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent {

    private ConversationFragmentSubcomponentImpl(ConversationFragment fragment) {}

    @Override
    public void inject(ConversationFragment fragment) {
      injectConversationFragment(fragment);
    }

    /**
     * Beyond the two base fields, the conversation fragment gets the shared navigator and user
     * preference.
     */
    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      ConversationFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
      ConversationFragment_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
      return instance;
    }
  }

  private final class MessageAttachmentsFragmentSubcomponentFactory
      implements FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent create(
        MessageAttachmentsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessageAttachmentsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MessageAttachmentsFragmentSubcomponentImpl
      implements FragmentsModule_ContributeMessageAttachmentsFragment.MessageAttachmentsFragmentSubcomponent {

    private MessageAttachmentsFragmentSubcomponentImpl(MessageAttachmentsFragment fragment) {}

    @Override
    public void inject(MessageAttachmentsFragment fragment) {
      injectMessageAttachmentsFragment(fragment);
    }

    private MessageAttachmentsFragment injectMessageAttachmentsFragment(
        MessageAttachmentsFragment instance) {
      // Adds the shared navigator after the two base fields.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      MessageAttachmentsFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
      return instance;
    }
  }

  private final class MessagesTabFragmentSubcomponentFactory
      implements FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent create(
        MessagesTabFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MessagesTabFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MessagesTabFragmentSubcomponentImpl
      implements FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent {

    private MessagesTabFragmentSubcomponentImpl(MessagesTabFragment fragment) {}

    @Override
    public void inject(MessagesTabFragment fragment) {
      injectMessagesTabFragment(fragment);
    }

    /**
     * Sets the AndroidInjector and navigator but no ViewModelFactory, unlike the other messenger
     * fragments.
     */
    private MessagesTabFragment injectMessagesTabFragment(MessagesTabFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MessagesTabFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
      return instance;
    }
  }

  // Collects the application, AppModule and an optional NetworkModule. WlProvidersModule and
  // StatisticsManagersModule have no setters and are always created in build.
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private VhpApplication application;

    private NetworkModule networkModule;

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing application
     * fails at the setter rather than at build.
     */
    @Override
    public Builder application(VhpApplication applicationParam) {
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModuleParam) {
      // Null is rejected here; a call that is never made is caught by the requirement check in
      // build.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModuleParam) {
      // Optional: when never called, build supplies a default NetworkModule.
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws when application or appModule was never set, so a component cannot exist without
      // either.
      Preconditions.checkBuilderRequirement(application, VhpApplication.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Only the network module has a default; a new NetworkModule is created when none was given.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Each build creates a separate component with new WlProvidersModule and
      // StatisticsManagersModule instances, so repeated builds share no singletons.
      return new DaggerAppComponent(
          appModule, networkModule, new WlProvidersModule(), new StatisticsManagersModule(), application);
    }
  }
}
