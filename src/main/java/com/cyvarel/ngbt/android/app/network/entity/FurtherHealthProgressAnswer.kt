/*
 * Pairs an answer id with its checked state; the getter annotation keeps the JSON name IsChecked.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class FurtherHealthProgressAnswer(
        @field:JsonProperty("Id")
        val id: Int,
        @get:JsonProperty("IsChecked")
        val isChecked: Boolean)
