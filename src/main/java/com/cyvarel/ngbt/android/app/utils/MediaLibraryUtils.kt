package com.cyvarel.ngbt.android.app.utils

import com.cyvarel.ngbt.android.app.events.media.AppointmentFiltersVisibilityEvent
import com.cyvarel.ngbt.android.app.events.media.SearchQueryEvent
import com.cyvarel.ngbt.android.app.events.media.filter.AppointmentsFilterEvent
import com.cyvarel.ngbt.android.app.events.media.filter.FitnessFilterEvent
import com.cyvarel.ngbt.android.app.events.media.filter.LifestyleFilterEvent
import com.cyvarel.ngbt.android.app.events.media.filter.MealPlansFilterEvent
import com.cyvarel.ngbt.android.app.events.media.filter.NutritionFilterEvent
import com.cyvarel.ngbt.android.app.events.media.filter.ProcedureInfoFilterEvent
import com.cyvarel.ngbt.android.app.events.media.filter.RecipesFilterEvent
import de.greenrobot.event.EventBus

/**
 * The media library keeps its search text and its filters as sticky events, so every list of the
 * library reads the same ones.
 */
object MediaLibraryUtils {

    private val FILTER_EVENTS = listOf(
        AppointmentsFilterEvent::class.java, FitnessFilterEvent::class.java, LifestyleFilterEvent::class.java,
        MealPlansFilterEvent::class.java, NutritionFilterEvent::class.java, ProcedureInfoFilterEvent::class.java,
        RecipesFilterEvent::class.java
    )

    /** The text searched for in the library; empty when there is none. */
    @JvmStatic
    fun getSearchQueryEvent(): String = EventBus.getDefault().getStickyEvent(SearchQueryEvent::class.java)?.query.orEmpty()

    @JvmStatic
    fun clearAllFilters() {
        FILTER_EVENTS.forEach { EventBus.getDefault().removeStickyEvent(it) }
    }

    /** Forgets the search text, the filters and what the filters show, on leaving the library. */
    @JvmStatic
    fun clearAllStickyMediaEvents() {
        clearAllFilters()
        EventBus.getDefault().removeStickyEvent(SearchQueryEvent::class.java)
        EventBus.getDefault().removeStickyEvent(AppointmentFiltersVisibilityEvent::class.java)
    }
}
