/*
 * Wraps a single termsVersion Int for Jackson under the JSON key termsVersion.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel.registration

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationStepTreeRequest(@JsonProperty("termsVersion") val termsVersion: Int)
