/*
 * Tells how a tile is colored; the value comes from its content.
 */
package com.cyvarel.ngbt.android.app.tiles.model

enum class TileColorType {
    COLORED_IMAGE,
    SOLID_COLOR
}
