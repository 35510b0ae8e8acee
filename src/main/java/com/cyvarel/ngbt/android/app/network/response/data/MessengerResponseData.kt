/*
 * Extracts one Boolean flag from an untyped response list, and is Serializable under EXTRA_KEY.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import java.io.Serializable

class MessengerResponseData(responseData: List<Any>?) : Serializable {

    companion object {
        const val EXTRA_KEY = "MESSENGER_RESPONSE_DATA_EXTRA_KEY"
    }

    /**
     * The first Boolean element wins, and a null list or one without any Boolean gives true.
     */
    val isClientDetailsWasModified = (responseData?.firstOrNull { it is Boolean } as Boolean?) ?: true
}
