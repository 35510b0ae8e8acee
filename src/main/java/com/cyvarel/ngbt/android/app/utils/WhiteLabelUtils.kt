/*
 * Tells which white-label brand this build is from the build flavor name. Each brand check looks
 * for its key anywhere in the flavor, ignoring case. The two combined checks OR brand checks
 * together to turn features on.
 */
package com.cyvarel.ngbt.android.app.utils

import com.cyvarel.ngbt.android.app.BuildConfig

object WhiteLabelUtils {

    /**
     * True only when BuildConfig.FLAVOR has no characters; unlike the other checks, no substring
     * is involved.
     */
    @JvmStatic
    fun isVhpgo(): Boolean = BuildConfig.FLAVOR.isEmpty()

    @JvmStatic
    fun isOptifast(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("optifast")

    @JvmStatic
    fun isChaise(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("chaise")

    @JvmStatic
    fun isModulife(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("modulife")

    @JvmStatic
    fun isUnCraveRx(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("uncraverx")

    @JvmStatic
    fun isFFC(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("ffc")

    @JvmStatic
    fun isObalon(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("obalon")

    @JvmStatic
    fun isFertilligence(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("fertilligence")

    @JvmStatic
    fun isNeuropeak(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("neuropeak")

    @JvmStatic
    fun isGBG(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("gbg")

    @JvmStatic
    fun isHealthierWeight(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("hwuk")

    @JvmStatic
    fun isGoFurther(): Boolean = BuildConfig.FLAVOR.hasWhiteLabelPrefix("goFurtherHealth")

    /**
     * Only the healthier-weight and GBG brands send SalesForce statistics.
     */
    @JvmStatic
    fun isNeedSalesForceStatistics() = isHealthierWeight() || isGBG()

    /**
     * The onboarding tour is on for six brands and off for every other flavor.
     */
    @JvmStatic
    fun hasOnboardingTour() = isVhpgo() || isNeuropeak() || isGBG() || isHealthierWeight() || isGoFurther() || isModulife()

    /**
     * Despite the name, this is a substring test: a flavor such as "prodGBG" matches "gbg" just as
     * "gbgStaging" does.
     */
    @JvmStatic
    private fun String.hasWhiteLabelPrefix(wlPrefix: String): Boolean = contains(wlPrefix, true)

}
