/*
 * Registers a Dagger Android subcomponent for each listed fragment so that field injection can be
 * requested from inside the fragment. Each abstract method makes Dagger generate a subcomponent
 * and injector factory for the returned fragment type. Every generated subcomponent is marked
 * ChildFragmentScope, so bindings with that scope live as long as one fragment instance.
 */
package com.cyvarel.ngbt.android.app.di.modules.injection

import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventFragment
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment
import com.cyvarel.ngbt.android.app.di.ChildFragmentScope
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsFragment
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionFragment
import com.cyvarel.ngbt.android.app.messenger.tab.MessagesTabFragment
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureFragment
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureFragment
import com.cyvarel.ngbt.android.app.server.change.ChangeServerFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * A fragment that asks for injection but has no method here fails at runtime, because no injector
 * factory is bound for its class.
 */
@Module
abstract class FragmentsModule {

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeNewQuestionFragment(): NewQuestionFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeConversationFragment(): ConversationFragment

    /**
     * The scheduler parent and its three step fragments each get a sibling subcomponent, so
     * ChildFragmentScope bindings are not shared between the parent and the steps.
     */
    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeAppointmentSchedulerParentFragment(): AppointmentSchedulerParentFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeStep1CreateEventFragment(): Step1CreateEventFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeStep2CreateEventFragment(): Step2CreateEventFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeStep3CreateEventFragment(): Step3CreateEventFragment

    /**
     * Also declared with ChildFragmentScope, like every other fragment in this module.
     */
    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeChangeServerFragment(): ChangeServerFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeDialogListFragment(): DialogListFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeMessageAttachmentsFragment(): MessageAttachmentsFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeChatFragment(): ChatFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeProgressToProcedureFragment(): ProgressToProcedureFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeEditProgressToProcedureFragment(): EditProgressToProcedureFragment

    @ChildFragmentScope
    @ContributesAndroidInjector
    abstract fun contributeMessagesTabFragment(): MessagesTabFragment
}
