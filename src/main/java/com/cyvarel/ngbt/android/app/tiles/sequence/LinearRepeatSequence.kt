package com.cyvarel.ngbt.android.app.tiles.sequence

/**
 * Gives the schemes in order and starts again from the first one after the last.
 */
open class LinearRepeatSequence : TileColorSequence {

    override fun getSchemeSequence(schemeKeys: List<String>, tileKeys: List<String>): List<String> =
            tileKeys.indices.map { getSchemeSequenceKey(schemeKeys, it) }

    override fun getSchemeSequenceKey(schemeKeys: List<String>, tileKeysIndex: Int): String =
            schemeKeys[tileKeysIndex % schemeKeys.size]
}
