/*
 * Hosts a filter screen whose body is a selection fragment chosen by the media type in this
 * fragment's arguments, plus a banner showing how many results the filter would give. On view
 * creation it wires the Clear and Apply buttons to that child and sets the banner to zero results.
 * After the first layout it hides the banner without animation. It then builds the child from the
 * same arguments, hands it this fragment as its parent view, and places it in the container. Back
 * presses and button clicks are forwarded to the child, and the banner's text and visibility are
 * set through the view interface.
 */
package com.cyvarel.ngbt.android.app.library.filter

import android.os.Bundle
import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.addOnFirstGlobalLayoutListener
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.library.filter.selection.AppointmentsSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.FitnessSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.LifestyleSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.MealPlansSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.NutritionSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.ProcedureInfoSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.RecipesSelectionFragment
import com.cyvarel.ngbt.android.app.library.filter.selection.base.BaseSelectionFilterFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import kotlinx.android.synthetic.main.fragment_media_filter.*

class FilterFragment : BaseMvpFragment<FilterFragmentView, FilterFragmentPresenter>(),
    FilterFragmentView, BackPressedInterceptor {

    companion object {
        private const val RESULTS_ANIMATION_DURATION_MILLIS = 150L
        private const val SINGLE_RESULT = 1
    }

    // Stays null when the media type argument is missing or has no matching class; every use goes
    // through ?. so the buttons and back press then do nothing.
    private var selectionFilterFragment: BaseSelectionFilterFragment? = null

    // Starts true because the banner is laid out in place; it changes only in the animation's end
    // action, so during an animation it still holds the old state.
    private var isResultsVisible: Boolean = true

    override fun createPresenter(): FilterFragmentPresenter {
        return VhpApplication.appComponents.filterFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        initResultsView()
        initSelectionFragment()
    }

    private fun initClickListeners() {
        filterClearButton.setOnSingleClickListener { selectionFilterFragment?.clearButtonClick() }
        filterApplyButton.setOnSingleClickListener { selectionFilterFragment?.applyButtonClick() }
    }

    private fun initResultsView() {
        setResultsToView(0)
        // Hiding needs the banner's measured height, which is only known after layout, so it waits
        // for the first global layout; zero duration makes it jump instead of slide.
        view?.addOnFirstGlobalLayoutListener { setResultsToViewVisible(isVisible = false, isAnimated = false) }
    }

    private fun initSelectionFragment() {
        // A missing argument gives null, and then no child fragment is added.
        val mediaType = FragmentUtils.getSerializableArg(this, "MEDIA_TYPE_EXTRA_KEY") as MediaType?
        if (mediaType != null) {
            val fragmentClass = getSelectionFragmentClass(mediaType)
            if (fragmentClass != null) {
                // The same arguments bundle is passed on, so the child sees the media type and any
                // other extras given to this fragment.
                selectionFilterFragment = FragmentUtils.instantiate(this, fragmentClass, arguments) as BaseSelectionFilterFragment?
                selectionFilterFragment?.setParentFilterView(this)
                replaceFragment(R.id.filterContainer, selectionFilterFragment)
            }
        }
    }

    // Media types other than the seven listed map to null, which leaves the container empty.
    private fun getSelectionFragmentClass(mediaType: MediaType) =
        when (mediaType) {
            MediaType.NUTRITION -> NutritionSelectionFragment::class.java
            MediaType.FITNESS -> FitnessSelectionFragment::class.java
            MediaType.LIFESTYLE -> LifestyleSelectionFragment::class.java
            MediaType.RECIPES -> RecipesSelectionFragment::class.java
            MediaType.MEAL_PLANS -> MealPlansSelectionFragment::class.java
            MediaType.PROCEDURE_INFO -> ProcedureInfoSelectionFragment::class.java
            MediaType.MY_APPOINTMENTS -> AppointmentsSelectionFragment::class.java
            else -> null
        }

    override fun isBackPressedIntercepted(): Boolean {
        // == true turns a missing child, which gives null, into false, so the back press is not
        // intercepted.
        return selectionFilterFragment?.isBackPressedIntercepted() == true
    }

    override fun setResultsToView(resultsCount: Int) {
        // For example, 1 picks the singular string, 5 the plural one, and 0 or a negative count
        // the no-files text; the pink colour goes into the format as a hex string and the result
        // is rendered as HTML.
        resultsToView.text = if (resultsCount > 0) {
            val color = AppUtils.getHexColorString(requireContext(), R.color.primary_pink)
            StringUtils.fromHtml(
                if (resultsCount == SINGLE_RESULT) {
                    getString(R.string.result_to_view, color, resultsCount)
                } else {
                    getString(R.string.results_to_view, color, resultsCount)
                }
            )
        } else {
            getString(R.string.media_filter_no_files)
        }
    }

    override fun setResultsToViewVisible(isVisible: Boolean, isAnimated: Boolean) {
        // Does nothing when the banner is already in the requested state, so repeated calls do not
        // restart the animation.
        if (isResultsVisible != isVisible) {
            resultsToView.animate()
                .setDuration(if (isAnimated) RESULTS_ANIMATION_DURATION_MILLIS else 0)
                .translationY(if (isVisible) 0f else -resultsToView.height.toFloat())
                .withEndAction {
                    isResultsVisible = isVisible
                }
                .start()
        }
    }

    override fun getLayoutRes() = R.layout.fragment_media_filter
}
