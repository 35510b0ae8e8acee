package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The languages the media library offers the user.
 */
class LanguagesEntity {
    @JsonProperty("Languages")
    var languages: List<Language> = emptyList()
}
