/*
 * Carries one mute-all flag, written as isMuteAll and false by default.
 */
package com.cyvarel.ngbt.android.app.network.entity.chatappoitment

import com.fasterxml.jackson.annotation.JsonProperty

data class MuteAllData(
    @field:JsonProperty("isMuteAll")
    var isMuteAll: Boolean = false,
)
