/*
 * JSON request body for a procedure choice, its date and a date state; the procedure and the date
 * are written by the named custom serializers instead of Jackson's defaults.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.cyvarel.ngbt.android.app.utils.json.LocalDateJsonSerializer
import com.cyvarel.ngbt.android.app.utils.json.ProcedureKeyJsonSerializer
import java.util.Date

/**
 * All three fields are nullable but have no defaults, so callers must pass each one, even if it is
 * null.
 */
data class ProcedureBody(
    @JsonProperty("ProcedureId")
    @JsonSerialize(using = ProcedureKeyJsonSerializer::class)
    var procedureId: Procedure?,
    @JsonProperty("ProcedureDate")
    @JsonSerialize(using = LocalDateJsonSerializer::class)
    var procedureDate: Date?,
    @JsonProperty("DateOfProcedureState")
    var dateOfProcedureState: DateOfProcedureStatesType?
)
