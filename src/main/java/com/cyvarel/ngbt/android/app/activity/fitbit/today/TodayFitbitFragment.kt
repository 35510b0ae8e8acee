/*
 * Fragment for the today activity screen that plugs concrete pieces into BaseFitbitFragment. Its
 * presenter comes from the application component, its dependencies are injected through that same
 * component, and its list rows are drawn by a new TodayAdapter.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.today

import com.cyvarel.ngbt.android.app.activity.fitbit.base.BaseFitbitFragment
import com.cyvarel.ngbt.android.app.activity.fitbit.today.adapter.TodayAdapter
import com.cyvarel.ngbt.android.app.activity.fitbit.today.model.FitbitActivityModel
import com.cyvarel.ngbt.android.app.app.VhpApplication

class TodayFitbitFragment : BaseFitbitFragment<FitbitActivityModel, TodayFitbitView, TodayFitbitPresenter>(), TodayFitbitView {

    override fun createPresenter(): TodayFitbitPresenter = VhpApplication.getAppComponents().presenterTodayFitbit()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createAdapter() = TodayAdapter()

}
