/*
 * Holds the store names and keys that the preference classes pass to their read and write helpers.
 * USER_PREFERENCES and LONG_LIVE_USER_PREFERENCES are used as store names, and the other shown
 * entries are used as keys inside a store. Reads look up the stored text, not the constant's name,
 * so changing a value makes data saved under the old text unreadable.
 */
package com.cyvarel.ngbt.android.app.preference

object PreferenceConstants {
    const val PATIENT_ENTITY_JSON = "PATIENT_ENTITY_JSON"

    const val PATIENT_SETTINGS_ENTITY_JSON = "PATIENT_SETTINGS_ENTITY_JSON"

    const val PEDOMETER_PREFERENCES = "PEDOMETER_PREFERENCES"
    const val PEDOMETER_CURRENT_USER_ID = "PEDOMETER_CURRENT_USER_ID"
    const val PEDOMETER_CURRENT_HOUR = "PEDOMETER_CURRENT_HOUR"
    const val PEDOMETER_CURRENT_STEPS = "PEDOMETER_CURRENT_STEPS"
    const val PEDOMETER_SERVICE_CANCELED = "PEDOMETER_SERVICE_CANCELED"

    const val SETTINGS_ENTITY_JSON = "SETTINGS_ENTITY_JSON"
    const val SETTINGS_STEPS_SOURCE = "SETTINGS_STEPS_SOURCE"
    const val MEASUREMENT_UNIT_TYPE = "MEASUREMENT_UNIT_TYPE"

    const val RECIPE_ID = "RECIPE_ID"

    /**
     * These two name separate stores. UserPreference.clearPreferences wipes only USER_PREFERENCES,
     * so anything kept in the long-lived store survives it.
     */
    const val USER_PREFERENCES = "USER_PREFERENCES"
    const val LONG_LIVE_USER_PREFERENCES = "LONG_LIVE_USER_PREFERENCES"
    const val USER_ENTITY_JSON = "USER_ENTITY_JSON"
    const val USER_ID = "USER_ID"
    const val IS_MESSAGE_TO_RESTORE_SENT = "IS_MESSAGE_TO_RESTORE_SENT"
    const val HAS_ADDITIONAL_OPTION = "HAS_ADDITIONAL_OPTION"
    const val HAS_GROUP_NUTRITION = "HAS_GROUP_NUTRITION"
    const val HAS_GROUP_FITNESS = "HAS_GROUP_FITNESS"
    const val HAS_GROUP_OTHER = "HAS_GROUP_OTHER"
    const val HAS_INDIVIDUAL_NUTRITION = "HAS_INDIVIDUAL_NUTRITION"
    const val HAS_INDIVIDUAL_FITNESS = "HAS_INDIVIDUAL_FITNESS"
    const val HAS_INDIVIDUAL_OTHER = "HAS_INDIVIDUAL_OTHER"
    /**
     * The text differs from the constant name. UserPreference appends the user id to it, so id
     * "42" gives the key "EATING_HABITS_POPUP_SHOWN_FOR_USER42".
     */
    const val HEALTH_BACKGROUND_POPUP_SHOWN_FOR_USER_ID = "EATING_HABITS_POPUP_SHOWN_FOR_USER"
    const val IS_NEED_REDIRECT_HEALTH_BACKGROUND = "IS_NEED_REDIRECT_HEALTH_BACKGROUND"
    const val OFFERED_SURVEY_ID = "OFFERED_SURVEY_ID"

    const val IS_NEED_TO_SHOW_WEEKLY_CHAISE_POPUP = "IS_NEED_TO_SHOW_WEEKLY_CHAISE_POPUP"
    const val IS_NEED_TO_SHOW_PROGRESS_TO_PROCEDURE_POPUP = "IS_NEED_TO_SHOW_PROGRESS_TO_PROCEDURE_POPUP"
}
