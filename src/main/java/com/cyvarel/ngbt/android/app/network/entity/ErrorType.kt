package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * The codes of the server's error answers ("error.code", or "error" of a token answer), each with
 * the text the user reads.
 */
enum class ErrorType(private val stringId: Int) : UiName {
    INCORRECT_PASSWORD(R.string.error_type_incorrect_password),
    SUBSCRIPTION_CANCELLED(R.string.error_type_subscription_cancelled),
    INVALID_WHITELABEL(R.string.error_type_invalid_whitelabel),
    SECOND_DEVICE_LOGIN(R.string.error_type_second_device_login),
    OLD_VERSION(R.string.error_type_old_version),
    MODULIFE_GOALS_NOT_FOUND(R.string.error_type_goals_not_found),
    APP_SWICHED_TO_CALL(R.string.error_type_app_switched_to_call),
    STREAMING_EXCEPTION(R.string.error_type_streaming_exception),
    NO_APPOINTMENT(R.string.error_type_no_appointment);

    override fun getUiName(context: Context): String = context.getString(stringId)
}
