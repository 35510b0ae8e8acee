package com.cyvarel.ngbt.android.app.tiles.sequence

/**
 * Decides which color scheme each tile of a menu takes.
 */
interface TileColorSequence {

    /** One scheme key for each tile key, in the same order. */
    fun getSchemeSequence(schemeKeys: List<String>, tileKeys: List<String>): List<String>

    /** The scheme key of the tile at the given index. */
    fun getSchemeSequenceKey(schemeKeys: List<String>, tileKeysIndex: Int): String
}
