/*
 * Sets up the multi-select appointments filter list. It fixes the media type to MY_APPOINTMENTS
 * and gets its AppointmentsFilterPresenter from the application component, leaving list display
 * and selection to FilterListFragment.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.appointments

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListFragment
import com.cyvarel.ngbt.android.app.library.filter.model.IndividualFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

class AppointmentsFilterFragment :
    FilterListFragment<IndividualFilterItem, BaseFilterLceView<IndividualFilterItem>, AppointmentsFilterPresenter>() {

    /**
     * False lets the user tick several appointment types at once.
     */
    override val isSingleSelected: Boolean = false

    override val mediaType: MediaType = MediaType.MY_APPOINTMENTS

    override fun createPresenter(): AppointmentsFilterPresenter {
        return VhpApplication.getAppComponents().appointmentsFilterPresenter()
    }
}
