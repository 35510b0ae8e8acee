/*
 * Chooses a scheme for each category tile from its key alone, keeping one entry per key in the
 * same order.
 */
package com.cyvarel.ngbt.android.app.tiles.sequence

import com.cyvarel.ngbt.android.app.tiles.model.TileTheme

class FertilligenceCategoryTileColorSequence : TileColorSequence {

    override fun getSchemeSequence(schemeKeys: List<String>, tileKeys: List<String>): List<String> {
        val colorSchemeSequence = ArrayList<String>(tileKeys.size)
        // For example, keys [ALL, MEAL_PLANS, OTHER] yield [SCHEME_B, SCHEME_A, SCHEME_C]; any key
        // not listed gets SCHEME_C.
        tileKeys.forEach { key ->
            val colorScheme = when (key) {
                "FAVORITE" -> TileTheme.SCHEME_B
                "ALL" -> TileTheme.SCHEME_B
                "MEAL_PLANS" -> TileTheme.SCHEME_A
                "RECOMMENDED" -> TileTheme.SCHEME_B
                else -> TileTheme.SCHEME_C
            }
            colorSchemeSequence.add(colorScheme)
        }

        return colorSchemeSequence
    }

    /**
     * Ignores the index and always returns SCHEME_C.
     */
    override fun getSchemeSequenceKey(schemeKeys: List<String>, tileKeysIndex: Int): String {
        return TileTheme.SCHEME_C
    }
}
