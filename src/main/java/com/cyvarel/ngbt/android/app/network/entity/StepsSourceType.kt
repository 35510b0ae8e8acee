package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Enum which describes all the supported steps source
 *
 * This enum implements UiName which forces its users the provide a context and a UI name
 *
 * @See [UiName] for more information
 *
 * @param stringId R.string id which contains the translation of the current entry
 */
enum class StepsSourceType(private val stringId: Int) : UiName {
    /**
     * Constant names pass through StringUtils.toCamelCase for JSON, so renaming one changes the
     * serialized value sent and expected by the server.
     */
    NONE(R.string.steps_source_type_none),
    FIT_BIT_PEDOMETER(R.string.steps_source_type_fitbit),
    MOBILE_PEDOMETER(R.string.steps_source_type_phone);

    /**
     * Method which returns the UI name of the current instance.
     *
     * @see [UiName.getUiName]
     */
    override fun getUiName(context: Context): String = context.getString(stringId)

    /**
     * Method which return the enum as camel case format
     *
     * This has also a serialization purpose.
     *
     * @see [StringUtils.toCamelCase]
     */
    @JsonValue
    override fun toString() = StringUtils.toCamelCase(this.name)

    /**
     * The list order drives how the sources are offered, with NONE always first.
     */
    companion object {

        /**
         * Method which returns a list of supported steps source
         *
         * Please note that this list could change according
         * to several factors like the presence of pedometer sensor
         * on the current device.
         *
         * @param context
         */
        @JvmStatic
        fun getAvailableStepsSourceType(context: Context): List<StepsSourceType> {
            // NONE and FIT_BIT_PEDOMETER are always offered because they need no sensor on this
            // device.
            val result = arrayListOf<StepsSourceType>(NONE, FIT_BIT_PEDOMETER)

            // MOBILE_PEDOMETER is added only when the device has a step counter sensor, so callers
            // must not assume it is present.
            if (PedometerUtils.hasStepCounterSensor(context)) {
                result.add(MOBILE_PEDOMETER)
            }
            return result
        }
    }
}
