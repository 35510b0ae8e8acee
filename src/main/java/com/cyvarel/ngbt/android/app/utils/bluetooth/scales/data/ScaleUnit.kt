/*
 * Unit codes written into byte 6 of the outgoing settings packet.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data

enum class ScaleUnit(val intScaleUnit: Int) {
    KILOGRAM(1),
    POUND(2)
}
