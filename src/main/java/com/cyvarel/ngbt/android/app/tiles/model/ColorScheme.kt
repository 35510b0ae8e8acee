/*
 * Holds one tile color scheme as hex strings plus an opacity. It can be built from color and
 * integer resources instead.
 */
package com.cyvarel.ngbt.android.app.tiles.model

import android.content.Context
import android.graphics.Color
import com.cyvarel.ngbt.android.app.utils.AppUtils

class ColorScheme (var mainColorHex: String,
                   var colorFromHex: String,
                   var colorToHex: String,
                   var opacity: Int) {

    /**
     * Each getter parses its hex string again on every access, and Color.parseColor throws for a
     * string it cannot parse.
     */
    val mainColor : Int
        get() = Color.parseColor(mainColorHex)
    val colorFrom : Int
        get() = Color.parseColor(colorFromHex)
    val colorTo : Int
        get() = Color.parseColor(colorToHex)

    /**
     * Resolves the three color resources to hex strings and reads opacity as a plain integer
     * resource.
     */
    constructor(context: Context,
                mainColorRes : Int,
                colorFromRes : Int,
                colorToRes: Int,
                opacityRes : Int) : this(
            AppUtils.getHexColorString( context, mainColorRes, true ),
            AppUtils.getHexColorString( context, colorFromRes, true),
            AppUtils.getHexColorString( context, colorToRes, true),
            context.resources.getInteger(opacityRes)
    )
}
