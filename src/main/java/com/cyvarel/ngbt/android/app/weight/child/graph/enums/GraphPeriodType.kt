/*
 * Period choices keyed by a stored index; fromIndex maps an unknown index, such as 5, to MONTH.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph.enums

enum class GraphPeriodType(val index: Int) {
    WEEK(0), MONTH(1), YEAR(2);

    companion object {

        @JvmStatic
        fun fromIndex(index: Int): GraphPeriodType {
            return values().firstOrNull { it.index == index } ?: MONTH
        }

    }
}
