/*
 * Tile menu view for one library section's category tiles, adding an appointments counter and
 * opening appointments categories from a tile's content.
 */
package com.cyvarel.ngbt.android.app.library.category.base

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.model.item.CategoryTileItem

/**
 * The category tiles of one library section.
 */
interface BaseCategoryView : TiledMenuView<CategoryTileItem> {
    /**
     * Sets the number shown on the appointments tile.
     */
    fun updateAppointmentsCounter(value: Int)

    fun openAppointmentsCategories(content: CategoryTileContent)
}
