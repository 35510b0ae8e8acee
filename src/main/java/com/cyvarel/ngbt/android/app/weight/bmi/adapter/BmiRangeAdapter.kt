/*
 * Turns a list of BmiRangeData into rows by inflating item_bmi_info for every view type and giving
 * each view to BmiRangeViewHolder.
 */
package com.cyvarel.ngbt.android.app.weight.bmi.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter

class BmiRangeAdapter : BaseListAdapter<BmiRangeData, BmiRangeViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BmiRangeViewHolder(inflate(parent, R.layout.item_bmi_info))
}
