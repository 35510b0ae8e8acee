/*
 * Fitness media list. It extends the base request with the duration types, level types and focus
 * items from the sticky FitnessFilterEvent. With no sticky event posted, the base request is used
 * unchanged.
 */
package com.cyvarel.ngbt.android.app.library.list

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.FitnessFilterEvent
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import de.greenrobot.event.EventBus

/**
 * Fitness videos, filtered by duration, level and focus.
 */
class FitnessListFragment : BaseMediaListFragment() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()
        filterEvent?.let {
            requestData.durationTypes = it.durationTypes
            requestData.levelTypes = it.levelTypes
            requestData.addFilterItems(it.focusItems)
        }
        return requestData
    }

    /**
     * Read from the EventBus on every access, so the latest sticky event from the filter's Apply
     * is used. It is null until one is posted.
     */
    override val filterEvent: FitnessFilterEvent?
        get() = EventBus.getDefault().getStickyEvent(FitnessFilterEvent::class.java)
}
