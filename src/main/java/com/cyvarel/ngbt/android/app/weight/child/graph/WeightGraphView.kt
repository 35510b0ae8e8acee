/*
 * Receives from WeightGraphPresenter the records of the shown period to redraw.
 */
package com.cyvarel.ngbt.android.app.weight.child.graph

import com.hannesdorfmann.mosby.mvp.MvpView

interface WeightGraphView : MvpView {
    fun updateWeightGraph(data: WeightGraphData)
}
