/*
 * Classifies the server's app version against the build's major, minor and patch numbers and the
 * stored skip state. checkVersion validates first, then compares with a fixed version string, and
 * only for a different version splits it into numbers to choose a hard, soft or no update.
 */
package com.cyvarel.ngbt.android.app.force.update

import com.cyvarel.ngbt.android.app.BuildConfig
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.validation.Validator

object VersionChecker {
    private const val VERSION_SPLITTER_REG_EXP = "\\."
    private const val MAX_SKIP_FORCE_UPDATE_COUNT = 3

    @JvmStatic
    fun checkVersion(version: String?, settings: SettingsPreference): VersionCheckResult =
        when {
            // Invalid input stops here, before getForceUpdateType indexes and parses the split
            // parts.
            version == null || !isValidVersion(version) -> VersionCheckResult.ERROR
            isDifferentVersions(version) -> getForceUpdateType(version, settings)
            else -> VersionCheckResult.NONE
        }

    @JvmStatic
    fun isValidVersion(version: String): Boolean = Validator.APP_VERSION.isValid(version)

    /**
     * An exact match with the fixed string means no update; any other text goes on to the numeric
     * comparison.
     */
    @JvmStatic
    fun isDifferentVersions(version: String): Boolean = "4.6.4.657" != version

    @JvmStatic
    fun getForceUpdateType(version: String, settings: SettingsPreference): VersionCheckResult {
        // Needs at least three numeric parts: fewer throws IndexOutOfBoundsException, a
        // non-numeric part NumberFormatException; a fourth part is ignored.
        val versions = version.split(VERSION_SPLITTER_REG_EXP.toRegex())
        val major = versions[0].toInt()
        val minor = versions[1].toInt()
        val patch = versions[2].toInt()

        return when {

            // A newer major or minor wins; failing that, a soft update skipped too often is also
            // forced.
            isForceUpdate(major, minor) || isEasyUpdateSkipExceeded(settings, version) -> VersionCheckResult.FORCE_UPDATE
            isEasyForceUpdate(major, minor, patch) -> VersionCheckResult.FORCE_UPDATE_EASY
            else -> VersionCheckResult.NONE
        }
    }

    @JvmStatic
    fun isForceUpdate(versionMajor: Int, versionMinor: Int): Boolean {
        // && binds tighter than ||: against a 4.6.x build, 5.0.0 or 4.7.0 is forced while 4.5.9 is
        // not.
        return versionMajor > BuildConfig.versionMajor || versionMinor > BuildConfig.versionMinor && versionMajor == BuildConfig.versionMajor
    }

    @JvmStatic
    fun isEasyUpdateSkipExceeded(settings: SettingsPreference, version: String): Boolean {
        // Example: three skips of 4.6.5, shown flag cleared, server still on 4.6.5 gives true.
        return settings.skipForceUpdateCount >= MAX_SKIP_FORCE_UPDATE_COUNT
                && !settings.isEasyUpdateShown
                && version == settings.lastSkippedVersion
    }

    @JvmStatic
    fun isEasyForceUpdate(versionMajor: Int, versionMinor: Int, versionPatch: Int): Boolean {
        // Only a higher patch within the same major and minor counts, such as 4.6.5 against a
        // 4.6.4 build.
        return versionPatch > BuildConfig.versionPatch
                && versionMajor == BuildConfig.versionMajor
                && versionMinor == BuildConfig.versionMinor
    }
}
