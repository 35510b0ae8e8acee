/*
 * Chooses which menu tiles the account info screen shows and reacts to their clicks. The tile list
 * depends on whether the stored patient may renew a package. Renewal clicks run
 * RenewPackageService with this presenter, package clicks go to the view, and other keys go to
 * TiledMenuPresenter.
 */
package com.cyvarel.ngbt.android.app.account.info

import android.app.Application

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

import javax.inject.Inject

class MyAccountInfoPresenter @Inject constructor(application: Application, navigator: Navigator,
                                                 preferenceProvider: PreferenceProvider,
                                                 tileContentProvider: MenuTileContentProvider,
                                                 private val renewPackageService: RenewPackageService)
    : TiledMenuPresenter<TileItem, MyAccountInfoView>(application, navigator, preferenceProvider, tileContentProvider) {

    override fun getTileKeys(): List<String> {
        // When canRenewPackage is false, the result is MY_ACCOUNT, MY_PACKAGE, SETTINGS, with the
        // remaining keys kept in this order.
        val tileKeys = mutableListOf("MY_ACCOUNT", "MY_PACKAGE", "PACKAGE_RENEWAL", "SETTINGS")
        if (!preferenceProvider.patient.canRenewPackage()) {
            tileKeys.remove("PACKAGE_RENEWAL")
        }
        return tileKeys
    }

    override fun onTileClick(tileKey: String) {
        when (tileKey) {
            "PACKAGE_RENEWAL" -> {
                renewPackageService.execute(this)
            }
            "MY_PACKAGE" -> {
                val hasAdditional = preferenceProvider.user.hasAdditional()
                // Copied to a local so the null check covers the call; with no view attached, the
                // click does nothing.
                val view = view
                if (view != null) {
                    view.navigateToPatientPackage(navigator, hasAdditional)
                }
            }
            else -> {
                super.onTileClick(tileKey)
            }
        }
    }
}
