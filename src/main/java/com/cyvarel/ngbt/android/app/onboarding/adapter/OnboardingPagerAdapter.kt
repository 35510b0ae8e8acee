/*
 * Feeds ViewPager2 with one fragment per OnboardingPageModel. The fragment class is chosen from
 * the model's type, and the model itself is passed as the fragment's arguments. The page count is
 * the list size and each position indexes the list directly, so list order is page order. The
 * arguments bundle is the only data this adapter gives a page, so pages restored by
 * FragmentStateAdapter get their model back from it.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.OnboardingPreviewFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.OnboardingTileFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.OnboardingTwoTilesFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingLastFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingPreviewFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingSingleFeatureFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingThreeFeaturesFragment
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife.ModulifeOnboardingTrackersFragment
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageType

class OnboardingPagerAdapter(
    fragment: Fragment,
    private val models: List<OnboardingPageModel>
) : FragmentStateAdapter(fragment) {

    private fun createCurrentOnboardingFragment(pageType: OnboardingPageType): Fragment =
        when (pageType) {
            OnboardingPageType.PREVIEW -> OnboardingPreviewFragment()
            OnboardingPageType.SINGLE_TILE -> OnboardingTileFragment()
            OnboardingPageType.TWO_TILES_LAST -> OnboardingTwoTilesFragment()
            OnboardingPageType.MODULIFE_PREVIEW -> ModulifeOnboardingPreviewFragment()
            OnboardingPageType.MODULIFE_TRACKERS -> ModulifeOnboardingTrackersFragment()
            OnboardingPageType.MODULIFE_SINGLE_FEATURE -> ModulifeOnboardingSingleFeatureFragment()
            OnboardingPageType.MODULIFE_THREE_FEATURES -> ModulifeOnboardingThreeFeaturesFragment()
            OnboardingPageType.MODULIFE_LAST -> ModulifeOnboardingLastFragment()
        }

    override fun getItemCount() = models.size

    override fun createFragment(position: Int): Fragment {
        return createCurrentOnboardingFragment(models[position].type).apply {
            // The key is a literal string, so any code that reads the page model from the
            // arguments must use exactly this text.
            arguments = models[position].toBundle("ONBOARDING_PAGE_MODEL_EXTRA_KEY")
        }
    }
}
