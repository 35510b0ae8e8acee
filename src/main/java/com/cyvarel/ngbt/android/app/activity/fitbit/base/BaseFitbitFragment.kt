package com.cyvarel.ngbt.android.app.activity.fitbit.base

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment

/**
 * A list of the patient's Fitbit data (today's or the week's), loaded by its presenter whenever
 * the list is (re)loaded.
 */
abstract class BaseFitbitFragment<M : Any, V : BaseFitbitView<M>, P : BaseFitbitPresenter<V>> :
    BaseMvpLceListFragment<M, V, P>() {

    override fun getLayoutRes(): Int = R.layout.fragment_fitbit_lce

    override fun loadData(pullToRefresh: Boolean) {
        presenter.getPatientActivities(pullToRefresh)
    }
}
