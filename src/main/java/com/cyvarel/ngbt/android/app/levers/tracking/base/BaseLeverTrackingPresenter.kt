/*
 * Provides the shared answer-saving step for lever tracking presenters. It shows progress, then
 * sends one question's answers for a single day to the server. On success it writes the returned
 * answer ids back onto the local answer objects. On failure it hides progress, tells the view, and
 * asks the subclass to reload through reloadData. Subclasses must therefore implement reloadData
 * to refresh the screen for the same lever type and date.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.base

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverAnswerEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionAnswersBody
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import java.util.Calendar

abstract class BaseLeverTrackingPresenter<V: BaseLeverTrackingView<*>>
constructor(  application : Application,
              navigator: Navigator,
              preferenceProvider: PreferenceProvider,
              protected val requestExecutor: RequestExecutor,
              protected val apiService: ApiService) : BaseLcePresenter<V>(application, navigator, preferenceProvider) {

    /**
     * Called only after a failed answer update, with the same lever type and date, so the screen
     * can be rebuilt from server data instead of the locally edited answers.
     */
    protected abstract fun reloadData(leverType: LeverType, date: Calendar)

    fun updateLeverQuestionAnswers(leverType: LeverType, question: LeverQuestionEntity, date: Calendar) {
        showProgress()
        // The Calendar is reduced to the string from DateUtils' day format, so only what that
        // format prints reaches the server.
        val leverQuestionAnswersBody = LeverQuestionAnswersBody(
                questionId = question.id,
                date = DateUtils.getDayDateFormat().format(date.time),
                answers = question.answers
        )

        requestExecutor.execute(apiService.addOrUpdateLeverQuestionAnswers(leverQuestionAnswersBody),
                object : ResponseCallback<List<LeverAnswerEntity>> {
                    override fun onSuccess(response: List<LeverAnswerEntity>) {
                        // Response answers whose optionId matches no local answer are skipped.
                        // When several local answers share an optionId, only the first receives
                        // the id. The view is not called on success.
                        hideProgress()
                        // Copy the server-assigned answer ids onto the matching local answers
                        response.forEach { updatedAnswer ->
                            question
                                    .answers
                                    .firstOrNull { it.optionId == updatedAnswer.optionId }
                                    ?.answerId = updatedAnswer.answerId
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        hideProgress()
                        view?.showUpdateAnswersError()
                        reloadData(leverType, date)
                    }
                })
    }
}
