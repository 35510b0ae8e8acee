package com.cyvarel.ngbt.android.app.di.components;
import com.cyvarel.ngbt.android.app.app.VhpApplication;
import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment;
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventFragment;
import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment;
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.di.modules.AppModule;
import com.cyvarel.ngbt.android.app.di.modules.NetworkModule;
import com.cyvarel.ngbt.android.app.di.modules.StatisticsManagersModule;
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
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment;
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment;
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment;
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionFragment;
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment;
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.UserPreference;
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureFragment;
import com.cyvarel.ngbt.android.app.server.change.ChangeServerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: every fragment subcomponent below is an inner class so it can read this
 * instance's providers and AppModule rather than holding copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read through get() at each injection, never cached in a subcomponent, so any scoping is
   * whatever this provider applies.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<UserPreference> userPreferenceProvider;

  /**
   * Final and set once at construction; build() guarantees it is non-null.
   */
  private final AppModule appModule;

  /**
   * Every factory rejects a null fragment right away, so a subcomponent is never built without its
   * fragment.
   */
  private final class AppointmentSchedulerParentFragmentSubcomponentFactory
      implements FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeAppointmentSchedulerParentFragment.AppointmentSchedulerParentFragmentSubcomponent create(
        AppointmentSchedulerParentFragment fragment) {
      // Fails fast on null; the subcomponent constructor ignores its argument, so the check is the
      // only use the fragment gets here.
      Preconditions.checkNotNull(fragment);
      return new AppointmentSchedulerParentFragmentSubcomponentImpl(fragment);
    }
  }

  private final class Step3CreateEventFragmentSubcomponentImpl
      implements FragmentsModule_ContributeStep3CreateEventFragment.Step3CreateEventFragmentSubcomponent {

    /**
     * The fragment argument is neither stored nor used: this subcomponent holds no state, and
     * inject() works on the instance passed to it.
     */
    private Step3CreateEventFragmentSubcomponentImpl(Step3CreateEventFragment fragment) {}

    @Override
    public void inject(Step3CreateEventFragment fragment) {
      // Delegates to the private injector and drops its return value; that method returns the same
      // instance it was given.
      injectStep3CreateEventFragment(fragment);
    }

    /**
     * Runs the AndroidInjector first and the view-model factory second; this order is repeated for
     * every ViewModel-backed fragment below, so keep them matching when adding a member.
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
      // Null is rejected before a subcomponent is made for it, the same check every factory in
      // this class performs.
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
     * Same two base injections as the other step fragments, plus a UserPreference that Step2 and
     * Step3 do not receive.
     */
    private Step1CreateEventFragment injectStep1CreateEventFragment(Step1CreateEventFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      // A fresh get() for each injected fragment, so two Step1 fragments share one UserPreference
      // only if the provider returns the same instance.
      Step1CreateEventFragment_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
      return instance;
    }
  }

  private final class Step1CreateEventFragmentSubcomponentFactory
      implements FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeStep1CreateEventFragment.Step1CreateEventFragmentSubcomponent create(
        Step1CreateEventFragment fragment) {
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

    private ChatFragment injectChatFragment(ChatFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      // ChatFragment is one of three fragments here given a UserPreference, together with
      // Step1CreateEventFragment and ConversationFragment.
      ChatFragment_MembersInjector.injectUserPreference(instance, userPreferenceProvider.get());
      return instance;
    }
  }

  private final class ChatFragmentSubcomponentFactory
      implements FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent.Factory {

    @Override
    public FragmentsModule_ContributeChatFragment.ChatFragmentSubcomponent create(ChatFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChatFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory and impl appear in the reverse order from the step fragments; the order has no effect,
   * since each pair is looked up by type.
   */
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
     * Only the two base members; ChangeServerFragment receives no Navigator or UserPreference from
     * this component.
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
     * Only the two base members, like DialogListFragment and the procedure fragments.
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
     * Receives both Navigator and UserPreference; it is the only fragment here that takes both
     * besides the two base members.
     */
    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      ViewModelFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
      // Navigator goes in before UserPreference; neither depends on the other, so the order only
      // mirrors the members injector calls.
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

    /**
     * Gets a Navigator but no UserPreference, unlike ConversationFragment.
     */
    private MessageAttachmentsFragment injectMessageAttachmentsFragment(
        MessageAttachmentsFragment instance) {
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
     * Unlike every other fragment here, no view-model factory is injected, so this fragment must
     * not rely on one being set by this component.
     */
    private MessagesTabFragment injectMessagesTabFragment(MessagesTabFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Navigator is the only extra member; the AndroidInjector before it lets child fragments of
      // this tab be injected through the same dispatching injector.
      MessagesTabFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for one DaggerAppComponent; each setter rejects null right away, so a null
   * argument fails at the call rather than later in build().
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private VhpApplication application;

    private NetworkModule networkModule;

    @Override
    public Builder application(VhpApplication applicationParam) {
      // Null is rejected here, not deferred, so build() can treat any non-null field as supplied
      // by the caller.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModuleParam) {
      this.networkModule = Preconditions.checkNotNull(networkModuleParam);
      return this;
    }

    @Override
    public AppComponent build() {
      // build() rejects a missing application or AppModule, because neither has a default here;
      // NetworkModule is the only one the builder creates itself when it was never set.
      Preconditions.checkBuilderRequirement(application, VhpApplication.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Leaving networkModule unset is allowed: a fresh NetworkModule is created here, so callers
      // pass one only to replace it.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // WlProvidersModule and StatisticsManagersModule have no builder setter and are always
      // created fresh at this point, so callers cannot substitute them.
      return new DaggerAppComponent(
          appModule, networkModule, new WlProvidersModule(), new StatisticsManagersModule(), application);
    }
  }
}
