/*
 * Ways a consultation can be held.
 */
package com.cyvarel.ngbt.android.app.network.entity.appointment

enum class CommunicationType
{
    UNDEFINED,
    VIDEO_CHAT,
    PHONE_CALL,
    ALL;

    fun isPhoneCall(): Boolean
    {
        return this == PHONE_CALL
    }
}
