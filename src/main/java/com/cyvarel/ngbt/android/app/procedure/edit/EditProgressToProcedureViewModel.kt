/*
 * Loads procedure progress items from ApiService and turns them into display models for the
 * screen. loadData runs the request through RequestExecutor, tracks it in loadingState via
 * setupLoading and hands the subscription to addDisposable. On success the entities are sorted and
 * mapped into items, and failures go to the inherited error LiveData. geItems exposes items to
 * observers as LiveData, so they cannot write to it.
 */
package com.cyvarel.ngbt.android.app.procedure.edit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.extensions.setupLoading
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ProcedureItemEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.procedure.edit.model.EditProgressToProcedureGroupModel
import javax.inject.Inject

class EditProgressToProcedureViewModel @Inject constructor(context: Context,
                                                           preferenceProvider: PreferenceProvider,
                                                           requestExecutor: RequestExecutor,
                                                           private val apiService: ApiService)
    : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Stays unset until the first successful load, so observers get no value before then.
     */
    private val items = MutableLiveData<List<EditProgressToProcedureGroupModel>>()

    fun geItems(): LiveData<List<EditProgressToProcedureGroupModel>> = items

    fun loadData() {
        addDisposable(
                requestExecutor.execute(
                        apiService.getProcedureProgressItems().setupLoading(loadingState),
                        object : ResponseCallback<List<ProcedureItemEntity>> {
                            override fun onSuccess(response: List<ProcedureItemEntity>) {
                                items.value = mapToItemModels(response)
                            }

                            override fun onError(throwable: Throwable) {
                                error.postValue(throwable)
                            }
                        }
                ))
    }

    private fun mapToItemModels(entities: List<ProcedureItemEntity>): List<EditProgressToProcedureGroupModel> {
        // Sorts by order, then sets flags by position in the sorted list: the second-to-last item
        // gets true for the second constructor argument and the last item gets true for the third.
        // With 4 entities lastIndex is 3, so index 2 gets (true, false) and index 3 gets (false,
        // true). With a single entity only index 0 gets the third flag, and an empty list maps to
        // an empty list.
        return entities.sortedBy { it.order }
                .mapIndexed { index, item ->
                    EditProgressToProcedureGroupModel(
                            item.name,
                            index == entities.lastIndex - 1,
                            index == entities.lastIndex)
                }
    }
}
