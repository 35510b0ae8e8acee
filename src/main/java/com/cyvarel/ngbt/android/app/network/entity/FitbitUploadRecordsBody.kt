/*
 * Request body toggling weight uploads, written under the UploadWeights key through the getter
 * annotation.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class FitbitUploadRecordsBody(@get:JsonProperty("UploadWeights") var isUploadWeights: Boolean)
