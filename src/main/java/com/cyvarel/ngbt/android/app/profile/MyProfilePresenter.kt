/*
 * Drives the profile tile menu. Tile keys come from a string array resource, and clicks go to the
 * shared TiledMenuPresenter handling. Under the Optifast white label, the wellness personality and
 * goals tiles show a coming-soon message instead of opening anything.
 */
package com.cyvarel.ngbt.android.app.profile

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import javax.inject.Inject

class MyProfilePresenter
@Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
                    tileContentProvider: MenuTileContentProvider
) : TiledMenuPresenter<TileItem, MyProfileView>(application, navigator, preferenceProvider, tileContentProvider) {

    // The order of keys in R.array.my_profile_tile_keys sets which tiles appear and in what order.
    override fun getTileKeys() = context.getStringList(R.array.my_profile_tile_keys)

    // Both checks need an exact key match and Optifast, so under any other label these tiles go
    // through the normal super handling. If no view is attached, the safe call drops the message.
    override fun onTileClick(tileKey: String) {
        if (tileKey == "WELLNESS_PERSONALITY" && WhiteLabelUtils.isOptifast()) {
            view?.informAboutFutureFeature(R.string.wellness_personality_popup_message)
        } else if (tileKey == "GOALS" && WhiteLabelUtils.isOptifast()) {
            view?.informAboutFutureFeature(R.string.goals_popup_message)
        } else {
            super.onTileClick(tileKey)
        }
    }

}
