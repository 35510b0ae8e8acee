/*
 * Lists appointment media inside the media library. Each request is narrowed by the individual
 * types from the sticky AppointmentsFilterEvent. Once the view exists, the fragment shows the
 * parent's search field, hides the sort block, and shows the video list header only when the
 * sticky visibility event marks this folder's filter as visible. The options menu hides help and
 * shows return-to-home.
 */
package com.cyvarel.ngbt.android.app.library.list

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.AppointmentFiltersVisibilityEvent
import com.cyvarel.ngbt.android.app.events.media.filter.AppointmentsFilterEvent
import com.cyvarel.ngbt.android.app.library.MediaLibraryParentView
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData

import de.greenrobot.event.EventBus

class AppointmentsListFragment : BaseMediaListFragment() {

    private val isFilterVisible: Boolean
        get() {
            val visibilityEvent = EventBus.getDefault().getStickyEvent<AppointmentFiltersVisibilityEvent>(AppointmentFiltersVisibilityEvent::class.java)

            // Only folders 25 and 24 can show the header: 25 checks the phone flag and 24 the
            // video flag. Any other folder, or a missing sticky event, gives false. For example,
            // folderId 24 with isVideoFilterVisible true gives true.
            return folderId == 25 && visibilityEvent != null && visibilityEvent.isPhoneFilterVisible
                    || folderId == 24 && visibilityEvent != null && visibilityEvent.isVideoFilterVisible
        }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast gives null when the parent is not a MediaLibraryParentView, and the search
        // field call is then skipped.
        val parentView = parentFragment as? MediaLibraryParentView
        parentView?.setSearchFieldVisibility(true)
        requireView().findViewById<LinearLayout>(R.id.sortBlock).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.videoListHeaderLayout).visibility = if (isFilterVisible) View.VISIBLE else View.GONE
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.help)?.isVisible = false
        menu.findItem(R.id.returnToHome)?.isVisible = true
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()

        // Read once into a local, because the getter queries EventBus on every access.
        val appointmentsFilterEvent = filterEvent

        if (null != appointmentsFilterEvent)
            // Without a sticky filter event, individualTypes keeps whatever the base request set.
            requestData.individualTypes = appointmentsFilterEvent.individualTypes

        return requestData
    }

    override val filterEvent: AppointmentsFilterEvent? get() {
        return EventBus.getDefault().getStickyEvent(AppointmentsFilterEvent::class.java)
    }
}
