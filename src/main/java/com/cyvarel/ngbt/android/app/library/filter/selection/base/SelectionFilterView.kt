/*
 * Contract the selection filter presenter relies on to read filter state and show counts.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection.base

import com.hannesdorfmann.mosby.mvp.MvpView

interface SelectionFilterView : MvpView {

    val isFilterClear: Boolean

    fun setResultsToView(resultsCount: Int)
}
