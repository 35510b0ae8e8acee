/*
 * Maps the athlete level codes 0 to 2 to enum constants, and parse returns NORMAL for any code it
 * does not match.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data

enum class AthleteLevel(val value: Int) {
    NORMAL(value = 0x00),
    AMATEUR(value = 0x01),
    PRO(value = 0x02);

    companion object {
        @JvmStatic
        fun parse(value: Int): AthleteLevel {
            AthleteLevel.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return AthleteLevel.NORMAL
        }
    }
}
