/*
 * Room entity holding a step count for one hour value; a null id lets Room generate the key on
 * insert.
 */
package com.cyvarel.ngbt.android.app.pedometer.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * [PedometerSteps] entity to store number of step every hour
 */
@Entity
data class PedometerSteps(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "steps") var stepsCount: Int,
    @ColumnInfo(name = "hour") var hour: Long
) {

    /**
     * Defaults: no id, zero steps, hour zero.
     */
    constructor() : this(null, 0, 0L)

    constructor(stepsCount: Int, hour: Long) : this(null, stepsCount, hour) {}

}
