package com.cyvarel.ngbt.android.app.levers.tracking.all.adapter

import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType

/**
 * Told when the user changes the answers of a lever's question.
 */
interface AllLeversTrackingItemClickListener {

    fun onQuestionAnswersClicked(leverType: LeverType, question: LeverQuestionEntity)
}
