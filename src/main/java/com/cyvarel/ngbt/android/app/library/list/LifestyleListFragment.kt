/*
 * Lists lifestyle media, narrowed by the focus items of the sticky LifestyleFilterEvent. When the
 * fragment is created with a media tags entity argument, it posts a new sticky filter event
 * holding that tag as a single selected focus item. getRequestData then reads that event back when
 * building each request.
 */
package com.cyvarel.ngbt.android.app.library.list

import android.os.Bundle

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.LifestyleFilterEvent
import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaTagsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.FragmentUtils

import de.greenrobot.event.EventBus

class LifestyleListFragment : BaseMediaListFragment() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is optional; without it, any sticky filter event already posted stays in
        // effect.
        val mediaTagsEntity = FragmentUtils.getSerializableArg(this, "MEDIA_TAGS_ENTITY_EXTRA_KEY") as MediaTagsEntity?

        if (mediaTagsEntity != null) {
            val focusFilter = LifestyleFilterEvent()
            val filterItem = MediaTagFilterItem(mediaTagsEntity)
            filterItem.isSelected = true
            focusFilter.focusItems = listOf(filterItem)
            // postSticky replaces any earlier sticky LifestyleFilterEvent, so focus items selected
            // before are dropped.
            EventBus.getDefault().postSticky(focusFilter)
        }
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()

        val filterEvent = filterEvent

        if (filterEvent != null) {
            requestData.addFilterItems(filterEvent.focusItems)
        }

        return requestData
    }

    override val filterEvent: LifestyleFilterEvent? get() {
        return EventBus.getDefault().getStickyEvent(LifestyleFilterEvent::class.java)
    }
}
