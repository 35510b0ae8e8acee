/*
 * Adds helpers for pages whose model is OnboardingPageModel.Modulife. One fills the title text
 * view from the model's text and colour resources, and the other sets up a CircleImageView from an
 * OnboardingFeature. Neither is called by this class, so subclasses must call them from their own
 * setup.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.caldroid.R
import com.cyvarel.ngbt.android.app.onboarding.adapter.page.BaseOnboardingPageFragment
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingFeature
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel
import com.cyvarel.ngbt.android.app.view.image.CircleImageView

/**
 * Base fragment for the Modulife onboarding pages
 */
abstract class BaseModulifeOnboardingPageFragment<B : ViewDataBinding> :
    BaseOnboardingPageFragment<OnboardingPageModel.Modulife, B>() {

    protected fun initTitle(model: OnboardingPageModel.Modulife) {
        // Uses view?, so a call made before the view exists, or after it is destroyed, does
        // nothing.
        view?.findViewById<TextView>(R.id.title)?.apply {
            setText(model.titleTextRes)
            setTextColor(ContextCompat.getColor(requireContext(), model.titleColorRes))
        }
    }

    protected fun initImage(circleImage: CircleImageView, imageFeature: OnboardingFeature) {
        with(circleImage) {
            setDrawableResource(imageFeature.imageRes)
            // Each colour resource id is resolved to a colour int through the fragment's context,
            // keeping list order; an empty list produces an empty list.
            setBorderColors(imageFeature.colorsRes.map {
                ContextCompat.getColor(requireContext(), it)
            })
            // 0 means no background resource
            if (imageFeature.backgroundRes != 0) {
                setBackgroundColor(ContextCompat.getColor(requireContext(), imageFeature.backgroundRes))
            }
        }
    }
}
