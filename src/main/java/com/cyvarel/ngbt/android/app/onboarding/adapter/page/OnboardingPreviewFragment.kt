/*
 * Shows the tour's opening page with two buttons that hand control to the enclosing tour fragment:
 * one starts the tour and the other closes it. initViews is not overridden, so the page model read
 * by the base class is not used.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.databinding.FragmentOnboardingTourPreviewPageBinding
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourFragment
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

/**
 * Preview Onboarding fragment
 */
class OnboardingPreviewFragment :
    BaseOnboardingPageFragment<OnboardingPageModel.Vhp, FragmentOnboardingTourPreviewPageBinding>() {

    override fun getLayoutRes() = R.layout.fragment_onboarding_tour_preview_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the parent is not an OnboardingTourFragment, the as? cast yields null and the click
        // does nothing.
        view.findViewById<TextView>(R.id.learnMoreButton).setOnSingleClickListener {
            (parentFragment as? OnboardingTourFragment)?.startOnboardingTour()
        }

        view.findViewById<TextView>(R.id.skipTourButton).setOnSingleClickListener {
            (parentFragment as? OnboardingTourFragment)?.closeOnboardingTour()
        }
    }
}
