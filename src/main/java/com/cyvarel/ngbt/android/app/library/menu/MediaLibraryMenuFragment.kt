/*
 * Shows the media library menu as counter tiles and keeps the appointments counter current. Tile
 * data is loaded once, when the view is created. The appointment count is requested on every
 * resume, and the presenter returns it through updateAppointmentsCounter. When a tile is clicked,
 * its key is mapped to a MediaType and passed to the navigator.
 */
package com.cyvarel.ngbt.android.app.library.menu

import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem

class MediaLibraryMenuFragment :
    TiledMenuFragment<CounterTileItem, MediaLibraryMenuView, MediaLibraryMenuPresenter>(),
    MediaLibraryMenuView {

    override fun injectDependencies() = VhpApplication.appComponents.inject(this)

    override fun createPresenter() = VhpApplication.appComponents.mediaLibraryMenuPresenter()

    override fun createAdapter() = MediaLibraryTileAdapter(tileTheme, presenter)

    /**
     * Nothing in this class sets this to true, so the base fragment is always told false.
     */
    private var isReloadDataAfterOnResume = false

    override fun isReloadDataAfterOnResume() = isReloadDataAfterOnResume

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadData(false)
    }

    override fun onResume() {
        super.onResume()
        // The count is requested again on each resume, so the counter is current when the user
        // returns to the menu.
        presenter.getAppointmentsCount()
    }

    /**
     * The cast relies on createAdapter's type. "MY_APPOINTMENTS" must match the tile key that the
     * presenter removes in getTileKeys.
     */
    override fun updateAppointmentsCounter(value: Int) {
        (adapter as MediaLibraryTileAdapter).updateCounter("MY_APPOINTMENTS", value)
    }

    override fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?) =
        navigator.navigateToMediaLibrary(activity, MediaType.fromMenuTileKey(tileKey))
}
