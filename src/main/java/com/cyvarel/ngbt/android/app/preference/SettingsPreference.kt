/*
 * Keeps app-level state in three stores: version prompts (skip count, skipped version, easy-update
 * flag), general app flags (access-denied skip, registration and settings flags), and branch
 * redirect targets plus a recipe id. Every accessor goes through a BasePreference helper that
 * takes a store name and a key, and the keys stay private to this class. clearPreferences and
 * clearVersionPreference each wipe exactly one store. Nothing in this class clears
 * BRANCH_PREFERENCES, so its values persist until they are overwritten.
 */
package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsPreference @Inject constructor(
    context: Context,
    jsonMapper: JsonMapper
) : BasePreference(context, jsonMapper) {

    companion object {
        private const val APP_PREFERENCES = "APP_PREFERENCES"
        private const val SKIPPED_VERSION = "SKIPPED_VERSION"
        private const val VERSION_PREFERENCES = "VERSION_PREFERENCES"
        private const val IS_EASY_FORCE_UPDATE_SHOWN = "IS_EASY_FORCE_UPDATE_SHOWN"
        private const val SKIP_FORCE_UPDATE = "SKIP_FORCE_UPDATE"

        private const val BRANCH_PREFERENCES = "BRANCH_PREFERENCES"
        private const val REDIRECT_TO_STEPS = "REDIRECT_TO_STEPS"
        private const val REDIRECT_TO_MESSENGER = "REDIRECT_TO_MESSENGER"
        private const val RECIPE_ID = "RECIPE_ID"

        private const val IS_ACCESS_DENIED_MESSAGE_SKIPPED = "IS_ACCESS_DENIED_MESSAGE_SKIPPED"
        private const val IS_IN_REGISTRATION = "IS_IN_REGISTRATION"
        private const val IS_IN_SETTINGS = "IS_IN_SETTINGS"
    }

    /**
     * Reads 0 when nothing was saved. There is no increment helper, so a caller must read the
     * value, add to it and assign the result back.
     */
    var skipForceUpdateCount: Int
        get() = getInt(VERSION_PREFERENCES, SKIP_FORCE_UPDATE, 0)
        set(skipForceUpdateCount) = saveInt(VERSION_PREFERENCES, SKIP_FORCE_UPDATE, skipForceUpdateCount)

    fun setSkippedVersion(version: String) = saveString(VERSION_PREFERENCES, SKIPPED_VERSION, version)

    /**
     * The !! depends on getString returning the supplied EMPTY default, rather than null, when no
     * version was skipped.
     */
    val lastSkippedVersion: String
        get() = getString(VERSION_PREFERENCES, SKIPPED_VERSION, String.EMPTY)!!

    fun setEasyForceUpdateShown(isShown: Boolean) = saveBoolean(VERSION_PREFERENCES, IS_EASY_FORCE_UPDATE_SHOWN, isShown)

    val isEasyUpdateShown: Boolean
        get() = getBoolean(VERSION_PREFERENCES, IS_EASY_FORCE_UPDATE_SHOWN, false)

    /**
     * Clears only APP_PREFERENCES. The skip count, the skipped version and the branch redirects
     * keep their values.
     */
    fun clearPreferences() {
        clearPreferences(APP_PREFERENCES)
    }

    /**
     * Resetting this store zeroes skipForceUpdateCount and clears both the skipped version and the
     * easy-update flag at once.
     */
    fun clearVersionPreference() {
        clearPreferences(VERSION_PREFERENCES)
    }

    fun isAccessDeniedSkipped() = getBoolean(APP_PREFERENCES, IS_ACCESS_DENIED_MESSAGE_SKIPPED, false)

    fun setAccessDeniedSkipped(isSkipped: Boolean) = saveBoolean(APP_PREFERENCES, IS_ACCESS_DENIED_MESSAGE_SKIPPED, isSkipped)

    var isInRegistration: Boolean
        get() = getBoolean(APP_PREFERENCES, IS_IN_REGISTRATION, false)
        set(isInRegistration) = saveBoolean(APP_PREFERENCES, IS_IN_REGISTRATION, isInRegistration)

    var isInSettings: Boolean
        get() = getBoolean(APP_PREFERENCES, IS_IN_SETTINGS, false)
        set(isInSettings) = saveBoolean(APP_PREFERENCES, IS_IN_SETTINGS, isInSettings)


    //Branch module
    fun isNeedRedirectToSteps() = getBoolean(BRANCH_PREFERENCES, REDIRECT_TO_STEPS, false)

    fun setNeedRedirectToSteps(value: Boolean) = saveBoolean(BRANCH_PREFERENCES, REDIRECT_TO_STEPS, value)

    fun isNeedRedirectToMessenger() = getBoolean(BRANCH_PREFERENCES, REDIRECT_TO_MESSENGER, false)

    fun setNeedRedirectToMessenger(value: Boolean) = saveBoolean(BRANCH_PREFERENCES, REDIRECT_TO_MESSENGER, value)


    /**
     * Unlike lastSkippedVersion, the default here is null, so a missing recipe reads as null.
     * Assigning null hands null to saveString.
     */
    var recipeId: String?
        get() = getString(BRANCH_PREFERENCES, RECIPE_ID, null)
        set(value) = saveString(BRANCH_PREFERENCES, RECIPE_ID, value)
}
