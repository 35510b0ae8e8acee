/*
 * Carries the lists and settings block read from the Countries, TimeZones, Settings and States
 * keys; each field stays null when its key is missing from the JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class PatientSettings : Serializable {
    @JsonProperty("Countries")
    var countryList: List<Country>? = null

    @JsonProperty("TimeZones")
    var timeZoneList: List<TimeZoneEntity>? = null

    @JsonProperty("Settings")
    var settings: SettingsEntity? = null

    @JsonProperty("States")
    var stateList: List<StateEntity>? = null
}
