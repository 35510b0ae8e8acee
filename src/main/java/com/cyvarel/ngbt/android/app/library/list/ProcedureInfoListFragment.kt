/*
 * Procedure info media list. The request is the base request plus the focus items of the sticky
 * ProcedureInfoFilterEvent, when one has been posted.
 */
package com.cyvarel.ngbt.android.app.library.list

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.ProcedureInfoFilterEvent
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import de.greenrobot.event.EventBus

/**
 * Procedure information files, filtered by focus.
 */
class ProcedureInfoListFragment : BaseMediaListFragment() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()
        // Without a sticky event, the base request goes out without focus filtering.
        filterEvent?.let { requestData.addFilterItems(it.focusItems) }
        return requestData
    }

    /**
     * Looked up again on every access rather than kept.
     */
    override val filterEvent: ProcedureInfoFilterEvent?
        get() = EventBus.getDefault().getStickyEvent(ProcedureInfoFilterEvent::class.java)
}
