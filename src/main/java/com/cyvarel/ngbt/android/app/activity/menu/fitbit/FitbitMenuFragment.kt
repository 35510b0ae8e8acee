/*
 * Tiled menu fragment for Fitbit that reuses TiledMenuFragment with plain TileItem tiles. It only
 * injects itself through the application component and takes its FitbitMenuPresenter from there.
 */
package com.cyvarel.ngbt.android.app.activity.menu.fitbit

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

class FitbitMenuFragment : TiledMenuFragment<TileItem, TiledMenuView<TileItem>, FitbitMenuPresenter>() {
    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createPresenter() = VhpApplication.getAppComponents().presenterFitbitMenu()

}
