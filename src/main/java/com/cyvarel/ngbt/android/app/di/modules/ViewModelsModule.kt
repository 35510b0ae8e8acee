/*
 * Builds a Dagger multibound map from ViewModel class to ViewModel binding. Each @IntoMap @Binds
 * entry uses the class named in @ViewModelKey as its key and the concrete view model's own binding
 * as its value, so every concrete class needs an injectable constructor or another binding. A
 * ViewModel without an entry here is absent from the map. A duplicate key is a Dagger compile
 * error. The module is abstract because @Binds methods have no bodies; Dagger only reads their
 * signatures.
 */
package com.cyvarel.ngbt.android.app.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyvarel.ngbt.android.app.appointment.scheduler.AppointmentSchedulerParentViewModel
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventViewModel
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventViewModel
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventViewModel
import com.cyvarel.ngbt.android.app.conversation.chat.ChatViewModel
import com.cyvarel.ngbt.android.app.di.viewmodel.ViewModelFactory
import com.cyvarel.ngbt.android.app.di.viewmodel.ViewModelKey
import com.cyvarel.ngbt.android.app.messenger.attachments.MessageAttachmentsViewModel
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationViewModel
import com.cyvarel.ngbt.android.app.messenger.list.DialogListViewModel
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionViewModel
import com.cyvarel.ngbt.android.app.procedure.ProgressToProcedureViewModel
import com.cyvarel.ngbt.android.app.procedure.edit.EditProgressToProcedureViewModel
import com.cyvarel.ngbt.android.app.server.change.ChangeServerViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelsModule {
    /**
     * The parameter type is the implementation and the return type is the map's value type; Dagger
     * wires them without calling this method.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessageAttachmentsViewModel::class)
    abstract fun bindMessageAttachmentsViewModel(messageAttachmentsViewModel: MessageAttachmentsViewModel) : ViewModel

    /**
     * Annotations on one line behave the same as on separate lines.
     */
    @Binds
    @IntoMap @ViewModelKey(ChangeServerViewModel::class)
    abstract fun bindChangeServerViewModel(changeServerViewModel: ChangeServerViewModel) : ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(NewQuestionViewModel::class)
    abstract fun bindNewQuestionViewModel(newQuestionViewModel: NewQuestionViewModel) : ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    abstract fun bindChatFragmentViewModel(chatViewModel: ChatViewModel) : ViewModel

    /**
     * Not a map entry: anyone injecting ViewModelProvider.Factory receives ViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(Step1CreateEventViewModel::class)
    abstract fun bindStep1CreateEventViewModel(step1CreateEventViewModel: Step1CreateEventViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(Step2CreateEventViewModel::class)
    abstract fun bindStep2CreateEventViewModel(step2CreateEventViewModel: Step2CreateEventViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(Step3CreateEventViewModel::class)
    abstract fun bindStep3CreateEventViewModel(step3CreateEventViewModel: Step3CreateEventViewModel) : ViewModel

    /**
     * Key and bound class are both AppointmentSchedulerParentViewModel, whatever the method name
     * says.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppointmentSchedulerParentViewModel::class)
    abstract fun bindParentCreateEventViewModel(parentCreateEventViewModel: AppointmentSchedulerParentViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProgressToProcedureViewModel::class)
    abstract fun bindProgressToProcedureViewModel(viewModel: ProgressToProcedureViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditProgressToProcedureViewModel::class)
    abstract fun bindEditProgressToProcedureViewModel(viewModel: EditProgressToProcedureViewModel) : ViewModel


    /**
     * The key class must match the parameter type, or lookups by that class would return a
     * different view model.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DialogListViewModel::class)
    abstract fun bindDialogListViewModel(viewModel: DialogListViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ConversationViewModel::class)
    abstract fun bindConversationViewModel(viewModel: ConversationViewModel) : ViewModel
}
