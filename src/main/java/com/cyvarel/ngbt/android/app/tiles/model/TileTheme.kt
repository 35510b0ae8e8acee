/*
 * Singleton that holds the app's three tile color schemes, built once from resources and looked up
 * by key. Its schemaKeys list is the input the tile factories pass to every color sequence, which
 * returns scheme keys that getScheme later resolves.
 */
package com.cyvarel.ngbt.android.app.tiles.model

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TileTheme @Inject constructor(context: Context) {

    /**
     * Built eagerly in the constructor, so all resource colors are read once when the singleton is
     * injected.
     */
    private val colorSchemes : Map<String, ColorScheme> = mapOf(
            Pair(SCHEME_A, ColorScheme(context,
                    R.color.tile_scheme_a_color_main,
                    R.color.tile_scheme_a_color_from,
                    R.color.tile_scheme_a_color_to,
                    R.integer.tile_scheme_a_opacity)),
            Pair(SCHEME_B, ColorScheme(context,
                    R.color.tile_scheme_b_color_main,
                    R.color.tile_scheme_b_color_from,
                    R.color.tile_scheme_b_color_to,
                    R.integer.tile_scheme_b_opacity)),
            Pair(SCHEME_C, ColorScheme(context,
                    R.color.tile_scheme_c_color_main,
                    R.color.tile_scheme_c_color_from,
                    R.color.tile_scheme_c_color_to,
                    R.integer.tile_scheme_c_opacity))
    )

    // Unknown keys fall back to the first scheme
    fun getScheme(schemaKey : String) : ColorScheme {
        // For example, an unknown key "X" returns the SCHEME_A scheme.
        return colorSchemes[schemaKey] ?: colorSchemes.getValue(SCHEME_A)
    }

    companion object {
        const val SCHEME_A = "SCHEME_A"
        const val SCHEME_B = "SCHEME_B"
        const val SCHEME_C = "SCHEME_C"

        /**
         * Order matters here: sequences pick or drop entries by their position in this list.
         */
        val schemaKeys = listOf(SCHEME_A, SCHEME_B, SCHEME_C)
    }
}
