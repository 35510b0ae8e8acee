/*
 * Lists nutrition media, adding the focus items of the sticky NutritionFilterEvent to each request
 * the base class builds. In one white-label variant the filter block is hidden.
 */
package com.cyvarel.ngbt.android.app.library.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.NutritionFilterEvent
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import de.greenrobot.event.EventBus

class NutritionListFragment : BaseMediaListFragment() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (WhiteLabelUtils.isModulife())
            requireView().findViewById<LinearLayout>(R.id.filterBlock).visibility = View.GONE
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()

        val filterEvent = filterEvent

        // With no sticky event, the request is returned exactly as the base class built it.
        if (filterEvent != null) {
            requestData.addFilterItems(filterEvent.focusItems)
        }

        return requestData
    }

    override val filterEvent: NutritionFilterEvent? get() {
        // Queried on each access, so a newer sticky event takes effect on the next request.
        return EventBus.getDefault().getStickyEvent(NutritionFilterEvent::class.java)
    }
}
