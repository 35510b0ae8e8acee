/*
 * Ignores its inputs. It gives the fixed scheme keys B, A, B for the tile list, and A for any
 * single index.
 */
package com.cyvarel.ngbt.android.app.tiles.sequence

import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

class FFCSurveysMenuTileColorSequence : TileColorSequence {

    /**
     * The result always has three entries, whatever the number of tile keys.
     */
    override fun getSchemeSequence(schemeKeys: List<String>, tileKeys: List<String>): List<String> {
        return listOf(
                TileTheme.SCHEME_B,
                TileTheme.SCHEME_A,
                TileTheme.SCHEME_B
        )
    }

    override fun getSchemeSequenceKey(schemeKeys: List<String>, tileKeysIndex: Int): String {
       return TileTheme.SCHEME_A
    }
}
