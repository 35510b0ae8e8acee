/*
 * Runs a paged onboarding tour. Once the view exists, the fragment asks its presenter for page
 * models. The presenter hands them back through setOnboardingTour, which installs the pager
 * adapter, binds the tab indicator and starts automatic page switching. The previous and next
 * buttons step the pager, or close the tour at either end. Every page change restyles both buttons
 * to show skip, a neighbouring page number or blank text.
 */
package com.cyvarel.ngbt.android.app.onboarding.modulife

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.tab.NoInteractionTabLayoutMediatorStrategy
import com.cyvarel.ngbt.android.app.extensions.setDrawableEnd
import com.cyvarel.ngbt.android.app.extensions.setDrawableStart
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.onboarding.BaseOnboardingTourFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.OnboardingPagerAdapter
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

class ModulifeOnboardingTourFragment : BaseOnboardingTourFragment<ModulifeOnboardingTourView, ModulifeOnboardingTourPresenter>(), ModulifeOnboardingTourView {

    /**
     * Looked up again on each access, so it only works while the fragment has a view; requireView
     * throws before the view is created or after it is destroyed.
     */
    override val viewPager: ViewPager2
        get() = requireView().findViewById(R.id.tourViewPager)

    override fun createPresenter(): ModulifeOnboardingTourPresenter {
        return VhpApplication.appComponents.modulifeOnboardingTourPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners are registered before the presenter call that leads to setOnboardingTour,
        // so the page callback exists before any adapter is set.
        initClickListeners()
        initPageChangeChangeListener()

        val viewPager2 = viewPager
        // A ViewPager2 keeps its pages in an internal RecyclerView as its first child; turning off
        // overscroll there removes the edge glow on the first and last page.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        presenter.prepareTourPageModels()
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.crossButton).setOnSingleClickListener { closeOnboardingTour() }
        requireView().findViewById<Button>(R.id.previousButton).setOnClickListener {
            // On the first page this button acts as skip and closes the tour instead of moving.
            if (viewPager.currentItem != 0) {
                switchToLeft()
            } else {
                closeOnboardingTour()
            }
        }
        requireView().findViewById<Button>(R.id.nextButton).setOnClickListener {
            // With no adapter this is -1, so the current item never matches and the pager is asked
            // to move right.
            val lastItemIndex = (viewPager.adapter?.itemCount ?: 0) - 1
            if (viewPager.currentItem != lastItemIndex) {
                switchToRight()
            } else {
                closeOnboardingTour()
            }
        }
    }

    private fun initPageChangeChangeListener() {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each selection calls clearPassedSeconds and then restyles both buttons for the new
            // position.
            override fun onPageSelected(position: Int) {
                clearPassedSeconds()
                updateArrowButtons(position)
            }
        })
    }

    override fun setOnboardingTour(models: List<OnboardingPageModel.Modulife>) {
        // A limit equal to the page count keeps every page attached off screen, so moving between
        // pages does not drop any of them.
        viewPager.offscreenPageLimit = models.size
        viewPager.adapter = OnboardingPagerAdapter(this, models)
        // Attached only after the adapter is set, because the mediator builds one tab per adapter
        // item.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout), viewPager,
            NoInteractionTabLayoutMediatorStrategy()
        ).attach()
        startPageAutoSwitch()
    }

    /**
     * The numbers shown are the one-based page numbers of the neighbours. For example, with three
     * pages at position 1, previous reads 1 and next reads 3 (position + 2). With a single page,
     * position 0 is also the last index, but the first branch wins.
     */
    private fun updateArrowButtons(position: Int) {
        val lastIndex = (viewPager.adapter?.itemCount ?: 0) - 1
        if (position == 0) {
            updateArrowButton(requireView().findViewById(R.id.previousButton), 0, true)
            updateArrowButton(requireView().findViewById(R.id.nextButton), 0, false)
            requireView().findViewById<Button>(R.id.previousButton).setDrawableStart(0)
            requireView().findViewById<Button>(R.id.nextButton).setDrawableStart(R.drawable.ic_onboarding_arrow_end)
        } else if (position == lastIndex) {
            updateArrowButton(requireView().findViewById(R.id.previousButton), position, false)
            updateArrowButton(requireView().findViewById(R.id.nextButton), 0, true)
            requireView().findViewById<Button>(R.id.previousButton).setDrawableStart(R.drawable.ic_onboarding_arrow_start)
            requireView().findViewById<Button>(R.id.nextButton).setDrawableEnd(0)
        } else {
            updateArrowButton(requireView().findViewById(R.id.previousButton), position, false)
            updateArrowButton(requireView().findViewById(R.id.nextButton), position + 2, false)
            requireView().findViewById<Button>(R.id.previousButton).setDrawableStart(R.drawable.ic_onboarding_arrow_start)
            requireView().findViewById<Button>(R.id.nextButton).setDrawableEnd(R.drawable.ic_onboarding_arrow_end)
        }
    }

    /**
     * isSkip takes priority over position and gives skip text in the skip size and the hint
     * colour. Otherwise, position 0 gives two spaces of blank text and any other value is
     * formatted as a number.
     */
    private fun updateArrowButton(button: Button, position: Int, isSkip: Boolean) {
        // getDimension returns pixels, so the size is set in px units to avoid scaling it a second
        // time.
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            button.resources.getDimension(if (isSkip) R.dimen.onboarding_skip_text_size else R.dimen.default_text_size_medium)
        )
        button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                when {
                    isSkip -> R.color.hint
                    button.id == com.fitness.formula.clubs.android.R.id.previousButton -> R.color.onboarding_orange
                    else -> R.color.onboarding_pink_dark
                }
            )
        )
        button.text = when {
            isSkip -> getString(R.string.skip)
            position == 0 -> " ".repeat(2)
            else -> getString(R.string.string_format_decimal, position)
        }
    }

    override fun getLayoutRes() = R.layout.fragment_modulife_onboarding_tour

}
