/*
 * A tiled account-info menu that also reports a package renewal and opens the patient package
 * page, passing whether an additional package exists.
 */
package com.cyvarel.ngbt.android.app.account.info

import com.cyvarel.ngbt.android.app.base.RenewPackageView
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

interface MyAccountInfoView : TiledMenuView<TileItem>, RenewPackageView {
    fun navigateToPatientPackage(navigator: Navigator, hasAdditionalPackage: Boolean)
}
