/*
 * Maps the scale type code from byte 0 of a measurement to the weight per raw unit, and unknown
 * codes parse to UNSPECIFIED at 0.1.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data

enum class ScaleType(val scale: Double, val hexValue: Int) {
    UNSPECIFIED(0.1, 0x00),
    FAT(0.1, 0xcf),
    BATHROOM(0.1, 0xce),
    BABY(0.01, 0xcb),
    KITCHEN(0.001, 0xca);

    companion object {
        @JvmStatic
        fun parse(scaleHexValue: Int): ScaleType {
            values().forEach {
                if (it.hexValue == scaleHexValue) {
                    return it
                }
            }
            return UNSPECIFIED
        }
    }
}
