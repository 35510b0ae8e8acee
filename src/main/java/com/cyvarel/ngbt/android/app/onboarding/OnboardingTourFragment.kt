/*
 * On view creation the fragment asks the presenter for the preview page, which comes back through
 * setOnboardingPreview as a one-page adapter. startOnboardingTour asks for the tour pages.
 * setOnboardingTour then replaces the adapter, keeps every page alive and starts the automatic
 * switching. A page-change callback registered once resets the passed seconds on every selection.
 */
package com.cyvarel.ngbt.android.app.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.onboarding.adapter.OnboardingPagerAdapter
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

/**
 * The tour starts on its preview page; "learn more" swaps in the tour pages, which then switch on
 * their own.
 */
class OnboardingTourFragment : BaseOnboardingTourFragment<OnboardingTourView, OnboardingTourPresenter>(),
    OnboardingTourView {

    /**
     * The pager is looked up through requireView on each access, so reading it before the view
     * exists or after it is destroyed throws.
     */
    override val viewPager: ViewPager2
        get() = requireView().findViewById(R.id.tourViewPager)

    override fun getLayoutRes() = R.layout.fragment_onboarding_tour

    override fun createPresenter(): OnboardingTourPresenter {
        return VhpApplication.appComponents.onboardingTourPresenter()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is registered before any adapter is set, so it stays in place when the
        // preview adapter is later swapped for the tour adapter, and swipes also reset the count.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                clearPassedSeconds()
            }
        })
        presenter.preparePreviewPageModel()
    }

    fun startOnboardingTour() {
        presenter.prepareTourPageModels()
    }

    override fun setOnboardingPreview(model: OnboardingPageModel.Vhp) {
        viewPager.adapter = OnboardingPagerAdapter(this, listOf(model))
    }

    override fun setOnboardingTour(models: List<OnboardingPageModel.Vhp>) {
        // Every page stays created offscreen; for example, five models give a limit of 5.
        viewPager.offscreenPageLimit = models.size
        viewPager.adapter = OnboardingPagerAdapter(this, models)
        // Automatic switching is started here only for the tour pages, not for the preview page.
        startPageAutoSwitch()
    }
}
