/*
 * Shows the media library's nutrition submenu with plain tile items instead of counter tiles. It
 * gets its presenter from the application component. A clicked tile's key is mapped to a MediaType
 * and passed to the navigator.
 */
package com.cyvarel.ngbt.android.app.library.menu.nutrition

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

class MediaLibraryNutritionMenuFragment :
    TiledMenuFragment<TileItem, TiledMenuView<TileItem>, MediaLibraryNutritionMenuPresenter>() {

    override fun createPresenter(): MediaLibraryNutritionMenuPresenter {
        return VhpApplication.appComponents.mediaLibraryNutritionMenuPresenter()
    }

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    override fun onResume() {
        super.onResume()
        // The title is set on every resume and replaces the activity's media library title. The
        // safe call skips this when the fragment is not attached.
        activity?.setToolbarTitle(getString(R.string.media_library_nutrition_menu_title))
    }

    override fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?) =
        navigator.navigateToMediaLibrary(activity, MediaType.fromMenuTileKey(tileKey))
}
