/*
 * Loads the procedure checklist and the overall progress percentage from ApiService and exposes
 * both as LiveData to the fragment. Items and percentage come from two separate requests started
 * together, so either may arrive first. Each entity becomes a one-item group, and groups with
 * answers get callbacks on their answers' checked flags that keep the group's completed flag up to
 * date locally. Saving answers posts the current checked flags and, on success, reloads only the
 * percentage. Every request is registered through addDisposable, and every failure goes to the
 * shared error LiveData.
 */
package com.cyvarel.ngbt.android.app.procedure

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.addOnPropertyChangedCallback
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.extensions.setupProgress
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.AddOrUpdateFurtherHealthAnswersBody
import com.cyvarel.ngbt.android.app.network.entity.FurtherHealthProgressAnswer
import com.cyvarel.ngbt.android.app.network.entity.ProcedureItemEntity
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.procedure.model.ProgressAnswerItem
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureGroupModel
import com.cyvarel.ngbt.android.app.procedure.model.ProgressToProcedureItemModel
import javax.inject.Inject

class ProgressToProcedureViewModel @Inject constructor(
    context: Context,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : LceViewModel(context, preferenceProvider, requestExecutor) {

    private val mutableItems: MutableLiveData<List<ProgressToProcedureGroupModel>> =
        MutableLiveData()
    val groupItems: LiveData<List<ProgressToProcedureGroupModel>> = mutableItems

    private val mutableProcedureProgress: MutableLiveData<Int> = MutableLiveData()
    val procedureProgress: LiveData<Int> = mutableProcedureProgress

    /**
     * Only the items request is tied to the LCE loading state; the percentage request runs without
     * any loading indicator.
     */
    fun loadData(pullToRefresh: Boolean) {
        loadProcedureProgressItems(pullToRefresh)
        loadProcedureProgress()
    }

    fun updateProgressAnswer(id: Int, answers: List<ProgressAnswerItem>) {
        val body = AddOrUpdateFurtherHealthAnswersBody(
            id,
            answers.map {
                // Reads each flag's current value, so the body carries the user's latest toggles
                // rather than the values the server last sent.
                FurtherHealthProgressAnswer(
                    it.id,
                    it.isChecked.get()
                )
            })

        // This save drives progressVisibility rather than the LCE loading state used by the item
        // load.
        val call = requestExecutor.execute(
            apiService.addOrUpdateFurtherHealthAnswers(body).setupProgress(progressVisibility),
            object : ResponseCallback<ResultEntity> {
                override fun onSuccess(response: ResultEntity) {
                    // Only the percentage is fetched again; the item list keeps its local checked
                    // state, which already matches what was sent.
                    loadProcedureProgress()
                }

                override fun onError(throwable: Throwable) {
                    error.postValue(throwable)
                }
            }
        )
        addDisposable(call)
    }

    private fun loadProcedureProgressItems(pullToRefresh: Boolean) {
        val call = requestExecutor.execute(
            apiService.getProcedureProgressItems().setupLoading(
                loadingState,
                pullToRefresh
            ),
            object : ResponseCallback<List<ProcedureItemEntity>> {
                override fun onSuccess(response: List<ProcedureItemEntity>) {
                    mutableItems.value = mapToGroupModels(response)
                }

                override fun onError(throwable: Throwable) {
                    error.postValue(throwable)
                }
            }
        )

        addDisposable(call)
    }

    private fun loadProcedureProgress() {
        val call = requestExecutor.execute(
            apiService.getProcedureProgress(),
            object : ResponseCallback<Int> {
                override fun onSuccess(response: Int) {
                    mutableProcedureProgress.value = response
                }

                override fun onError(throwable: Throwable) {
                    error.postValue(throwable)
                }
            }
        )

        addDisposable(call)
    }

    private fun mapToGroupModels(entities: List<ProcedureItemEntity>): List<ProgressToProcedureGroupModel> =
        entities
            .sortedBy { it.order }
            .map {
                val answers = it.answers
                // Groups follow ascending order. Completion comes from the answers when there are
                // any, otherwise from whether the completed count equals the total: answers
                // checked true and false give false, and counts of 3 out of 3 give true.
                ProgressToProcedureGroupModel(
                    it.name,
                    listOf(mapToItemModel(it)),
                    if (!answers.isNullOrEmpty()) answers.all { answer -> answer.isChecked } else it.completedAppointmentCount == it.count
                ).apply {
                    // Runs for each group as it is built, so every new list gets its own callbacks
                    // on its own answer objects.
                    subscribeAnswersCompletedStatusChanges(this)
                }
            }

    private fun mapToItemModel(it: ProcedureItemEntity): ProgressToProcedureItemModel {
        val answers = it.answers
        // View type 4 carries the answer list and is the only type that
        // subscribeAnswersCompletedStatusChanges watches; type 3 carries the counts, with null
        // counts turned into 0.
        return if (!answers.isNullOrEmpty()) {
            ProgressToProcedureItemModel(
                4,
                it.id,
                answerItems = answers.map { ProgressAnswerItem(it.id, it.name, it.isChecked) })
        } else {
            ProgressToProcedureItemModel(
                3,
                it.id,
                it.completedAppointmentCount ?: 0,
                it.count ?: 0
            )
        }
    }

    private fun subscribeAnswersCompletedStatusChanges(model: ProgressToProcedureGroupModel) {
        // first() does not throw here because mapToGroupModels gives every group exactly one item.
        val item = model.items.first()
        // Only items with checkable answers track completion live
        if (item.viewType == 4) {
            item.answerItems.forEach {
                // Any toggle recomputes the flag across all answers in the group: checking the
                // last unchecked answer out of three sets it true, and unchecking any answer sets
                // it false.
                it.isChecked.addOnPropertyChangedCallback { _, _ ->
                    model.isCompleted.set(item.answerItems.all { it.isChecked.get() })
                }
            }
        }
    }

}
