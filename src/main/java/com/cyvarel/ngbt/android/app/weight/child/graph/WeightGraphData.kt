/*
 * Bundles the inputs for one chart redraw: weight entries, selected date, period and weight mode;
 * only data is var, so its list can be replaced.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph

import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphWeightType
import java.util.Calendar

data class WeightGraphData(
    var data: List<WeightEntity>,
    val selectedDate: Calendar,
    val periodType: GraphPeriodType,
    val weightType: GraphWeightType
)
