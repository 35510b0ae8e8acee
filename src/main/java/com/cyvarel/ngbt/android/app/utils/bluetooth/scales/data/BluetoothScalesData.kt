/*
 * Decodes a raw measurement packet from the scale into a mutable record whose numeric fields
 * default to -1 when unset. parse reads each field from a fixed byte index and masks bytes to read
 * them unsigned. It joins two-byte fields high byte first and uses the scale type from byte 0 to
 * turn the raw weight into a value. Byte 16 is optional.
 */
package com.cyvarel.ngbt.android.app.utils.bluetooth.scales.data

data class BluetoothScalesData(
    var scaleType: ScaleType = ScaleType.UNSPECIFIED,
    var athleteLevel: AthleteLevel = AthleteLevel.NORMAL,
    var group: Int = 0,
    var isMale: Boolean = false,
    var age: Int = -1,
    var height: Int = -1,
    var weight: Double = -1.0,
    var fatRate: Double = -1.0,
    var skeletonRate: Double = -1.0,
    var muscleRate: Double = -1.0,
    var waterRate: Double = -1.0,
    var visceralFatLevel: Int = -1,
    var bmr: Int = -1,
    var physicalAge: Int = -1
) {
    companion object {
        private const val BYTE_INDEX_GROUP = 1
        private const val BYTE_INDEX_IS_MALE = 2
        private const val BYTE_INDEX_AGE = 2
        private const val BYTE_INDEX_HEIGHT = 3
        private const val BYTE_INDEX_WEIGHT = 4
        private const val BYTE_INDEX_WEIGHT_ALTERNATIVE = 5
        private const val BYTE_INDEX_FAT_RATE = 6
        private const val BYTE_INDEX_FAT_RATE_ALTERNATIVE = 7
        private const val BYTE_INDEX_SKELETON_RATE = 8
        private const val BYTE_INDEX_MUSCLE_RATE = 9
        private const val BYTE_INDEX_MUSCLE_RATE_ALTERNATIVE = 10
        private const val BYTE_INDEX_VISCERAL_FAT_LEVEL = 11
        private const val BYTE_INDEX_WATER_RATE = 12
        private const val BYTE_INDEX_WATER_RATE_ALTERNATIVE = 13
        private const val BYTE_INDEX_BMR = 14
        private const val BYTE_INDEX_BMR_ALTERNATIVE = 15
        private const val BYTE_INDEX_PHYSICAL_AGE = 16
        private const val BYTE_OFFSET = 0xFF
        private const val BYTE_OFFSET_GROUP = 0x0F
        private const val BYTE_OFFSET_IS_MALE = 0x01
        private const val BYTE_OFFSET_AGE = 0x7F

        /**
         * Bytes 0 to 15 are read unconditionally, so a shorter array throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun parse(data: ByteArray): BluetoothScalesData {
            // Widening keeps the sign, so 0xCF becomes -49, and the masks below recover the
            // unsigned value.
            val intData = data.map { it.toInt() }

            val scaleType = ScaleType.parse(intData[0] and BYTE_OFFSET)
            // Byte 1 holds the level in its high nibble and the group in its low nibble, so 0x23
            // gives PRO and group 3.
            val athleteLevel = AthleteLevel.parse(intData[BYTE_INDEX_GROUP].shr(4) and BYTE_OFFSET_GROUP)
            val group = intData[BYTE_INDEX_GROUP] and BYTE_OFFSET_GROUP
            // Byte 2 holds sex in its top bit and age in its low seven bits: 0x9E is -98 signed,
            // shifting gives -1 and masking with 1 means male, while -98 and 0x7F gives age 30.
            val isMale =  intData[BYTE_INDEX_IS_MALE].shr(7) and BYTE_OFFSET_IS_MALE == 1
            val age = intData[BYTE_INDEX_AGE] and BYTE_OFFSET_AGE
            val height = intData[BYTE_INDEX_HEIGHT] and BYTE_OFFSET
            // On a FAT scale, bytes 0x02 and 0xBC form 700, and times 0.1 this gives about 70.0.
            val weight = scaleType.scale * ((intData[BYTE_INDEX_WEIGHT].shl(8)) or (intData[BYTE_INDEX_WEIGHT_ALTERNATIVE] and BYTE_OFFSET))
            val fatRate = ((intData[BYTE_INDEX_FAT_RATE].shl(8)) or (intData[BYTE_INDEX_FAT_RATE_ALTERNATIVE] and BYTE_OFFSET)).toDouble()
            val skeletonRate = (intData[BYTE_INDEX_SKELETON_RATE] and BYTE_OFFSET).toDouble()
            val muscleRate = ((intData[BYTE_INDEX_MUSCLE_RATE].shl(8)) or (intData[BYTE_INDEX_MUSCLE_RATE_ALTERNATIVE] and BYTE_OFFSET)).toDouble()
            // The value goes to Double here and back to Int at construction, so it is unchanged.
            val visceralFatLevel = (intData[BYTE_INDEX_VISCERAL_FAT_LEVEL] and 0xFF).toDouble()
            val waterRate = ((intData[BYTE_INDEX_WATER_RATE].shl(8)) or (intData[BYTE_INDEX_WATER_RATE_ALTERNATIVE] and BYTE_OFFSET)).toDouble()
            val bmr = ((intData[BYTE_INDEX_BMR].shl(8)) or (intData[BYTE_INDEX_BMR_ALTERNATIVE] and BYTE_OFFSET))

            val model = BluetoothScalesData(
                scaleType = scaleType,
                athleteLevel = athleteLevel,
                group = group,
                isMale = isMale,
                age = age,
                height = height,
                fatRate = fatRate,
                skeletonRate = skeletonRate.toDouble(),
                muscleRate = muscleRate,
                waterRate = waterRate,
                visceralFatLevel = visceralFatLevel.toInt(),
                bmr = bmr
            )
            // Weight is not passed to the constructor, so it is assigned here, otherwise it would
            // stay -1.0.
            model.weight = weight

            // Physical age is read only from packets of at least 17 bytes, and shorter ones leave
            // -1.
            model.physicalAge = if (data.size > BYTE_INDEX_PHYSICAL_AGE) intData[BYTE_INDEX_PHYSICAL_AGE] and BYTE_OFFSET else -1

            return model
        }
    }
}
