/*
 * Gives each screen-result purpose its own int request code, turns a returned code back into its
 * entry, and checks whether a result matches an entry and succeeded.
 */
package com.cyvarel.ngbt.android.app.navigation

import android.app.Activity.RESULT_OK

enum class ActivityRequestCode {
    UNDEFINED,
    EDIT_APPOINTMENT,
    RESCHEDULE_EVENT,
    ADD_NEW_APPOINTMENT,
    PHOTO_FROM_GALLERY,
    PHOTO_FROM_CAMERA,
    ADD_FOOD,
    EDIT_FOOD,
    NEW_CUSTOM_FOOD,
    BARCODE,
    PROFILING_GOALS,
    GOAL_MANAGEMENT,
    NEW_QUESTION,
    MY_ZONE_LINK_ACCOUNT,
    MEDIA_LIBRARY_FILTER,
    SELECT_FILES,
    CREATE_FILE;

    /**
     * The code is the ordinal plus 1000: EDIT_APPOINTMENT, at ordinal 1, gives 1001. Reordering or
     * inserting entries changes every later code.
     */
    val value: Int
        get() = ordinal + REQUEST_CODE_OFFSET

    fun isResultOk(requestCode: Int, resultCode: Int = RESULT_OK): Boolean {
        return resultCode == RESULT_OK && requestCode == this.value
    }

    companion object {
        private const val REQUEST_CODE_OFFSET = 1000

        @JvmStatic
        fun from(requestCode: Int): ActivityRequestCode {
            // Codes that match no entry fall back to UNDEFINED, which itself owns code 1000.
            return values().firstOrNull { it.value == requestCode } ?: UNDEFINED
        }
    }
}
