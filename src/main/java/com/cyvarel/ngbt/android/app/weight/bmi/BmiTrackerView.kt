package com.cyvarel.ngbt.android.app.weight.bmi

import com.cyvarel.ngbt.android.app.network.entity.BmiEntity
import com.cyvarel.ngbt.android.app.weight.bmi.adapter.BmiRangeData
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The BMI screen: the user's BMI data and the table of BMI ranges.
 */
interface BmiTrackerView : MvpLceView<BmiEntity> {
    fun setBmiRangeData(bmiRangeDataList: List<BmiRangeData>)
}
