/*
 * Room database with one table of PedometerSteps rows at schema version 1, exposing its DAO and a
 * migration object for moving to version 2.
 */
package com.cyvarel.ngbt.android.app.pedometer.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** [PedometerDatabase] class
 * This class is used to provide the pedometer database
 */
@Database(entities = [PedometerSteps::class], version = 1)
abstract class PedometerDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this DAO accessor.
     */
    abstract fun getStepsDao(): PedometerStepsDao

    companion object {
        @JvmField
        val MIGRATION1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
    }
}
