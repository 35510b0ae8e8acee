package com.cyvarel.ngbt.android.app.diary.stats.details

import com.cyvarel.ngbt.android.app.utils.StringUtils

/**
 * index must match the tab position in StatsDetailTabFragment, because page changes are mapped
 * back through fromIndex.
 */
enum class StatsDetailPeriodType(val index: Int) {
    DAY(0),
    WEEK(1);

    /**
     * Used for display, e.g. WEEK becomes its camel-cased form.
     */
    override fun toString() = StringUtils.toCamelCase(name)

    companion object {
        const val EXTRA_KEY = "STATS_DETAIL_PERIOD_TYPE_EXTRA_KEY"
        /**
         * Returns the [StatsDetailPeriodType] for the given index
         * or the [StatsDetailPeriodType.DAY] if the index was not found in the enum.
         *
         * @param index the index
         * @return the [StatsDetailPeriodType]
         */
        @JvmStatic
        fun fromIndex(index: Int): StatsDetailPeriodType {
            // Unknown indexes fall back to DAY, so an extra tab added without its own enum value
            // behaves as daily.
            return values().firstOrNull { statsDetailPeriodType -> statsDetailPeriodType.index == index } ?: DAY
        }
    }
}
