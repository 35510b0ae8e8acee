package com.cyvarel.ngbt.android.app.base.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.cyvarel.ngbt.android.app.enums.LoadingState
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import io.reactivex.disposables.Disposable

/**
 * Pages a list from the backend by skip/take. The first page is a refresh when [isRefreshing] is
 * set; each further page is a load-more. The subclass posts [loadingState] and [error].
 */
abstract class BasePositionalDataSource<T>(
    private val isRefreshing: Boolean,
    protected val requestExecutor: RequestExecutor,
    protected val apiService: ApiService
) : PositionalDataSource<T>() {

    val loadingState = MutableLiveData<LoadingState>()
    val error = MutableLiveData<Throwable>()

    /** The running request; a new page disposes the one before. */
    protected var disposable: Disposable? = null

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        loadData(isRefreshing, false, 0, params.requestedLoadSize) { callback.onResult(it, 0) }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        loadData(false, true, params.startPosition, params.loadSize) { callback.onResult(it) }
    }

    abstract fun loadData(isRefreshing: Boolean, isLoadMore: Boolean, skip: Int, take: Int, callback: (MutableList<T>) -> Unit)

    fun dispose() {
        disposable?.dispose()
    }
}
