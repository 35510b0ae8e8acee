/*
 * Tiled menu screen for the weight tracker. It takes its presenter from the application's
 * component and has that same component inject its dependencies, while tile display and handling
 * come from TiledMenuFragment.
 */
package com.cyvarel.ngbt.android.app.weight.menu

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

class WeightTrackerMenuFragment : TiledMenuFragment<TileItem, TiledMenuView<TileItem>, WeightTrackerMenuPresenter>() {

    override fun createPresenter(): WeightTrackerMenuPresenter {
        return VhpApplication.appComponents.presenterWeightTrackerMenu()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }
}
