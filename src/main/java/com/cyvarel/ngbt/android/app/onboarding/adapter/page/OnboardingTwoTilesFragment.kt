/*
 * Shows the tour's closing page with two tiles and a finish button. The base class passes the
 * model to initViews during super.onViewCreated, so the tiles are bound before the finish button
 * gets its listener. That button asks the enclosing OnboardingTourFragment to close the tour.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.databinding.FragmentOnboardingTwoTilesPageBinding
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.onboarding.OnboardingTourFragment
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel

/**
 * Two tiles Onboarding fragment
 */
class OnboardingTwoTilesFragment :
    BaseOnboardingPageFragment<OnboardingPageModel.Vhp, FragmentOnboardingTwoTilesPageBinding>() {

    companion object {
        private const val FIRST_TILE_INFO_INDEX = 0
        private const val SECOND_TILE_INFO_INDEX = 1
    }

    override fun getLayoutRes() = R.layout.fragment_onboarding_two_tiles_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.finishButton).setOnSingleClickListener {
            (parentFragment as? OnboardingTourFragment)?.closeOnboardingTour()
        }
    }

    override fun initViews(model: OnboardingPageModel.Vhp) {
        binding.model = model
        // getOrNull handles short lists: with one entry only firstTileInfo is set, with none
        // neither is set, and entries past index 1 are ignored.
        model.tileInfo.getOrNull(FIRST_TILE_INFO_INDEX)?.let {
            binding.firstTileInfo = it
        }
        model.tileInfo.getOrNull(SECOND_TILE_INFO_INDEX)?.let {
            binding.secondTileInfo = it
        }
    }
}
