/*
 * Fills the single-feature Modulife onboarding page from its model. The base class title setup
 * runs first, then at most one illustration goes into the circle image, and the model's features
 * are handed to a list adapter.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import androidx.databinding.ViewDataBinding

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.onboarding.adapter.OnboardingFeaturesAdapter
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.view.ListLinearLayout
import com.cyvarel.ngbt.android.app.view.image.CircleImageView

class ModulifeOnboardingSingleFeatureFragment :
    BaseModulifeOnboardingPageFragment<ViewDataBinding>() {

    override fun getLayoutRes() = R.layout.fragment_modulife_onboarding_single_feature

    override fun initViews(model: OnboardingPageModel.Modulife) {
        initTitle(model)

        // Only the first image feature is used. With an empty list the lookup is skipped and the
        // circle image keeps whatever the layout gives it.
        model.imageFeatures.firstOrNull()?.let { feature ->
            val circleImage = requireView().findViewById<CircleImageView>(R.id.circleImage)
            initImage(circleImage, feature)
        }

        val listView = requireView().findViewById<ListLinearLayout>(R.id.featuresListView)

        val adapter = OnboardingFeaturesAdapter(
            model.features
        )

        listView.adapter = adapter

    }
}
