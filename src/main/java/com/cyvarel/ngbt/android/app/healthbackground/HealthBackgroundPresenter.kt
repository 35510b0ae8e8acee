/*
 * Loads the health background questionnaire from the API, turns it into per-category lists of item
 * view models for the view, validates the user's edits and posts them back. Loading runs request,
 * then convertToViewModels, then setData. Each category becomes a group of header items followed
 * by answer items, and radio questions expand to one item per option. Validation and saving both
 * regroup items by their positive question id. So the fields set during conversion (questionId,
 * possibleAnswerId, possibleAnswerOptionId, isChecked, customInput) drive both the checks and the
 * request body.
 */
package com.cyvarel.ngbt.android.app.healthbackground

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.contains
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerOptionItem
import com.cyvarel.ngbt.android.app.healthbackground.model.CategoryGroupViewModel
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.AnswerType
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.CategoriesEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.PossibleAnswerEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.QuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.UpdateAnswerEntity
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.UpdateAnswersBody
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.registration.Logoutable

import java.util.Locale

import javax.inject.Inject

/**
 * Presenter for the health background screen. Calls are built by apiService and run through
 * requestExecutor. Results reach the view either through the base class's LCE methods
 * (showLoading, setData) or through the nullable view directly.
 */
class HealthBackgroundPresenter @Inject constructor(application: Application, navigator: Navigator,
                                                    preferenceProvider: PreferenceProvider,
                                                    private val requestExecutor: RequestExecutor,
                                                    private val apiService: ApiService,
                                                    private val logoutService: LogoutService) :
        BaseLcePresenter<HealthBackgroundView>(application, navigator, preferenceProvider), Logoutable {

    fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        // The request language follows the device's default locale language code, mapped through
        // Language.fromCode.
        val lang = Language.fromCode(Locale.getDefault().language)
        requestExecutor.execute(apiService.getHealthBackgroundAnswers(lang), object : BaseLceResponseCallback<CategoriesEntity>(this, pullToRefresh) {
            override fun onSuccess(result: CategoriesEntity) {
                val viewModels = convertToViewModels(result)
                setData(viewModels)
            }
        })
    }

    /**
     * skipAction runs only after a successful save, once the view has been told the result. On
     * error it is dropped, so a caller can pass here a step that must follow only a successful
     * save.
     */
    fun saveData(viewModels: List<CategoryGroupViewModel>, skipAction: (() -> (Unit))? = null) {
        showProgress()
        // The body is built from the view models as they stand when this is called, including any
        // edits the view has made to them.
        val body = createUpdateAnswersBody(viewModels)
        requestExecutor.execute(apiService.updateHealthBackgroundAnswers(body), object : ResponseCallback<ResultEntity> {
            override fun onSuccess(result: ResultEntity?) {
                // Both callbacks hide the progress shown above and report the outcome. The safe
                // calls skip the view if it has been detached meanwhile.
                view?.hideProgress()
                view?.onSaveResult(true)
                saveNeedToRedirectToHealthBackground()
                if (null != skipAction) {
                    skipAction()
                }
            }

            override fun onError(throwable: Throwable?) {
                view?.hideProgress()
                view?.onSaveResult(false)
            }

        })
    }

    private fun saveNeedToRedirectToHealthBackground() {
        this.isViewAttached()
    }

    /**
     * Returns true only if every item passes and every group that gets checked passes. Failing
     * items get isValid = false, but passing items are not reset here. Because valid is one flag
     * for all groups, once anything fails, the group-level check and its isValid = true reset are
     * skipped for every later group, though their items are still checked.
     */
    fun checkGroupsAndItemsValid(viewModels: List<CategoryGroupViewModel>): Boolean {
        var valid = true
        viewModels.forEach { group ->
            group.items.forEach { item ->
                if (isItemNotValid(item)) {
                    item.isValid = false
                    valid = false
                }
            }
            if (valid) {
                // The group is first marked valid, then cleared again if any of its questions
                // fails the required check.
                group.isValid = true
                getQuestionsIds(group).forEach { questionId ->
                    if (isGroupNotValid(group, questionId)) {
                        group.isValid = false
                        valid = false
                    }
                }
            }
        }
        return valid
    }

    private fun getQuestionsIds(group: CategoryGroupViewModel): Set<Int> {
        // Items whose question id is zero or below are left out. Such items are therefore never
        // group-checked and never sent by createUpdateAnswersBody.
        return group.items.mapNotNull { it.questionId.takeIf { it > 0 } }.toSet()
    }

    /**
     * CUSTOM_INPUT fails only when ticked with empty text, and TEXT_AREA only when required and
     * empty. NUMBERS_INPUT fails whenever empty, even if not required. All other types pass here.
     */
    private fun isItemNotValid(item: AnswerItemViewModel): Boolean {
        return when (item.answerType) {
            AnswerType.CUSTOM_INPUT -> {
                if (item.isChecked) item.customInput.isEmpty() else false
            }
            AnswerType.TEXT_AREA -> {
                if (item.isRequired) item.customInput.isEmpty() else false
            }
            AnswerType.NUMBERS_INPUT -> item.customInput.isEmpty()
            else -> false
        }
    }

    /**
     * A question fails when, among its checkbox, radio and number items, one is required and none
     * is checked. For example, a required radio question with options 11, 12 and 13 and nothing
     * selected fails, and selecting 12 makes it pass. Number items are set checked when they are
     * converted from a saved answer.
     */
    private fun isGroupNotValid(group: CategoryGroupViewModel, questionId: Int): Boolean {
        val supportedAnswerTypes = setOf(AnswerType.CHECKBOX, AnswerType.RADIO_BUTTON, AnswerType.NUMBERS_INPUT)
        val itemsForQuestion = group.items
                .filter { it.questionId == questionId && it.answerType in supportedAnswerTypes }
        return itemsForQuestion.contains { it.isRequired } && !itemsForQuestion.contains { it.isChecked }
    }

    /**
     * Each category yields one group: first an optional untitled header for the category
     * instruction, then, for each question in server order, an optional header with its name and
     * instruction followed by its answer items.
     */
    internal fun convertToViewModels(categoriesEntity: CategoriesEntity): List<CategoryGroupViewModel> {
        val groupViewModels = ArrayList<CategoryGroupViewModel>(categoriesEntity.categories.size)
        categoriesEntity.categories.forEach { category ->
            val answerViewModels = ArrayList<AnswerItemViewModel>()
            addInstructionItem(answerViewModels, null, category.instruction, false)
            category.questions.forEach { question ->
                addInstructionItem(answerViewModels, question.name, question.instruction,
                        question.isSubQuestion)
                addAnswerItems(answerViewModels, question)
            }
            groupViewModels.add(CategoryGroupViewModel(category.name, answerViewModels))
        }
        return groupViewModels
    }

    private fun addInstructionItem(answerViewModels: ArrayList<AnswerItemViewModel>,
                                   title: String?, instruction: String?, isSubQuestion: Boolean) {
        // A header is added only when there is a title or an instruction to show.
        if (title.isNullOrEmpty() && instruction.isNullOrEmpty()) {
            return
        }
        answerViewModels.add(AnswerItemViewModel(AnswerType.HEADER, title, instruction, isSubQuestion))
    }

    private fun addAnswerItems(answerViewModels: ArrayList<AnswerItemViewModel>,
                               questionEntity: QuestionEntity) {
        // Radio answers add one item per option so each can be selected on its own. Every other
        // type adds a single item.
        questionEntity.possibleAnswers.forEach { possibleAnswerEntity ->
            if (possibleAnswerEntity.answerType == AnswerType.RADIO_BUTTON) {
                answerViewModels.addAll(convertToRadioAnswerItems(possibleAnswerEntity, questionEntity))
            } else {
                answerViewModels.add(convertToAnswerItems(possibleAnswerEntity, questionEntity))
            }
        }
    }

    private fun convertToRadioAnswerItems(possibleAnswerEntity: PossibleAnswerEntity,
                                          questionEntity: QuestionEntity):
            List<AnswerItemViewModel> {
        val answerViewModels = ArrayList<AnswerItemViewModel>(possibleAnswerEntity
                .possibleAnswerOptions
                .size)
        possibleAnswerEntity.possibleAnswerOptions.forEach { possibleAnswerOption ->
            val answerViewModel = AnswerItemViewModel(AnswerType.RADIO_BUTTON)
            val answer = possibleAnswerEntity.answer
            // Every option item of a radio answer carries the same saved answer id, or 0 when
            // there is none, so whichever option is sent later carries that id.
            answerViewModel.answerId = answer?.id ?: 0
            answerViewModel.questionId = questionEntity.id
            answerViewModel.promptMessage = questionEntity.promptMessage
            answerViewModel.isRequired = questionEntity.isRequired
            answerViewModel.title = possibleAnswerOption.name
            answerViewModel.possibleAnswerId = possibleAnswerEntity.id
            answerViewModel.possibleAnswerOptionId = possibleAnswerOption.id
            answerViewModel.isSubQuestion = questionEntity.isSubQuestion
            // Only the option matching the saved answer's optionId is checked. For example,
            // options 11, 12 and 13 with saved optionId 12 give false, true, false.
            answerViewModel.isChecked = answer != null && answerViewModel
                    .possibleAnswerOptionId == answer
                    .optionId
            answerViewModels.add(answerViewModel)
        }
        return answerViewModels
    }

    private fun convertToAnswerItems(possibleAnswerEntity: PossibleAnswerEntity,
                                     questionEntity: QuestionEntity): AnswerItemViewModel {
        // A non-radio answer stays a single item, with its options copied into possibleOptions as
        // id, sort index and name.
        val answerViewModel = AnswerItemViewModel(possibleAnswerEntity.answerType)
        answerViewModel.title = possibleAnswerEntity.name
        answerViewModel.questionId = questionEntity.id
        answerViewModel.promptMessage = questionEntity.promptMessage
        answerViewModel.isRequired = questionEntity.isRequired
        answerViewModel.possibleAnswerId = possibleAnswerEntity.id
        answerViewModel.possibleOptions = possibleAnswerEntity.possibleAnswerOptions.map {
            AnswerOptionItem(it.id, it.sortIndex, it.name)
        }
        answerViewModel.isSubQuestion = questionEntity.isSubQuestion
        // Saved-answer fields are filled only when an answer exists. A NUMBERS_INPUT answer counts
        // as checked whatever its stored flag, and a null custom input becomes an empty string, so
        // the emptiness checks in validation and saving need no null handling.
        possibleAnswerEntity.answer?.let {
            answerViewModel.answerId = it.id
            answerViewModel.possibleAnswerOptionId = it.optionId
            answerViewModel.isChecked = possibleAnswerEntity.answerType == AnswerType.NUMBERS_INPUT || it.isChecked
            answerViewModel.customInput = it.customInput ?: String.EMPTY
        }
        return answerViewModel
    }

    private fun createUpdateAnswersBody(groupViewModels: List<CategoryGroupViewModel>): UpdateAnswersBody {
        // userId comes from the base presenter.
        val updateAnswersBody = UpdateAnswersBody(userId)
        val updateAnswerEntities = mutableListOf<UpdateAnswerEntity>()
        groupViewModels.forEach { group ->
            getQuestionsIds(group).forEach { questionId ->
                val itemsForQuestion = group.items.filter { it.questionId == questionId }
                // A question holding any radio item is sent as a single choice. Otherwise every
                // non-header item of the question is sent, checked or not.
                if (itemsForQuestion.contains { it.answerType == AnswerType.RADIO_BUTTON }) {
                    addAnswerFromRadioItems(itemsForQuestion, updateAnswerEntities)
                } else {
                    addAnswersFromItems(itemsForQuestion, updateAnswerEntities)
                }
            }
        }
        updateAnswersBody.answers = updateAnswerEntities
        return updateAnswersBody
    }

    private fun addAnswerFromRadioItems(items: List<AnswerItemViewModel>,
                                        answers: MutableList<UpdateAnswerEntity>) {
        // Radio questions send at most one answer, the checked option. A question left with no
        // option checked, which checkGroupsAndItemsValid allows only when it is not required,
        // sends none.
        val answerItemViewModel = items.firstOrNull { it.answerType != AnswerType.HEADER && it.isChecked } ?: return
        answers.add(convertToUpdateAnswerEntity(answerItemViewModel))
    }

    private fun addAnswersFromItems(items: List<AnswerItemViewModel>,
                                    answers: MutableList<UpdateAnswerEntity>) {
        items.forEach { item ->
            if (item.answerType != AnswerType.HEADER) {
                answers.add(convertToUpdateAnswerEntity(item))
            }
        }
    }

    private fun convertToUpdateAnswerEntity(it: AnswerItemViewModel): UpdateAnswerEntity {
        val updateAnswerEntity = UpdateAnswerEntity()
        updateAnswerEntity.id = it.answerId
        updateAnswerEntity.possibleAnswerId = it.possibleAnswerId
        // An option id of 0 means no option, so the field is left at the entity's default rather
        // than set to 0.
        if (it.possibleAnswerOptionId != 0) {
            updateAnswerEntity.possibleAnswerOptionId = it.possibleAnswerOptionId
        }
        updateAnswerEntity.isChecked = it.isChecked
        // Date, text area and number items send their text whenever it is non-empty, while other
        // types send it only when checked. For example, an unchecked CUSTOM_INPUT holding "abc"
        // sends null, and a checked one sends "abc". Empty text is always sent as null.
        updateAnswerEntity.customInput = if (it.answerType == AnswerType.DATE_PICKER ||
                it.answerType == AnswerType.TEXT_AREA || it.answerType == AnswerType.NUMBERS_INPUT) {
            if (it.customInput.isNotEmpty()) it.customInput else null
        } else if (updateAnswerEntity.isChecked) {
            if (it.customInput.isNotEmpty()) it.customInput else null
        } else null
        return updateAnswerEntity
    }

    /**
     * Logout is delegated to the logout service, which receives this presenter.
     */
    override fun logout() {
        logoutService.execute(this)
    }
}
