/*
 * An LCE view of health background category groups, with a progress display, told whether saving
 * succeeded.
 */
package com.cyvarel.ngbt.android.app.healthbackground

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.healthbackground.model.CategoryGroupViewModel
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

interface HealthBackgroundView : MvpLceView<List<CategoryGroupViewModel>>, ProgressView {
    fun onSaveResult(isSuccess: Boolean)
}
