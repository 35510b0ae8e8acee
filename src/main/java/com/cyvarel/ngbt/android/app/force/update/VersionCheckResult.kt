/*
 * Outcomes of a version check that ForceUpdateManager routes to listener calls.
 */
package com.cyvarel.ngbt.android.app.force.update

enum class VersionCheckResult {
    NONE,
    FORCE_UPDATE,
    FORCE_UPDATE_EASY,
    ERROR
}
