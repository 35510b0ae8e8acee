package com.cyvarel.ngbt.android.app.tiles.model.item

import com.cyvarel.ngbt.android.app.tiles.model.TileColorType
import java.io.Serializable

/**
 * One tile of a tiled menu, as the tile factories build it from a tile key and its content.
 */
open class TileItem : Serializable {
    var tileKey: String? = null
    var title: String? = null
    var colorType: TileColorType? = null
    /** Resource entry name of the tile's image or icon. */
    var image: String? = null
    var colorSchemeKey: String = ""
}
