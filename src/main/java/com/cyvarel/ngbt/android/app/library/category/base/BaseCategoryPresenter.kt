/*
 * Supplies the category tiles and routes tile clicks for BaseCategoryFragment. Tile keys come from
 * the content provider, minus MY_APPOINTMENTS when the user's setting hides it. A click on
 * MY_APPOINTMENTS asks the view to open the appointments screen, and any other click hands the
 * key, its content and a close-current flag to the view's tileNavigate. It also fetches the
 * appointment count and pushes it to the view.
 */
package com.cyvarel.ngbt.android.app.library.category.base

import android.app.Application
import com.cyvarel.ngbt.android.app.base.menu.BaseTilePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.media.AppointmentsCountEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.factory.CategoryTileFactory
import com.cyvarel.ngbt.android.app.tiles.model.item.CategoryTileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.FertilligenceCategoryTileColorSequence
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

abstract class BaseCategoryPresenter(application: Application, navigator: Navigator,
									 preferenceProvider: PreferenceProvider, tileContentProvider: TileContentProvider<*>,
									 protected val requestExecutor: RequestExecutor, protected val apiService: ApiService) :
		BaseTilePresenter<CategoryTileItem, BaseCategoryView>(application, navigator, preferenceProvider, tileContentProvider) {


	override fun getTileKeys(): List<String>
		{
			// The keys are copied into a mutable list so that checkMyAppointmentsVisible can
			// remove from it without touching the provider's list.
			val keys = tileContentProvider.getContentKeys().toMutableList()
			checkMyAppointmentsVisible(keys)

			return keys
		}

	override fun getTileFactory(): CategoryTileFactory {
		return CategoryTileFactory(context, tileContentProvider, getTileColorSequence())
	}

	/**
	 * The Fertilligence build uses its own color sequence; other builds keep the inherited one.
	 */
	override fun getTileColorSequence(): TileColorSequence =
			if (WhiteLabelUtils.isFertilligence()) FertilligenceCategoryTileColorSequence() else super.getTileColorSequence()

	fun getAppointmentsCount() {
		requestExecutor.execute(apiService.getMyAppointmentsCount(), object : ResponseCallback<AppointmentsCountEntity> {

			override fun onSuccess(response: AppointmentsCountEntity?) {
				// A null body leaves the counter unchanged, and so does a failed request, since
				// onError does nothing.
				if (response != null) {
					view?.updateAppointmentsCounter(response.getTotalAppointmentsCount())
				}
			}

			override fun onError(throwable: Throwable?) {
			}
		})
	}

	override fun onTileClick(tileKey: String) {
		when (tileKey) {
			"MY_APPOINTMENTS" -> {
				// The cast assumes the provider's content for this key is a CategoryTileContent;
				// any other type throws ClassCastException.
				view?.openAppointmentsCategories(tileContentProvider.getContent(tileKey) as CategoryTileContent)
			}
			else -> onTileClick(tileKey, false)
		}
	}

	/**
	 * The argument order must match the indexes tileNavigate reads: content first, then the flag.
	 */
	protected fun onTileClick(tileKey: String, needCloseCurrent: Boolean) {
		view?.tileNavigate(tileKey, navigator, tileContentProvider.getContent(tileKey), needCloseCurrent)
	}

	/**
	 * Hide MY_APPOINTMENTS tile if it is not visible for the user
	 */
	protected open fun checkMyAppointmentsVisible(tileKeys: List<String>) {
		// The list passed in must really be mutable, as getTileKeys ensures; the cast alone does
		// not make it so.
		if (!preferenceProvider.user.isMediaLibraryMyAppointmentsVisible) {
			(tileKeys as MutableList<String>).remove("MY_APPOINTMENTS")
		}
	}
}
