/*
 * Shows a one-tile page by binding the page model and its first tile entry into the layout.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.databinding.FragmentOnboardingTilePageBinding
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

/**
 * One tile Onboarding fragment
 */
class OnboardingTileFragment :
    BaseOnboardingPageFragment<OnboardingPageModel.Vhp, FragmentOnboardingTilePageBinding>() {

    override fun getLayoutRes() = R.layout.fragment_onboarding_tile_page

    override fun initViews(model: OnboardingPageModel.Vhp) {
        binding.model = model
        // An empty tileInfo list leaves tileInfo unbound, and any entries after the first are
        // ignored.
        model.tileInfo.firstOrNull()?.let {
            binding.tileInfo = it
        }
    }
}
