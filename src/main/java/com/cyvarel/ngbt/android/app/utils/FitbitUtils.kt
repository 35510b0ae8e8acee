/*
 * Keeps a settings object's step source and scales type consistent with its Fitbit upload flag,
 * changing the passed object in place.
 */
package com.cyvarel.ngbt.android.app.utils

import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import kotlin.jvm.JvmStatic

object FitbitUtils {

    @JvmStatic
    fun updateSettings(settings: SettingsEntity) {
        // With upload on, both fields are forced to Fitbit, overwriting any other choice.
        if (settings.isUploadFitbitActivities) {
            settings.stepsSource = StepsSourceType.FIT_BIT_PEDOMETER
            settings.scalesType = ScalesType.FITBIT
        } else {
            // With upload off, each field resets to NONE only if it currently is Fitbit; e.g.
            // another step source is left as is.
            if (settings.stepsSource == StepsSourceType.FIT_BIT_PEDOMETER) {
                settings.stepsSource = StepsSourceType.NONE
            }

            if (settings.scalesType == ScalesType.FITBIT) {
                settings.scalesType = ScalesType.NONE
            }
        }
    }
}
