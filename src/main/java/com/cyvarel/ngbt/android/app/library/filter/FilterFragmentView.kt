/*
 * View contract for the filter screen: set the results count and show or hide its banner, animated
 * by default.
 */
package com.cyvarel.ngbt.android.app.library.filter

import com.hannesdorfmann.mosby.mvp.MvpView

interface FilterFragmentView : MvpView {
    fun setResultsToView(resultsCount: Int)
    fun setResultsToViewVisible(isVisible: Boolean, isAnimated: Boolean = true)
}
