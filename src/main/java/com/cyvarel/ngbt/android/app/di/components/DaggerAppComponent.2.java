package com.cyvarel.ngbt.android.app.di.components;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventViewModel;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventViewModel;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatViewModel;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.AppModule_GetContextFactory;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule;
import com.cyvarel.ngbt.android.app.di.modules.WlProvidersModule_ProvideOnboardingPageModelFactoryFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetOkHttpClientFactory;
import com.cyvarel.ngbt.android.app.di.modules.api.SandboxApiModule_GetRetrofitFactory;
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
import com.cyvarel.ngbt.android.app.di.viewmodel.ViewModelFactory;
import com.cyvarel.ngbt.android.app.di.worker.ChildWorkerFactory;
import com.cyvarel.ngbt.android.app.di.worker.SimpleWorkerFactory;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsViewModel;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationViewModel;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListViewModel;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionFragment;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionViewModel;
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment;
import com.cyvarel.ngbt.android.app.onboarding.model.factory.ModulifeOnboardingPageModelFactory;
import com.cyvarel.ngbt.android.app.onboarding.model.factory.OnboardingPageModelsFactory;
import com.cyvarel.ngbt.android.app.pedometer.PedometerService;
import com.cyvarel.ngbt.android.app.pedometer.receiver.RestartPedometerServiceReceiver;
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;
import com.cyvarel.ngbt.android.app.preference.ServerPreference;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureViewModel;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureViewModel;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerFragment;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerViewModel;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme;
import com.cyvarel.ngbt.android.app.utils.account.AccountAuthenticatorService;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import com.cyvarel.ngbt.android.app.utils.biometricauth.BiometricAuth;
import com.cyvarel.ngbt.android.app.utils.biometricauth.BiometricAuthManager;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService;
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MessengerMediaDownloadService;
import com.cyvarel.ngbt.android.app.utils.timezone.worker.TimeZoneSyncWorker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Component implementation that wires the app graph: each Provider field is created once per
 * component, and the private get methods below build fresh objects on every call unless they go
 * through one of those providers.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final WlProvidersModule wlProvidersModule;

  private Provider<TileTheme> tileThemeProvider;

  private Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  private Provider<MenuTileContentProvider> menuTileContentProvider;

  private Provider<AccountRepository> getAccountRepositoryProvider;

  private Provider<FragmentsModule_ContributeChangeServerFragment.ChangeServerFragmentSubcomponent.Factory>
      changeServerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeMessagesTabFragment.MessagesTabFragmentSubcomponent.Factory>
      messagesTabFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeDialogListFragment.DialogListFragmentSubcomponent.Factory>
      dialogListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeConversationFragment.ConversationFragmentSubcomponent.Factory>
      conversationFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeMessageAttachmentsFragment
      .MessageAttachmentsFragmentSubcomponent.Factory>
      messageAttachmentsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeNewQuestionFragment.NewQuestionFragmentSubcomponent.Factory>
      newQuestionFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory>
      chatFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeProgressToProcedureFragment
      .ProgressToProcedureFragmentSubcomponent.Factory>
      progressToProcedureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeEditProgressToProcedureFragment
      .EditProgressToProcedureFragmentSubcomponent.Factory>
      editProgressToProcedureFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep1CreateEventFragment
      .Step1CreateEventFragmentSubcomponent.Factory>
      step1CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep2CreateEventFragment
      .Step2CreateEventFragmentSubcomponent.Factory>
      step2CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeStep3CreateEventFragment
      .Step3CreateEventFragmentSubcomponent.Factory>
      step3CreateEventFragmentSubcomponentFactoryProvider;

  private Provider<FragmentsModule_ContributeAppointmentSchedulerParentFragment
      .AppointmentSchedulerParentFragmentSubcomponent.Factory>
      appointmentSchedulerParentFragmentSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributePedometerService.PedometerServiceSubcomponent.Factory>
      pedometerServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributeAccountAuthenticatorService
      .AccountAuthenticatorServiceSubcomponent.Factory>
      accountAuthenticatorServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ContributeRestartPedometerServiceReceiver
      .RestartPedometerServiceReceiverSubcomponent.Factory>
      restartPedometerServiceReceiverSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideDownloadServiceQ.MediaDownloadServiceSubcomponent.Factory>
      mediaDownloadServiceSubcomponentFactoryProvider;

  private Provider<ServicesModule_ProvideMessengerDownloadServiceQ
      .MessengerMediaDownloadServiceSubcomponent.Factory>
      messengerMediaDownloadServiceSubcomponentFactoryProvider;

  private Provider<ChangeServerViewModel> changeServerViewModelProvider;

  private Provider<DialogListViewModel> dialogListViewModelProvider;

  private Provider<ConversationViewModel> conversationViewModelProvider;

  private Provider<MessageAttachmentsViewModel> messageAttachmentsViewModelProvider;

  private Provider<NewQuestionViewModel> newQuestionViewModelProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  private Provider<ProgressToProcedureViewModel> progressToProcedureViewModelProvider;

  private Provider<EditProgressToProcedureViewModel> editProgressToProcedureViewModelProvider;

  private Provider<AppointmentSchedulerParentViewModel> appointmentSchedulerParentViewModelProvider;

  private Provider<Step1CreateEventViewModel> step1CreateEventViewModelProvider;

  private Provider<Step2CreateEventViewModel> step2CreateEventViewModelProvider;

  private Provider<Step3CreateEventViewModel> step3CreateEventViewModelProvider;

  private Provider<PedometerSyncWorker.Factory> factoryProvider;

  private Provider<TimeZoneSyncWorker.Factory> factoryProvider2;

  private OnboardingPageModelsFactory getOnboardingPageModelsFactory() {
    // Both the menu tile content and the tile theme are fetched from their providers at call time,
    // so each call gets whatever those providers return at that moment.
    return WlProvidersModule_ProvideOnboardingPageModelFactoryFactory
        .provideOnboardingPageModelFactory(
            wlProvidersModule, menuTileContentProvider.get(), tileThemeProvider.get());
  }

  private ModulifeOnboardingPageModelFactory getModulifeOnboardingPageModelFactory() {
    return new ModulifeOnboardingPageModelFactory(patientSettingsPreferenceProvider.get());
  }

  private BiometricAuth getBiometricAuth() {
    // The context comes from the app module on every call, and a new BiometricAuth is built each
    // time; nothing here keeps a shared instance.
    return new BiometricAuth(AppModule_GetContextFactory.getContext(appModule));
  }

  private BiometricAuthManager getBiometricAuthManager() {
    // The manager depends on the account repository as well as the context, so
    // getAccountRepositoryProvider must be set up before this is first called.
    return new BiometricAuthManager(
        AppModule_GetContextFactory.getContext(appModule),
        getAccountRepositoryProvider.get(),
        getBiometricAuth());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Keys are the concrete classes that dagger.android looks up when a fragment, service or
    // receiver asks to be injected. A class missing from this map fails at injection time, not at
    // build time, so every new contributed fragment, service or receiver needs its subcomponent
    // factory added here. The initial size of 18 matches the entries below; it is only a capacity
    // hint, so a wrong count still builds a correct map.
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

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The second map is keyed by class name string and is empty here, so lookups go only through
    // the class-keyed map above.
    return DispatchingAndroidInjector_Factory
        .newInstance(
            getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    // Maps each ViewModel class to its provider so ViewModelFactory can build the requested type
    // by key. Twelve entries for twelve view models. MessagesTabFragment has a fragment injector
    // but no view model entry, so asking for a view model for it through this factory finds no
    // key.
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

  private ViewModelFactory getViewModelFactory() {
    // A new factory and a new map are built on each call. The view model providers themselves are
    // the fields created when the component is built, so those are not rebuilt each time.
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>
      getMapOfClassOfAndProviderOfChildWorkerFactory() {
    // Binds each worker class to its ChildWorkerFactory so SimpleWorkerFactory can choose one by
    // the worker class WorkManager names. A worker class not listed here gets no entry from this
    // map.
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>
            newMapBuilder(2)
        .put(PedometerSyncWorker.class, (Provider) factoryProvider)
        .put(TimeZoneSyncWorker.class, (Provider) factoryProvider2)
        .build();
  }

  private SimpleWorkerFactory getSimpleWorkerFactory() {
    return new SimpleWorkerFactory(getMapOfClassOfAndProviderOfChildWorkerFactory());
  }

  private OkHttpClient getNamedOkHttpClient() {
    // This client takes only the logging interceptor, so whatever other settings a client might
    // carry come from the sandbox module, not from this component.
    return SandboxApiModule_GetOkHttpClientFactory.getOkHttpClient(
        getHttpLoggingInterceptorProvider.get());
  }

  private Retrofit getNamedRetrofit() {
    // A new client and a new Retrofit are built on each call, while the call adapter and converter
    // factories come from their providers.
    return SandboxApiModule_GetRetrofitFactory.getRetrofit(
        getNamedOkHttpClient(),
        getCallAdapterFactoryProvider.get(),
        getConverterFactoryProvider.get());
  }

  private ServerPreference getServerPreference() {
    // ServerPreference is built fresh on each call from the app context and the JSON mapper, so
    // more than one instance of it can exist at the same time.
    return new ServerPreference(
        AppModule_GetContextFactory.getContext(appModule), getJsonMapperProvider.get());
  }
}
