/*
 * Selects which dimension resources the chart line widths and text sizes use.
 */
package com.cyvarel.ngbt.android.app.goals.chart

enum class GoalChartSizeType {
    SMALL,
    MEDIUM,
    LARGE
}
