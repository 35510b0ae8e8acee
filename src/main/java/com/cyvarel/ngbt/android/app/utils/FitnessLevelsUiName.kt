/*
 * Lets a class holding a nullable list of fitness levels render them as one display string and
 * test whether any usable level is set.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType

interface FitnessLevelsUiName {

    var levels: List<FitnessLevelType>?

    fun getFitnessLevelsUiName(context: Context): String {
        // A null list yields String.EMPTY. A list holding beginner, intermediate and advanced
        // collapses to the ALL name; otherwise names are joined with ", " in list order,
        // duplicates kept.
        return levels?.let {
            when {
                it.contains(FitnessLevelType.BEGINNER) && it.contains(FitnessLevelType.INTERMEDIATE)
                        && it.contains(FitnessLevelType.ADVANCED) -> FitnessLevelType.ALL.getUiName(context)
                else -> it.joinToString(separator = ", ") { type -> type.getUiName(context) }
            }
        } ?: String.EMPTY
    }

    fun hasFitnessLevels(): Boolean {
        return levels?.let {
            // False for a null or empty list and for any list containing UNDEFINED, even alongside
            // real levels.
            it.isNotEmpty() && !it.contains(FitnessLevelType.UNDEFINED)
        } ?: false
    }
}
