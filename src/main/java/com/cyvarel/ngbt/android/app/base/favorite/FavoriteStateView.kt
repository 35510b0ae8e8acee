/*
 * Callback for a view to learn whether an entity's favorite change succeeded.
 */
package com.cyvarel.ngbt.android.app.base.favorite

interface FavoriteStateView<T> {

    fun onFavoriteStateChanged(isSuccess: Boolean, entity: T, isRemoveFromList: Boolean = false)

}
