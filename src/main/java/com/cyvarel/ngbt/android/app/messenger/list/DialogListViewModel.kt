/*
 * Backs a paged, searchable list of dialogs that can be limited to favorites. Each new search
 * query makes the repository build a fresh result, and the current result's paged list, loading
 * state and error are forwarded to observers. Refreshing disposes the current result and then
 * calls its refresh callback. Favorite toggles go to the API, update the item or reload the list,
 * and are posted on EventBus so the instance for the other tab can sync. The instance registers on
 * EventBus in init and unregisters in onCleared.
 */
package com.cyvarel.ngbt.android.app.messenger.list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.cyvarel.ngbt.android.app.base.LceViewModel
import com.cyvarel.ngbt.android.app.base.datasource.DataSourceResult
import com.cyvarel.ngbt.android.app.events.DialogFavoriteStateChangedEvent
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.addSource
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.setupProgress
import com.cyvarel.ngbt.android.app.extensions.toggle
import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem
import com.cyvarel.ngbt.android.app.messenger.list.repository.DialogListRepository
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.DialogFavoriteStateBody
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.favorite.message.FavoriteStateMessageProvider
import de.greenrobot.event.EventBus
import javax.inject.Inject

class DialogListViewModel @Inject constructor(
        context: Context,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val repository: DialogListRepository) : LceViewModel(context, preferenceProvider, requestExecutor) {

    /**
     * Changing the mode resets the query to empty, which makes the repository build a new result
     * under the new filter.
     */
    var onlyFavorites: Boolean = false
        set(value) {
            field = value
            repository.onlyFavorites = value
            searchQuery.value = String.EMPTY
        }

    private val searchQuery = MutableLiveData<String>()

    private val repositoryResult: LiveData<DataSourceResult<DialogItem>>

    val dialogItems: LiveData<PagedList<DialogItem>>

    internal var isRefreshing = false
    internal val messageProvider = FavoriteStateMessageProvider()

    init {
        // Passes the default mode to the repository, because the setter does not run for the
        // initial value.
        repository.onlyFavorites = onlyFavorites

        // Nothing is loaded until searchQuery first gets a value. The lambda lets the repository
        // read isRefreshing when it loads, not when the result is built.
        repositoryResult = Transformations.map(searchQuery) {
            repository.getDialogs(it) { isRefreshing }
        }
        // switchMap keeps observers on the newest result's list, so older results stop feeding
        // them.
        dialogItems = Transformations.switchMap(repositoryResult) { it.pagedList }
        loadingState.addSource(Transformations.switchMap(repositoryResult) { it.loadingState })
        error.addSource(Transformations.switchMap(repositoryResult) { it.error })
        EventBus.getDefault().register(this)
    }

    /**
     * Disposes the current result before asking it to refresh, so two loads do not run at once.
     */
    fun loadData(pullToRefresh: Boolean) {
        isRefreshing = pullToRefresh
        repositoryResult.value?.let {
            it.disposeCallback?.invoke()
            it.refreshCallback?.invoke()
        }
    }

    fun performSearch(searchText: String) {
        isRefreshing = false
        // Skips a query equal to the current one. The first call always passes because the value
        // starts as null, even for an empty query.
        if (searchQuery.value != searchText) {
            repositoryResult.value?.let {
                it.disposeCallback?.invoke()
            }
            searchQuery.value = searchText
        }
    }

    /**
     * True when no query has been set yet or the query is empty.
     */
    fun isConversationsSearching() = searchQuery.value == null || searchQuery.value?.isEmpty() ?: true

    fun changeFavorite(item: DialogItem) {
        // The request asks for the opposite of the entity's stored flag.
        val requestedValue = !item.entity.isFavorite
        val requestBody = item.entity.run {
            DialogFavoriteStateBody(id, isGroupEmail, requestedValue)
        }

        val request = apiService.changeDialogFavoriteState(requestBody)
                .setupProgress(progressVisibility)

        val disposableRequest = requestExecutor.execute(
                request,
                object : ResponseCallback<ResultEntity> {
                    override fun onSuccess(response: ResultEntity?) {
                        // A null response counts as a failure. Only on success is the item updated
                        // and the change broadcast, but a message is shown either way.
                        val success = (response?.isSuccess ?: false).alsoIfTrue {
                            changeItemFavoriteState(item, requestedValue)
                            postFavoriteStateChangedEvent(item, requestedValue)
                        }
                        showLightMessage(messageProvider.getMessage(success, requestedValue))
                    }

                    override fun onError(throwable: Throwable?) {
                        showLightMessage(messageProvider.getMessage(false, requestedValue))
                    }
                }
        )
        // Ties the request to this view model so it is disposed along with it.
        addDisposable(disposableRequest)
    }

    fun markItemAsWatched(item: DialogItem) {
        // Clears only the observable flag for entities marked new. The entity itself is left
        // unchanged.
        if (item.entity.isNew)
            item.isNew.set(false)
    }

    // Syncs favorite changes made on the other tab
    fun onEvent(event: DialogFavoriteStateChangedEvent) {
        // EventBus also delivers this instance's own posts, so only events from the other tab are
        // handled. For example, a change made on the favorites tab updates the all-dialogs tab.
        if (onlyFavorites != event.isFavoriteTab)
            changeItemFavoriteState(
                    dialogItems.value?.find { it.entity.id == event.itemId },
                    event.itemIsFavorite,
                    needReloadFavoriteList = true
            )
    }

    private fun changeItemFavoriteState(item: DialogItem?, requestedIsFavorite: Boolean, needReloadFavoriteList: Boolean = false) {
        // On the favorites tab, unfavoriting removes the item and changes from the other tab may
        // add one, so the list reloads. Otherwise the item's flag is toggled, or nothing happens
        // if it is not loaded.
        if (onlyFavorites && (!requestedIsFavorite || needReloadFavoriteList)) {
            loadData(false)
        } else {
            item?.isFavorite?.toggle()
        }
    }

    private fun postFavoriteStateChangedEvent(item: DialogItem, requestedValue: Boolean) {
        EventBus.getDefault().post(DialogFavoriteStateChangedEvent(onlyFavorites, item.entity.id, requestedValue))
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the active result before unregistering, so no loads continue after the view model
        // is cleared.
        repositoryResult.value?.let {
            it.disposeCallback?.invoke()
        }
        EventBus.getDefault().unregister(this)
    }
}
