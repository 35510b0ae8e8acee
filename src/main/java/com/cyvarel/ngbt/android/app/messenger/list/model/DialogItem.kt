/*
 * Wraps a dialog preview with observable read and favorite flags that start from the entity's
 * values.
 */
package com.cyvarel.ngbt.android.app.messenger.list.model

import androidx.databinding.ObservableBoolean

import com.cyvarel.ngbt.android.app.extensions.addOnPropertyChangedCallback
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity

data class DialogItem(
        val entity: DialogPreviewEntity,
        val isFavorite: ObservableBoolean = ObservableBoolean(entity.isFavorite),
        val isNew: ObservableBoolean = ObservableBoolean(entity.isNew)
) {
    /**
     * Both callbacks copy each new flag value back into the entity, so setting isFavorite to true
     * also sets entity.isFavorite.
     */
    init {
        isFavorite.addOnPropertyChangedCallback { observable, _ ->
            entity.isFavorite = (observable as ObservableBoolean).get()
        }

        isNew.addOnPropertyChangedCallback { observable, _ ->
            entity.isNew = (observable as ObservableBoolean).get()
        }
    }
}
