/*
 * Adapts the favorite flow to fragments that show an editable list. A successful removal deletes
 * the entity from the list. An update first lets the base class revert a failed toggle, then
 * redraws the item.
 */
package com.cyvarel.ngbt.android.app.utils.favorite

import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.base.MutableItemsView
import com.cyvarel.ngbt.android.app.network.entity.FavoriteState

abstract class FavoriteStateListManager<T : FavoriteState> constructor(
    fragment: Fragment) :
    FavoriteStateManager<T>(fragment) {

    override fun onFavoriteStateChangedRemove(isSuccess: Boolean, entity: T) {
        if (isSuccess) {
            (fragment as? MutableItemsView<T>)?.removeItem(entity)
        }
    }

    override fun onFavoriteStateChangedUpdate(isSuccess: Boolean, entity: T) {
        // The base call runs first, so a failed request is redrawn with its flag already toggled
        // back.
        super.onFavoriteStateChangedUpdate(isSuccess, entity)
        (fragment as? MutableItemsView<T>)?.updateItem(entity)
    }
}
