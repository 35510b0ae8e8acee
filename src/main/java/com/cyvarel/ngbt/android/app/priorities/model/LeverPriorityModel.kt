/*
 * Holds one lever type with observable checked and limit-reached flags, which the adapter watches
 * and rewrites. The secondary constructor wraps a plain Boolean.
 */
package com.cyvarel.ngbt.android.app.priorities.model

import androidx.databinding.ObservableBoolean
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import com.cyvarel.ngbt.android.app.utils.CheckableObservableModel

data class LeverPriorityModel(
        val leverType: LeverType,
        override val isChecked: ObservableBoolean,
        val isCheckingLimitReached: ObservableBoolean = ObservableBoolean(false)
) : CheckableObservableModel<LeverPriorityModel> {

    constructor(leverType: LeverType, isChecked: Boolean = false) : this(leverType, ObservableBoolean(isChecked))
}
