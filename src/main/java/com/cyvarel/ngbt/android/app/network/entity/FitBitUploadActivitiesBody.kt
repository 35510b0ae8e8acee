/*
 * Request body toggling activity uploads; @get puts the annotation on the getter so Jackson writes
 * the UploadActivities key.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class FitBitUploadActivitiesBody(@get:JsonProperty("UploadActivities") var isUploadActivities: Boolean)
