package com.cyvarel.ngbt.android.app.healthbackground.adapter

import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel

/**
 * Told when a radio option was checked, so that the other options of its answer are unchecked.
 */
interface AnswersRadioItemClickListener {
    fun onRadioItemClick(item: AnswerItemViewModel)
}
