/*
 * One day's time window together with the consultants offered for it.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.IdEntity

class Day : IdEntity() {
    /**
     * Null until Jackson or a caller sets it.
     */
    @JsonProperty("DateRange")
    var dateRange: DateRange? = null
    @JsonProperty("Consultants")
    var consultantList: List<ConsultantEntity> = listOf()
}
