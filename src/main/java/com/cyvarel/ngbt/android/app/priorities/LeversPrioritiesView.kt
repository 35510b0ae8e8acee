/*
 * Loading-content-error view for a list of LeverPriorityModel, plus an error shown when updating
 * primary levers fails.
 */
package com.cyvarel.ngbt.android.app.priorities

import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface LeversPrioritiesView : MvpLceView<List<LeverPriorityModel>> {

    fun showUpdatePrimaryLeversError()
}
