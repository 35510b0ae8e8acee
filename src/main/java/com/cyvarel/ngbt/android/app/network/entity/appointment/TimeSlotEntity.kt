/*
 * Holds one time slot mapped to JSON, with start and end read and written as UTC strings in the
 * given pattern. As a spinner item it offers start as the entity and an hour-minute key as the id,
 * and that key alone decides equality and hashing.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.BaseEntity
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class TimeSlotEntity(
    @field:JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    )
    @field:JsonProperty("Start")
    var start: Date,
    @field:JsonFormat(
        shape = JsonFormat.Shape.STRING,
        pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ",
        locale = "en_US",
        timezone = "UTC"
    )
    @field:JsonProperty("End")
    var end: Date,
    @field:JsonProperty("GroupClassId")
    var groupClassId: Int? = null,
    @field:JsonProperty("Description")
    var description: String? = null,
    @field:JsonProperty("AvailableSpots")
    var availableSpots: Int? = null,
    @field:JsonProperty("Consultants")
    var consultantList: List<ConsultantEntity> = emptyList()
) : BaseEntity(), Serializable,
    SpinnerItem<Date> {

    /**
     * Sets start and end both to the moment of creation, so an empty instance still has non-null
     * dates.
     */
    constructor() : this(start = Date(), end = Date())

    /**
     * Hour and minute of start in the device time zone, with the minute padded to two digits, so
     * 9:05 gives "905".
     * It is computed once, on first use.
     */
    private val timeSlotItemId: String by lazy {
        // Uses the default time zone, so the key for one instant can differ between devices.
        val calendar = Calendar.getInstance().apply {
            time = this@TimeSlotEntity.start
        }
        "${calendar[Calendar.HOUR_OF_DAY]}${calendar[Calendar.MINUTE].toString().padStart(2, '0')}"
    }

    override fun getItemId(): String = timeSlotItemId

    override fun getEntity(): Date = start

    /**
     * Only the hour and minute of start count: a 9:05 slot on one day equals a 9:05 slot on
     * another, whatever their end, spots or consultants.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is TimeSlotEntity)
            false
        else
            timeSlotItemId == other.timeSlotItemId

    }
    override fun hashCode(): Int {
        return timeSlotItemId.hashCode()
    }
}
