/*
 * Builds menu tiles from a subclass's tile keys and routes tile clicks to navigation. loadData
 * gets items for getTileKeys from the factory and passes them to setData. A click runs
 * onItemClick, then onTileClick, then the view's tileNavigate, which can come back to
 * getTileNavigation to look up the key's navigation in the content provider.
 */
package com.cyvarel.ngbt.android.app.base.menu

import android.app.Application
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigation
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.TileContentProvider
import com.cyvarel.ngbt.android.app.tiles.factory.BaseTileFactory
import com.cyvarel.ngbt.android.app.tiles.factory.MenuTileFactory
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.FFCLinearRepeatSequence
import com.cyvarel.ngbt.android.app.tiles.sequence.LinearRepeatSequence
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

abstract class BaseTilePresenter<T : TileItem, V : TiledMenuView<T>>(application: Application,
                                                                     navigator: Navigator,
                                                                     preferenceProvider: PreferenceProvider,
                                                                     open val tileContentProvider: TileContentProvider<*>)
    : BaseLcePresenter<V>(application, navigator, preferenceProvider), ListItemClickListener<T> {

    /**
     * A new factory, and through getTileColorSequence a new color sequence, is made on every call,
     * so no factory or sequence state carries over between loads.
     */
    protected open fun getTileFactory(): BaseTileFactory<*> =
            MenuTileFactory(context, tileContentProvider, getTileColorSequence())

    abstract fun getTileKeys(): List<String>

    open fun getTileColorSequence(): TileColorSequence =
            when {
                WhiteLabelUtils.isFFC() -> FFCLinearRepeatSequence()
                else -> LinearRepeatSequence()
            }

    open fun loadData(pullToRefresh: Boolean) {
        val tileItems = getTileFactory().getTileItems(getTileKeys())
        // The items are passed on as List<T>, so a subclass that overrides getTileFactory must
        // return items of type T.
        setData(tileItems as List<T>)
    }

    override fun onItemClick(item: T) {
        // Items without a tile key are ignored.
        item.tileKey?.let {
            onTileClick(it)
        }
    }

    open fun onTileClick(tileKey: String) {
        // Does nothing while no view is attached.
        view?.tileNavigate(tileKey, navigator)
    }

    /**
     * Null when the provider has no content for the key or the content has no navigation.
     */
    fun getTileNavigation(tileKey: String): Navigation? {
        return tileContentProvider.getContent(tileKey)?.navigation
    }

}
