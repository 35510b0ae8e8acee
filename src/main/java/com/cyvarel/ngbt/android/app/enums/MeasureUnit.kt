/*
 * Defines the units a quantity can be given in, each tied to a string resource that getUiName
 * resolves through a Context. parse turns a stored name back into a unit, and measureUnits gives
 * the list to offer for selection.
 */
package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class MeasureUnit(private val stringId: Int) : UiName {
    GRAM(R.string.gram),
    KG(R.string.kg),
    FLOZ(R.string.fl_oz),
    OZ(R.string.oz),
    LB(R.string.lb),
    LITER(R.string.liter),

    TEASPOON(R.string.teaspoon),
    TABLESPOON(R.string.tablespoon),
    CUP(R.string.cup),
    CUPQUARTER(R.string.cupquarted),
    CUPTHIRD(R.string.cupthird),
    CUPHALF(R.string.cuphalf),
    CUPEIGHTH(R.string.cupeight),
    UNITS(R.string.units),
    PIECES(R.string.pieces),

    // Only accepted by parse, which maps it to FLOZ; left out of measureUnits
    FlOz(R.string.fl_oz);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    companion object {

        /**
         * The list is built fresh from values() on each read, so removing FlOz never changes the
         * enum itself, and callers get the remaining units in declaration order.
         */
        @JvmStatic
        val measureUnits: List<MeasureUnit>
            get() = values().toMutableList().also {
                it.remove(FlOz)
            }

        @JvmStatic
        fun parse(value: String?): MeasureUnit? {
            var unit: MeasureUnit? = null
            if (value != null) {
                try {
                    // valueOf is case-sensitive and throws on an unknown name, which the catch
                    // turns into null, as with a null input; for example "FlOz" yields FLOZ, while
                    // "floz" yields null.
                    unit = MeasureUnit.valueOf(value)
                    unit = if (unit == FlOz) FLOZ else unit
                } catch (e: IllegalArgumentException) {
                    //do nothing, for the Enum not found use
                }
            }

            return unit
        }
    }
}
