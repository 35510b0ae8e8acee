/*
 * Drives the recipes filter panel on top of BaseSelectionFilterFragment, keeping one working
 * RecipesFilterEvent in filterEvent. onCreate must fill that field before initViews runs, because
 * the button labels read their counts from it. Each group toggle hands its current items to
 * onGroupClicked together with a list fragment class. The callback then writes the chosen items
 * back into the event, redraws that button's count label and calls onFilterChanged. getRequestData
 * folds the event's phase types and item lists into the base request, and getFilterEvent returns
 * the same event.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.events.media.filter.RecipesFilterEvent
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.list.focus.MandatoryFoodFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.list.focus.RecipesFocusFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.list.meal.MealTagsFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.list.phase.PhaseFilterFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import de.greenrobot.event.EventBus

class RecipesSelectionFragment : BaseSelectionFilterFragment() {

    /**
     * Passed up as RECIPES so the shared base logic builds recipe library requests.
     */
    override val mediaType: MediaType = MediaType.RECIPES

    private lateinit var filterEvent: RecipesFilterEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds from the last sticky RecipesFilterEvent on the default bus, passed through the
        // event's constructor, or from a fresh event when none has been posted.
        val lastFilterEvent = EventBus.getDefault().getStickyEvent(RecipesFilterEvent::class.java)
        filterEvent = if (lastFilterEvent != null)
            RecipesFilterEvent(lastFilterEvent)
        else
            RecipesFilterEvent()
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<TextView>(R.id.textFilterBy).visibility = View.VISIBLE

        // the meal filter is hidden inside folder 23
        requireView().findViewById<ToggleButton>(R.id.meal).visibility = if (folderId == 23) View.GONE else View.VISIBLE
        // Focus is shown only outside the Modulife white label, while initWlVisibleViews shows
        // phase and mandatory food only inside it.
        setFocusVisibility(!WhiteLabelUtils.isModulife())
        // Labels start from the seeded event, so a restored filter with two meal items shows a
        // count of 2 right away.
        updateMealText(filterEvent.mealItems.size)
        updateFocusText(filterEvent.focusItems.size)

        initWlVisibleViews()
    }

    override fun initClickListeners() {
        super.initClickListeners()
        requireView().findViewById<ToggleButton>(R.id.phase).setOnSingleClickListener { onPhaseClicked() }
        requireView().findViewById<ToggleButton>(R.id.mandatoryFood).setOnSingleClickListener { onMandatoryFoodClicked() }
        requireView().findViewById<ToggleButton>(R.id.meal).setOnSingleClickListener { onMealClicked() }
        requireView().findViewById<ToggleButton>(R.id.focus).setOnSingleClickListener { onFocusClicked() }
    }

    /**
     * Only the Modulife branch touches the phase and mandatory food buttons; otherwise they keep
     * their layout visibility and label.
     */
    private fun initWlVisibleViews() {
        if (WhiteLabelUtils.isModulife()) {
            requireView().findViewById<ToggleButton>(R.id.phase).visibility = View.VISIBLE
            requireView().findViewById<ToggleButton>(R.id.mandatoryFood).visibility = View.VISIBLE

            updatePhaseText(filterEvent.phaseTypes.size)
            updateMandatoryFoodText(filterEvent.mandatoryFoodItems.size)
        }
    }

    private fun onPhaseClicked() {
        val button = requireView().findViewById<ToggleButton>(R.id.phase)

        // Phase is stored as phase types rather than items, so it is converted to items for the
        // list and back through setPhaseTypesFromItems in the callback.
        onGroupClicked(
                button,
                PhaseFilterFragment::class.java,
                filterEvent.getPhaseTypeItems()
        ) {
            filterEvent.setPhaseTypesFromItems(it)
            updatePhaseText(it.size)
            onFilterChanged()
        }
    }

    private fun onMandatoryFoodClicked() {
        val button = requireView().findViewById<ToggleButton>(R.id.mandatoryFood)

        onGroupClicked(
                button,
                MandatoryFoodFocusFilterFragment::class.java,
                filterEvent.mandatoryFoodItems
        ) {
            filterEvent.mandatoryFoodItems = it
            updateMandatoryFoodText(it.size)
            onFilterChanged()
        }
    }

    private fun onMealClicked() {
        val button = requireView().findViewById<ToggleButton>(R.id.meal)

        onGroupClicked(
                button,
                MealTagsFilterFragment::class.java,
                filterEvent.mealItems
        ) {
            filterEvent.mealItems = it
            updateMealText(it.size)
            onFilterChanged()
        }
    }

    private fun onFocusClicked() {
        val button = requireView().findViewById<ToggleButton>(R.id.focus)

        onGroupClicked(
                button,
                RecipesFocusFilterFragment::class.java,
                filterEvent.focusItems
        ) {
            filterEvent.focusItems = it
            updateFocusText(it.size)
            onFilterChanged()
        }
    }

    /**
     * Passes 0 to the phase, mandatory food and meal labels, then swaps in an empty event so later
     * selections start from nothing.
     */
    override fun clearButtonClick() {
        super.clearButtonClick()
        updatePhaseText(0)
        updateMandatoryFoodText(0)
        updateMealText(0)
        filterEvent = RecipesFilterEvent()
    }

    /**
     * Each updateXText looks up its own button and passes a plain title resource, a count resource
     * and the size to updateGroupText.
     */
    private fun updatePhaseText(size: Int) {
        val button = requireView().findViewById<ToggleButton>(R.id.phase)

        updateGroupText(
                button,
                R.string.media_filter_phase,
                R.string.media_filter_phase_count,
                size
        )
    }

    private fun updateMandatoryFoodText(size: Int) {
        val button = requireView().findViewById<ToggleButton>(R.id.mandatoryFood)

        updateGroupText(
                button,
                R.string.media_filter_mandatory_food,
                R.string.media_filter_mandatory_food_count,
                size
        )
    }

    private fun updateMealText(size: Int) {
        val button = requireView().findViewById<ToggleButton>(R.id.meal)

        updateGroupText(
                button,
                R.string.meal,
                R.string.media_filter_meal_count,
                size
        )
    }

    /**
     * Starts from the base request, sets phaseTypes directly and appends meal, focus and mandatory
     * food items in that order. With 2 meal items, 1 focus item and none for mandatory food,
     * addFilterItems is called three times, the last time with an empty list.
     */
    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()

        requestData.apply {
            phaseTypes = filterEvent.phaseTypes

            addFilterItems(filterEvent.mealItems)
            addFilterItems(filterEvent.focusItems)
            addFilterItems(filterEvent.mandatoryFoodItems)
        }

        return requestData
    }

    /**
     * Returns the live working event, not a copy.
     */
    override fun getFilterEvent(): RecipesFilterEvent = filterEvent
}
