/*
 * Supplies the menu tiles of the diary and planner section. Only the list of tile keys is defined
 * here. The base presenter and the menu tile content provider turn those keys into TileItems for
 * the tiled view.
 */
package com.cyvarel.ngbt.android.app.diary.menu

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import javax.inject.Inject

/**
 * Menu of the food diary and the meal planner; the tiles are listed in R.array.food_diary_and_planner_tile_keys.
 */
class FoodDiaryAndPlannerMenuPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    tileContentProvider: MenuTileContentProvider
) : TiledMenuPresenter<TileItem, TiledMenuView<TileItem>>(application, navigator, preferenceProvider, tileContentProvider) {

    /**
     * The keys are read from the string array resource on every call, so the array's order is the
     * tile order and the array decides which tiles appear.
     */
    override fun getTileKeys(): List<String> = context.getStringList(R.array.food_diary_and_planner_tile_keys)
}
