/*
 * Pairs a nullable patient id with a mute flag named muted in JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity.chatappoitment

import com.fasterxml.jackson.annotation.JsonProperty

data class MuteData(
    @field:JsonProperty("patientId")
    var patientId: String?,
    @get:JsonProperty("muted")
    var isMuted: Boolean,
)
