/*
 * Told whether saving a weight worked; on success it also gets the weight's source type.
 */
package com.cyvarel.ngbt.android.app.weight.child.update

import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.hannesdorfmann.mosby.mvp.MvpView

interface UpdateWeightView : MvpView {
    fun updateWeightSuccess(weightSourceType: WeightSourceType)
    fun updateWeightError()
}
