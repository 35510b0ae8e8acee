/*
 * Keeps the signed-in user's profile and per-user flags. The profile is saved through
 * BaseSecurePreference's secure helpers, and its id is saved as a plain string beside it so userId
 * can be read without decoding the profile. Most boolean queries derive from the decoded entity
 * and fall back to false when none is stored. setPackageAppointmentsAvailability turns a list of
 * package appointments into six group and individual flags per class type, which the has* queries
 * read back. The health-background popup flag lives in the long-lived store, keyed per user, so
 * clearPreferences leaves it intact.
 */
package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_ADDITIONAL_OPTION
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_GROUP_FITNESS
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_GROUP_NUTRITION
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_GROUP_OTHER
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_INDIVIDUAL_FITNESS
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_INDIVIDUAL_NUTRITION
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HAS_INDIVIDUAL_OTHER
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.HEALTH_BACKGROUND_POPUP_SHOWN_FOR_USER_ID
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.IS_MESSAGE_TO_RESTORE_SENT
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.IS_NEED_REDIRECT_HEALTH_BACKGROUND
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.IS_NEED_TO_SHOW_PROGRESS_TO_PROCEDURE_POPUP
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.IS_NEED_TO_SHOW_WEEKLY_CHAISE_POPUP
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.LONG_LIVE_USER_PREFERENCES
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.OFFERED_SURVEY_ID
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.USER_ENTITY_JSON
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.USER_ID
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.USER_PREFERENCES
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserPreference @Inject constructor(
    context: Context,
    jsonMapper: JsonMapper,
    cryptography: Cryptography
) : BaseSecurePreference(context, jsonMapper, cryptography) {

    /**
     * Both writes take the same argument, which keeps USER_ID in step with the stored profile. A
     * null entity is passed through to both writes.
     */
    fun saveEntity(userNetworkEntity: UserNetworkEntity?) {
        saveDataSecurely(USER_PREFERENCES, USER_ENTITY_JSON, userNetworkEntity)
        saveString(USER_PREFERENCES, USER_ID, userNetworkEntity?.id)
    }

    /**
     * Read from storage on every access through the getStringSecurely lambda. Nothing is cached
     * here, so each helper below that touches entity repeats the read and the mapping.
     */
    val entity: UserNetworkEntity?
        get() = readValueAsObject(
                USER_PREFERENCES,
                USER_ENTITY_JSON,
                UserNetworkEntity::class.java) { getStringSecurely(USER_PREFERENCES, USER_ENTITY_JSON) }

    /**
     * This and the following entity-based helpers map a missing profile to false, or to an empty
     * string for email and userFirstName. Before a profile is saved, or after clearPreferences,
     * they all report that fallback.
     */
    fun isNeedInformAboutRestorationSubscription() = entity?.isNeedInformAboutRestorationSubscription() ?: false

    fun isSubscriptionRestoredWhenTrialExpired() = entity?.isSubscriptionRestoredWhenTrialExpired ?: false

    fun isSubscriptionRestoredWhenTrialNotExpired() = entity?.isSubscriptionRestoredWhenTrialNotExpired ?: false

    fun isRecurringSubscriptionRestoredWhenTrialExpired() =
        entity?.isRecurringSubscriptionRestoredWhenTrialExpired ?: false

    fun isRecurringSubscriptionRestoredWhenTrialNotExpired() =
        entity?.isRecurringSubscriptionRestoredWhenTrialNotExpired ?: false

    fun isUserActive() = entity?.isActive ?: false

    fun isFitnessGroupClassAvailable() = entity?.isFitnessGroupClassesExist ?: false

    fun isRegistrationCompleted() = entity?.isRegistrationCompleted ?: false

    fun isIndividualAvailableDuringTrialPeriod() = entity?.isScheduleNewAppointmentEnabled ?: false

    val isMediaLibraryMyAppointmentsVisible get() = entity?.isMediaLibraryMyAppointmentsVisible ?: false

    val email: String
        get() = entity?.email ?: String.EMPTY

    /**
     * Taken from the plain USER_ID key rather than from entity. orEmpty turns a missing id into an
     * empty string.
     */
    val userId: String
        get() = getString(USER_PREFERENCES, USER_ID).orEmpty()

    val userFirstName: String
        get() = entity?.firstName ?: String.EMPTY

    /**
     * Resets all six group and individual flags first, so the result reflects only this list, and
     * an empty list leaves all six false. For example, one group FITNESS entry plus one individual
     * NUTRITION entry that is available by type sets hasGroupFitnessClasses and
     * hasIndividualNutritionAppointments, and the other four stay false. HAS_ADDITIONAL_OPTION is
     * not reset.
     */
    fun setPackageAppointmentsAvailability(appointmentEntities: List<PackageAppointmentEntity>) {
        clearAppointmentsAvailability()

        appointmentEntities.forEach { packageAppointmentEntity ->
            val appointmentType = packageAppointmentEntity.appointmentType

            // Group and support entries set their flag without the isAvailableByType check that
            // individual entries must pass. An entry matching both conditions sets both flags.
            if (appointmentType.isGroupOrSupport() || appointmentType.isAdditionalGroupOrSupport()) {
                saveAppointmentGroupAvailability(packageAppointmentEntity)
            }

            if (appointmentType.isIndividual() && packageAppointmentEntity.isAvailableByType()) {
                saveAppointmentIndividualAvailability(packageAppointmentEntity)
            }
        }
    }

    private fun clearAppointmentsAvailability() {
        saveOption(HAS_GROUP_NUTRITION, false)
        saveOption(HAS_GROUP_FITNESS, false)
        saveOption(HAS_GROUP_OTHER, false)

        saveOption(HAS_INDIVIDUAL_NUTRITION, false)
        saveOption(HAS_INDIVIDUAL_FITNESS, false)
        saveOption(HAS_INDIVIDUAL_OTHER, false)
    }

    private fun saveAppointmentGroupAvailability(packageAppointmentEntity: PackageAppointmentEntity) {
        // Only NUTRITION, FITNESS and OTHER set a flag. Any other class type is ignored, and the
        // flags stay as the reset left them.
        when (packageAppointmentEntity.appointmentType.classType) {
            ClassType.NUTRITION -> {
                saveOption(HAS_GROUP_NUTRITION, true)
            }
            ClassType.FITNESS -> {
                saveOption(HAS_GROUP_FITNESS, true)
            }
            ClassType.OTHER -> {
                saveOption(HAS_GROUP_OTHER, true)
            }
            else -> {
            }
        }
    }

    private fun saveAppointmentIndividualAvailability(packageAppointmentEntity: PackageAppointmentEntity) {
        when (packageAppointmentEntity.appointmentType.classType) {
            ClassType.NUTRITION -> saveOption(HAS_INDIVIDUAL_NUTRITION, true)
            ClassType.FITNESS -> saveOption(HAS_INDIVIDUAL_FITNESS, true)
            ClassType.OTHER -> saveOption(HAS_INDIVIDUAL_OTHER, true)
            else -> {
            }
        }
    }

    /**
     * Changed only by setHasAdditional or by clearing USER_PREFERENCES. Availability updates never
     * touch it.
     */
    fun hasAdditional() = hasOption(HAS_ADDITIONAL_OPTION)

    fun setHasAdditional(isHasAdditional: Boolean) = saveOption(HAS_ADDITIONAL_OPTION, isHasAdditional)


    // Group class availability; support classes are saved as group classes
    val isGroupClassAvailable get() =
        hasGroupNutritionClasses() || hasGroupFitnessClasses() || hasGroupOtherClasses()

    // Individual appointments availability
    fun hasIndividualAppointments() =
        hasIndividualNutritionAppointments() || hasIndividualFitnessAppointments() || hasIndividualOtherAppointments()


    fun hasGroupNutritionClasses() = hasOption(HAS_GROUP_NUTRITION)

    fun hasGroupFitnessClasses() = hasOption(HAS_GROUP_FITNESS)

    fun hasGroupOtherClasses() = hasOption(HAS_GROUP_OTHER)

    fun hasIndividualNutritionAppointments() = hasOption(HAS_INDIVIDUAL_NUTRITION)

    fun hasIndividualFitnessAppointments() = hasOption(HAS_INDIVIDUAL_FITNESS)

    fun hasIndividualOtherAppointments() = hasOption(HAS_INDIVIDUAL_OTHER)

    fun isTrialRestorationInstructionSent(): Boolean {
        return getBoolean(USER_PREFERENCES, IS_MESSAGE_TO_RESTORE_SENT, false)
    }

    fun saveTrialRestorationInstructionSent(isMessageSent: Boolean) {
        saveBoolean(USER_PREFERENCES, IS_MESSAGE_TO_RESTORE_SENT, isMessageSent)
    }

    /**
     * Every option flag lives in USER_PREFERENCES and reads false when absent.
     */
    private fun hasOption(key: String, defaultValue: Boolean = false): Boolean {
        return getBoolean(USER_PREFERENCES, key, defaultValue)
    }

    private fun saveOption(key: String, value: Boolean) {
        saveBoolean(USER_PREFERENCES, key, value)
    }

    /**
     * The key is the constant text plus the current userId, giving each user on the device their
     * own flag. It is kept in LONG_LIVE_USER_PREFERENCES, so clearPreferences does not reset it.
     */
    val isHealthBackgroundPopupShown: Boolean
        get() {
            val popupShowKey = HEALTH_BACKGROUND_POPUP_SHOWN_FOR_USER_ID + userId
            return getBoolean(LONG_LIVE_USER_PREFERENCES, popupShowKey, false)
        }

    fun setHealthBackgroundPopupShown(isShown: Boolean) {
        val popupShowKey = HEALTH_BACKGROUND_POPUP_SHOWN_FOR_USER_ID + userId
        saveBoolean(LONG_LIVE_USER_PREFERENCES, popupShowKey, isShown)
    }

    fun isNeedToRedirectToHealthBackground(): Boolean {
        // The local flag defaults to true, so it blocks the redirect only after being saved as
        // false. The result also needs the stored entity to request the redirect, so with no
        // entity it is false.
        val currentValue = getBoolean(USER_PREFERENCES, IS_NEED_REDIRECT_HEALTH_BACKGROUND, true)
        return entity?.isNeedToRedirectToHealthBackground == true && currentValue
    }

    fun saveNeedToRedirectToHealthBackground(isNeedToRedirect: Boolean) {
        saveBoolean(USER_PREFERENCES, IS_NEED_REDIRECT_HEALTH_BACKGROUND, isNeedToRedirect)
    }

    /**
     * Returns 0 when no survey id has been saved.
     */
    fun getSavedOfferedSurveyId(): Int {
        return getInt(USER_PREFERENCES, OFFERED_SURVEY_ID, 0)
    }

    fun saveOfferedSurveyId(surveyId: Int) {
        saveInt(USER_PREFERENCES, OFFERED_SURVEY_ID, surveyId)
    }

    fun clearPreferences() {
        clearPreferences(USER_PREFERENCES)
    }

    fun saveIsShowWeeklyChaisePopupReminder(isNeedToShow: Boolean) {
        saveBoolean(USER_PREFERENCES, IS_NEED_TO_SHOW_WEEKLY_CHAISE_POPUP, isNeedToShow)
    }

    fun getIsNeedToShowWeeklyPopupReminder(): Boolean {
        return getBoolean(USER_PREFERENCES, IS_NEED_TO_SHOW_WEEKLY_CHAISE_POPUP, false)
    }

    /**
     * Saved as the string "true" or "false" rather than as a boolean, so the getter can tell
     * "never saved" (null) apart from false.
     */
    fun saveIsShowProgressToProcedurePopup(isNeedToShow: Boolean) {
        saveString(USER_PREFERENCES, IS_NEED_TO_SHOW_PROGRESS_TO_PROCEDURE_POPUP, isNeedToShow.toString())
    }

    /**
     * A missing key gives null. Otherwise toBoolean returns true only for "true", ignoring case.
     */
    val isShowProgressToProcedurePopup: Boolean?
        get() = getString(USER_PREFERENCES, IS_NEED_TO_SHOW_PROGRESS_TO_PROCEDURE_POPUP)?.toBoolean()
}
