/*
 * Fragment that lists WeekActivityEntity items on the weekly screen by plugging into
 * BaseFitbitFragment. It injects itself through the application component, creates a WeekAdapter
 * for the rows, and takes its presenter from that same component.
 */
package com.cyvarel.ngbt.android.app.activity.fitbit.week

import com.cyvarel.ngbt.android.app.activity.fitbit.base.BaseFitbitFragment
import com.cyvarel.ngbt.android.app.activity.fitbit.week.adapter.WeekAdapter
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.WeekActivityEntity

class WeekFitbitFragment : BaseFitbitFragment<WeekActivityEntity, WeekFitbitView, WeekFitbitPresenter>(), WeekFitbitView {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createAdapter() = WeekAdapter()

    /**
     * The presenter comes from the same application component that injectDependencies uses.
     */
    override fun createPresenter() = VhpApplication.getAppComponents().presenterWeekFitbit()

}
