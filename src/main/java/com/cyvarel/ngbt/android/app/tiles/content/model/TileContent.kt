/*
 * Serializable description of one tile: a title string resource plus either an icon or an image
 * resource, with colorType recording which of the two getImage resolves. Each resource setter also
 * switches colorType, so whichever was assigned last decides, unless colorType is later
 * overwritten directly.
 */
package com.cyvarel.ngbt.android.app.tiles.content.model

import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigation
import com.cyvarel.ngbt.android.app.tiles.model.TileColorType
import com.cyvarel.ngbt.android.app.tiles.model.TileColorType.COLORED_IMAGE
import com.cyvarel.ngbt.android.app.tiles.model.TileColorType.SOLID_COLOR
import java.io.Serializable

open class TileContent : Serializable {

    var titleResId: Int = 0
    var iconResId: Int = 0
        set(value) {
            field = value
            colorType = SOLID_COLOR
        }

    var imageResId: Int = 0
        set(value) {
            field = value
            colorType = COLORED_IMAGE
        }

    var colorType: TileColorType = SOLID_COLOR

    var tileKey: String? = null

    var navigation: Navigation? = null

    fun getTitle(context: Context): String {
        return context.getString(titleResId)
    }

    /**
     * Returns the resource entry name, not the id. For example, a tile given only imageResId and
     * then forced to SOLID_COLOR has iconResId 0, so it yields String.EMPTY.
     */
    fun getImage(context: Context): String {
        return when {
            (colorType == SOLID_COLOR && iconResId != 0) -> context.resources.getResourceEntryName(iconResId)
            (colorType == COLORED_IMAGE && imageResId != 0) -> context.resources.getResourceEntryName(imageResId)
            else -> String.EMPTY
        }
    }
    
}
