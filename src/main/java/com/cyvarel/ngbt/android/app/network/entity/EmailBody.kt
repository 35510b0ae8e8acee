/*
 * Request body sending a possibly null new email under the key NewEmail.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class EmailBody(@JsonProperty("NewEmail") var email : String?)
