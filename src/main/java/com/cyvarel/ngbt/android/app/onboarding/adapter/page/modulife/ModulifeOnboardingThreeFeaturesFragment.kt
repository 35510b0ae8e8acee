/*
 * Fills the three-feature Modulife onboarding page. The title is set, the three circle images are
 * filled by position from the model's image features, and the features list is bound to a list
 * adapter.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import androidx.databinding.ViewDataBinding

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.adapter.OnboardingFeaturesAdapter
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.view.ListLinearLayout
import com.cyvarel.ngbt.android.app.view.image.CircleImageView

class ModulifeOnboardingThreeFeaturesFragment :
    BaseModulifeOnboardingPageFragment<ViewDataBinding>() {

    override fun getLayoutRes() = R.layout.fragment_modulife_onboarding_three_features

    override fun initViews(model: OnboardingPageModel.Modulife) {
        initTitle(model)

        // Images are set only when there are exactly three image features. With two or four, for
        // example, all three circles are left unset rather than partly filled or indexed out of
        // range.
        if (model.imageFeatures.size == FEATURES_COUNT) {
            val circleImages = listOf<CircleImageView>(
                requireView().findViewById(R.id.circleImage1),
                requireView().findViewById(R.id.circleImage2),
                requireView().findViewById(R.id.circleImage3)
            )
            circleImages.forEachIndexed { index, imageView ->
                initImage(imageView, model.imageFeatures[index])
            }

        }

        val listView = requireView().findViewById<ListLinearLayout>(R.id.featuresListView)
        val adapter = OnboardingFeaturesAdapter(
            model.features
        )

        listView.adapter = adapter

    }

    companion object {
        private const val FEATURES_COUNT = 3
    }
}
