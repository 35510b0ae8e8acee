package com.cyvarel.ngbt.android.app.weight.records

import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.weight.child.metrics.WeightMetricsData
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The pages of weight records, with the metrics above them and the result of editing a record.
 */
interface WeightRecordsView : MvpLceView<List<WeightEntity>> {
    fun setMetricsData(data: WeightMetricsData)
    fun onUpdateWeightRecordSuccess()
    fun onUpdateWeightRecordError()
}
