/*
 * Room reads and writes for hourly step rows: the queries return RxJava Singles, while insert,
 * update and the deletes run synchronously on the caller's thread.
 */
package com.cyvarel.ngbt.android.app.pedometer.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

/** [PedometerStepsDao] for [PedometerSteps]
 */
@Dao
interface PedometerStepsDao {

    @Query("SELECT * FROM PedometerSteps ORDER BY PedometerSteps.hour ASC")
    fun getAll(): Single<List<PedometerSteps>>

    /**
     * Room makes this Single fail with EmptyResultSetException when no row matches the hour.
     */
    @Query("SELECT * FROM PedometerSteps WHERE hour = :hour")
    fun getByHour(hour: Long): Single<PedometerSteps>

    @Query("SELECT * FROM PedometerSteps WHERE hour >= :hour")
    fun getByHourMoreOrEqualThan(hour: Long): Single<List<PedometerSteps>>

    /**
     * Returns the row id that Room generated.
     */
    @Insert
    fun insert(data: PedometerSteps): Long

    @Update
    fun update(data: PedometerSteps)

    @Query("DELETE FROM PedometerSteps")
    fun deleteAll()

    @Query("DELETE FROM PedometerSteps WHERE hour < :hour")
    fun deleteByHourLowerThan(hour: Long)

}
