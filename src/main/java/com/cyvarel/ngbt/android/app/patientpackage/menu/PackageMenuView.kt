/*
 * Tiled menu of plain tile items that can open the package details or the additional packages.
 */
package com.cyvarel.ngbt.android.app.patientpackage.menu

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

interface PackageMenuView : TiledMenuView<TileItem> {
    fun openPackageDetails()

    fun openPackageAdditional()
}
