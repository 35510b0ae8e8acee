/*
 * Extends the base overview with levers and a tip of the day, both read from the same response
 * list after the base constructor has run.
 */
package com.cyvarel.ngbt.android.app.network.response.data.overview

import com.cyvarel.ngbt.android.app.network.entity.TipOfTheDayEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverEntity

class FertilligenceOverviewResponseData : BaseOverviewResponseData {

    val levers: List<LeverEntity>?
    val tipOfTheDay: TipOfTheDayEntity?

    constructor(responseData: List<*>?) : super(responseData) {
        // Matches the first nested list starting with a LeverEntity; empty lists never match.
        val levers = responseData?.firstOrNull {
            it is List<*> && it.firstOrNull() is LeverEntity
        }
        this.levers = levers as? List<LeverEntity>
        this.tipOfTheDay = responseData?.filterIsInstance<TipOfTheDayEntity>()?.firstOrNull()
    }

}
