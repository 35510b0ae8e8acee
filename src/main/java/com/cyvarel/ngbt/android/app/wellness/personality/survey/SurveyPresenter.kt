/*
 * Presenter that steps a user through a survey one question at a time, keeping the current
 * question number and the last loaded question between requests. `loadSurveyInfo` must run first,
 * because `surveyInfo` supplies the survey id and question count that later requests use. The flow
 * goes from survey info to a resume-or-start choice, then through `nextQuestion` and
 * `previousQuestion` to question loads, answer saves and a final submit. Most requests share one
 * `disposable`, so starting a new request disposes the one still pending.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.AnswerOptionRequest
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionsInfoEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.UpdateQuestionAnswersBody
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SurveyPresenter @Inject constructor(application: Application,
                                          navigator: Navigator,
                                          preferenceProvider: PreferenceProvider,
                                          private val requestExecutor: RequestExecutor,
                                          private val apiService: ApiService)
    : BaseLcePresenter<SurveyView>(application, navigator, preferenceProvider) {

    companion object {

        const val TAG = "SurveyPresenter"
    }

    var currentQuestionNumber = 1
    private var currentQuestion: SurveyQuestionEntity? = null
    private var disposable: Disposable? = null
    private var surveyInfo: SurveyQuestionsInfoEntity? = null
    /**
     * Falls back to 3 while no survey info has arrived.
     */
    val questionsCount: Int
        get() = surveyInfo?.questionsCount ?: 3

    /**
     * Uses an exact comparison, so a number above the count never counts as last.
     */
    val isLastQuestion: Boolean
        get() = currentQuestionNumber == questionsCount

    val isFirstQuestion: Boolean
        get() = currentQuestionNumber == 1

    init {
        // Only sets the popup flag when it has never been stored, so a saved true or false value
        // stays as it is.
        val user = preferenceProvider.user
        if (WhiteLabelUtils.isGoFurther() && user.isShowProgressToProcedurePopup == null) {
            user.saveIsShowProgressToProcedurePopup(true)
        }
    }

    fun loadSurveyInfo(surveyId: Int) {
        LogUtils.d(TAG, "loadSurveyInfo() surveyId=$surveyId")
        showLoading(false)
        // Drops any pending request so a stale response cannot overwrite newer state.
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.getSurveyById(surveyId),
                object : BaseLceResponseCallback<SurveyQuestionsInfoEntity>(this@SurveyPresenter) {
                    override fun onSuccess(result: SurveyQuestionsInfoEntity) {
                        onSurveyQuestionsInfoReceived(result)
                    }
                })
    }

    fun nullifySurveyProgress() {
        LogUtils.d(TAG, "nullifySurveyProgress()")
        showLoading(false)
        // This request is not kept in `disposable`, so a later call does not cancel it. Once it
        // succeeds, the unchanged current question number is reloaded, for example question 1 on a
        // fresh start.
        requestExecutor.execute(apiService.nullifySurveyProgress(surveyInfo?.id ?: 0),
                object : BaseLceResponseCallback<ResultEntity>(this@SurveyPresenter) {
                    override fun onSuccess(result: ResultEntity) {
                        getCurrentQuestion()
                    }
                })
    }

    fun proceedSurveyFromLastQuestion() {
        // Resumes at the last answered question. With `lastAnsweredQuestionNumber` 4, question 4
        // is loaded. Without survey info the number becomes 0.
        currentQuestionNumber = surveyInfo?.lastAnsweredQuestionNumber ?: 0
        LogUtils.d(TAG, "proceedSurveyFromLastQuestion() currentQuestionNumber=$currentQuestionNumber")
        getCurrentQuestion()
    }

    fun nextQuestion(items: List<SurveyAnswerOption>) {
        LogUtils.d(TAG, "nextQuestion()")
        if (isLastQuestion) {
            submitSurvey(items)
        } else {
            // The number is raised before saving, but `currentQuestion` still holds the question
            // being left until the next load succeeds. So at question 2 of 5, the answers are
            // posted with question 2's id and then question 3 loads.
            currentQuestionNumber++
            if (isAnswersChanged(items)) {
                LogUtils.d(TAG, "nextQuestion() isAnswersChanged=true")
                addOrUpdateQuestionAnswers(items)
            } else {
                // No save is needed when nothing changed, so the next question loads directly.
                getCurrentQuestion()
            }
        }
    }

    fun previousQuestion() {
        LogUtils.d(TAG, "previousQuestion()")
        // Going back sends no save, and on the first question the call does nothing.
        if (!isFirstQuestion) {
            currentQuestionNumber--
            getCurrentQuestion()
        }
    }

    fun getCurrentQuestion() {
        LogUtils.d(TAG, "getCurrentQuestion() questionNumber=$currentQuestionNumber")
        loadQuestion(currentQuestionNumber)
    }

    private fun onSurveyQuestionsInfoReceived(surveyInfo: SurveyQuestionsInfoEntity) {
        this.surveyInfo = surveyInfo
        LogUtils.d(TAG, "onSurveyQuestionsInfoReceived() surveyInfo=$surveyInfo")
        view?.setSurveyInfo(surveyInfo)
        // A positive `lastAnsweredQuestionNumber` means earlier progress exists, so the view asks
        // whether to resume instead of loading question 1.
        if (surveyInfo.lastAnsweredQuestionNumber > 0) {
            view?.showAskProceedFromLastStepDialog()
        } else {
            getCurrentQuestion()
        }
    }

    private fun loadQuestion(questionNumber: Int) {
        LogUtils.d(TAG, "loadQuestion() questionNumber")
        showLoading(false)
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.getSurveyQuestion(surveyInfo?.id ?: 0, questionNumber),
                object : BaseLceResponseCallback<SurveyQuestionEntity>(this@SurveyPresenter) {
                    override fun onSuccess(result: SurveyQuestionEntity) {
                        // Stored before the base callback runs, because `isAnswersChanged` and the
                        // answer body both read this question later.
                        currentQuestion = result
                        super.onSuccess(result)
                    }
                })
    }

    private fun addOrUpdateQuestionAnswers(answers: List<SurveyAnswerOption>) {
        LogUtils.d(TAG, "addOrUpdateQuestionAnswers()")
        showLoading(false)
        val updateQuestionAnswersBody = getUpdateQuestionAnswersBody(answers)
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.addOrUpdateQuestionAnswers(updateQuestionAnswersBody),
                object : BaseLceResponseCallback<ResultEntity>(this@SurveyPresenter) {
                    override fun onSuccess(result: ResultEntity) {
                        // The next question loads only while a view is attached to show it.
                        if (isViewAttached) {
                            getCurrentQuestion()
                        }
                    }
                })
    }

    private fun submitSurvey(answers: List<SurveyAnswerOption>) {
        LogUtils.d(TAG, "submitSurvey()")
        // Submission uses `showProgress` rather than the `showLoading` call used by the other
        // requests.
        showProgress()
        val updateQuestionAnswersBody = getUpdateQuestionAnswersBody(answers)
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.submitSurvey(updateQuestionAnswersBody),
                object : BaseLceResponseCallback<ResultEntity>(this@SurveyPresenter, false, true) {
                    override fun onSuccess(result: ResultEntity) {
                        // On success the view switches to the results and no further question is
                        // loaded.
                        view?.showSurveyResults()
                    }
                })
    }


    private fun getUpdateQuestionAnswersBody(answers: List<SurveyAnswerOption>): UpdateQuestionAnswersBody {
        // A missing `currentQuestion` leaves `questionId` null. Each option is mapped one to one,
        // so an empty list sends an empty answers list.
        return UpdateQuestionAnswersBody(
                questionId = currentQuestion?.id,
                answers = answers.map { AnswerOptionRequest(it.answerId, it.optionId, it.isChecked, it.chosenDate) }
        )
    }

    // True when any previously loaded option differs from its counterpart in the given items
    private fun isAnswersChanged(items: List<SurveyAnswerOption>): Boolean {
        // Options in `items` with no loaded counterpart are ignored, and a missing question or
        // option list yields false. For example, if loaded option 7 was unchecked and items hold
        // option 7 checked, the result is true.
        return currentQuestion?.answerOptions?.any { oldAnswer ->
            items.firstOrNull { it.optionId == oldAnswer.optionId }?.let {
                oldAnswer.isChecked != it.isChecked || oldAnswer.chosenDate != it.chosenDate
            } ?: false
        } ?: false
    }
}
