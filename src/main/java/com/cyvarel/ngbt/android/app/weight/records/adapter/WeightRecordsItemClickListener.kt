/*
 * Told which weight record's edit control the user tapped in the list.
 */
package com.cyvarel.ngbt.android.app.weight.records.adapter

import com.cyvarel.ngbt.android.app.network.entity.WeightEntity

interface WeightRecordsItemClickListener {
    fun onEditRecordClick(item: WeightEntity)
}
