/*
 * Plugs the food diary and planner menu into the generic tiled-menu fragment for TileItem tiles.
 * Both dependency injection and the presenter come from the application-wide component, not from
 * code in this class.
 */
package com.cyvarel.ngbt.android.app.diary.menu

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

class FoodDiaryAndPlannerMenuFragment : TiledMenuFragment<TileItem, TiledMenuView<TileItem>, FoodDiaryAndPlannerMenuPresenter>() {

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun createPresenter(): FoodDiaryAndPlannerMenuPresenter {
        return VhpApplication.appComponents.presenterFoodDiaryAndPlannerMenu()
    }
}
