/*
 * Builds the 8-byte settings packet sent to the scale. Byte 0 is fixed at 0xFE, bytes 1 to 6 carry
 * the user fields, and byte 7 holds a checksum over bytes 1 to 6.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data

data class BluetoothSendingData(
    var group: Int = 0,
    var isMale: Boolean = false,
    var athleteLevel: AthleteLevel = AthleteLevel.NORMAL,
    var height: Int = 180,
    var age: Int = 20,
    var scaleUnit: ScaleUnit = ScaleUnit.KILOGRAM
) {

    companion object {
        private const val SENDING_DATA_SIZE = 8
        private const val BYTE_INDEX_SYSTEM = 0
        private const val BYTE_INDEX_GROUP = 1
        private const val BYTE_INDEX_IS_MALE = 2
        private const val BYTE_INDEX_ATHLETE_LEVEL = 3
        private const val BYTE_INDEX_HEIGHT = 4
        private const val BYTE_INDEX_AGE = 5
        private const val BYTE_INDEX_UNIT = 6
        private const val BYTE_INDEX_CHECK = 7
    }

    fun getBytesData(): ByteArray {
        val data = ByteArray(SENDING_DATA_SIZE)
        var xor = 0x00.toByte()

        data[BYTE_INDEX_SYSTEM] = 0xfe.toByte()
        data[BYTE_INDEX_GROUP] = group.toByte()
        data[BYTE_INDEX_IS_MALE] = if (isMale) 0x01.toByte() else 0x00.toByte()
        data[BYTE_INDEX_ATHLETE_LEVEL] = athleteLevel.value.toByte()
        // toByte keeps only the low 8 bits, so the default 180 is stored as 0xB4 (-76 signed).
        data[BYTE_INDEX_HEIGHT] = height.toByte()
        data[BYTE_INDEX_AGE] = age.toByte()
        data[BYTE_INDEX_UNIT] = scaleUnit.intScaleUnit.toByte()

        // Checksum: XOR of the payload bytes, excluding the system byte
        for (i in 1..6) {
            // With the defaults, 0xB4 xor 0x14 gives 0xA0, and xor the unit 0x01 gives 0xA1. Byte
            // 7 is outside the range, so it never feeds its own checksum.
            xor = (xor.toInt() xor data[i].toInt()).toByte()
        }
        data[BYTE_INDEX_CHECK] = xor

        return data
    }
}
