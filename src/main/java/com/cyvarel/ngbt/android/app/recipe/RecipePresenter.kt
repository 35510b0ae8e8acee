/*
 * Loads the data for a recipe screen in one or two network calls and reports each result to the
 * attached RecipeView through null-safe calls. loadData fetches the media item and passes it to
 * checkItemContentFilled. That method either shows the item as it is or makes a second request for
 * the full recipe entity. Other entry points resolve a deep link to a recipe id, count a view of
 * the recipe and open the food diary dialog. Every request here goes through the injected
 * RequestExecutor with a callback.
 */
package com.cyvarel.ngbt.android.app.recipe

import android.app.Application
import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BranchDeepLinkEntity
import com.cyvarel.ngbt.android.app.network.entity.RecipeEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import de.greenrobot.event.EventBus
import com.cyvarel.ngbt.android.app.events.media.RecipeWatchedEvent
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import javax.inject.Inject

class RecipePresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService,
        private val trackRecipeService: TrackRecipeService
) : BaseLcePresenter<RecipeView>(application, navigator, preferenceProvider) {

    /**
     * Shows loading, then fetches the media item by id. Only onSuccess is overridden, so failures
     * are left to the handling in BaseLceResponseCallback.
     */
    fun loadData(itemId: Int) {
        showLoading(false)
        requestExecutor.execute(apiService.getRecipeItem(itemId),
                object : BaseLceResponseCallback<MediaItemEntity>(this) {
                    override fun onSuccess(result: MediaItemEntity) {
                        checkItemContentFilled(result)
                    }
                })
    }

    /**
     * Only an item with isContentFilled set needs the second request. Otherwise the item alone
     * goes to setData and no further call is made.
     */
    fun checkItemContentFilled(item: MediaItemEntity) {
        if (item.isContentFilled) {
            loadRecipeEntity(item)
        } else {
            view?.setData(item)
        }
    }

    fun askUserToAddRecipeToFoodDiary(fragmentManager: FragmentManager, foodId: Int) {
        // The dialog's result, it, is forwarded with the current view to searchInRecipes. If the
        // view has been detached by then, searchInRecipes receives null.
        trackRecipeService.showAddRecipeToFoodDiaryDialog(fragmentManager, foodId) { trackRecipeService.searchInRecipes(view, it) }
    }

    fun loadRecipeId(branchLinkUri: String) {
        showProgress()
        requestExecutor.execute(apiService.getDeepLinkData(branchLinkUri),
                object : ResponseCallback<BranchDeepLinkEntity> {
                    override fun onSuccess(response: BranchDeepLinkEntity) {
                        hideProgress()
                        // The id counts as found only when data, recipeId and its integer parse
                        // are all non-null: "42" gives 42, while a missing field or "4a2" falls
                        // through. The return leaves onSuccess, so not-found is never reported as
                        // well.
                        response.data?.recipeId?.toIntOrNull()?.let {
                            view?.onRecipeIdFound(it)
                            return
                        }
                        view?.onRecipeIdNotFound()
                    }

                    // A failed request is reported the same way as a missing id, after the
                    // progress indicator is hidden.
                    override fun onError(throwable: Throwable) {
                        hideProgress()
                        view?.onRecipeIdNotFound()
                    }
                })
    }

    /**
     * Nothing is returned to the caller. On success a RecipeWatchedEvent is posted on the default
     * EventBus for its subscribers, and errors are ignored.
     */
    fun markRecipeAsWatched(id: Int) {
        requestExecutor.execute(apiService.increasePdfViewsCount(id),
                object : ResponseCallback<ResultEntity> {
                    override fun onSuccess(response: ResultEntity) {
                        EventBus.getDefault().post(RecipeWatchedEvent(id))
                    }

                    override fun onError(throwable: Throwable) {}
                })
    }

    private fun loadRecipeEntity(item: MediaItemEntity) {
        // An item with a null id requests recipe 0.
        requestExecutor.execute(
                apiService.getRecipeEntity(item.id?.toInt() ?: 0),
                object : ResponseCallback<RecipeEntity> {
                    // On failure the content is shown first, then the view is told the recipe was
                    // not found.
                    override fun onError(throwable: Throwable) {
                        view?.showContent()
                        view?.onRecipeIdNotFound()
                    }

                    // The item is paired with the fetched recipe before the content is shown.
                    override fun onSuccess(result: RecipeEntity) {
                        view?.setDataWithContent(item, result)
                        view?.showContent()
                    }
                }
        )
    }
}
