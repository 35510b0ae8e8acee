/*
 * Lists meal plans, adding the phase types and focus items from the sticky MealPlansFilterEvent to
 * each request the base class builds. The toolbar title and whether the filter block is shown both
 * depend on white-label checks.
 */
package com.cyvarel.ngbt.android.app.library.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.MealPlansFilterEvent
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import de.greenrobot.event.EventBus

class MealPlansListFragment : BaseMediaListFragment() {

    override val toolbarTitleRes: Int get() {
        return if (WhiteLabelUtils.isFertilligence()) R.string.recipes_category_meal_planing else R.string.media_library_meal_plans_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (WhiteLabelUtils.isModulife())
            requireView().findViewById<LinearLayout>(R.id.filterBlock).visibility = View.GONE
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    /**
     * Fixed at -1 instead of the base class value, so this list reports -1 wherever its folder id
     * is read.
     */
    override val folderId: Int get() {
        return -1
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()

        val filterEvent = filterEvent

        if (filterEvent != null) {
            // Phase types are replaced outright by the event's list, while focus items go through
            // addFilterItems.
            requestData.phaseTypes = filterEvent.phaseTypes
            requestData.addFilterItems(filterEvent.focusItems)
        }

        return requestData
    }

    override val filterEvent: MealPlansFilterEvent? get() {
        return EventBus.getDefault().getStickyEvent(MealPlansFilterEvent::class.java)
    }
}
