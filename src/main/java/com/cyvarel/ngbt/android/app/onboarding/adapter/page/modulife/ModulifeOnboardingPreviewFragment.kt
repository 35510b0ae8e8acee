/*
 * Shows the Modulife preview page and paints its title and five feature labels with gradient
 * shaders once each view has been measured. The title gets a diagonal gradient between the primary
 * and pink colours. Each feature label gets its own horizontal blue gradient, sized to that label.
 * initViews is not overridden, so the page model is not used.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.addOnFirstGlobalLayoutListener

/**
 * Modulife onboarding preview page
 */
class ModulifeOnboardingPreviewFragment :
    BaseModulifeOnboardingPageFragment<ViewDataBinding>() {

    override fun getLayoutRes() = R.layout.fragment_modulife_onboarding_preview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTitleGradient reads the title's width and height, so it is deferred to the first
        // layout pass, when both are known.
        view.findViewById<TextView>(R.id.title).addOnFirstGlobalLayoutListener {
            initTitleGradient()
        }
        // Each label registers its own listener, so every shader spans that label's own width
        // rather than a shared one.
        listOf(
            view.findViewById<TextView>(R.id.nutritionText),
            view.findViewById<TextView>(R.id.fitnessText),
            view.findViewById<TextView>(R.id.wellnessText),
            view.findViewById<TextView>(R.id.messengerText),
            view.findViewById<TextView>(R.id.liveEventsText)
        ).forEach {
            initFeatureGradient(it)
        }
    }

    private fun initTitleGradient() {
        val context = requireContext()
        val gradient = intArrayOf(
            ContextCompat.getColor(context, R.color.primary),
            ContextCompat.getColor(context, R.color.primary_pink)
        )

        with(requireView().findViewById<TextView>(R.id.title)) {
            // The gradient goes from the top-left corner to the bottom-right. For a 400 by 100
            // title, the primary colour sits at the top-left and full pink is reached only at the
            // bottom-right corner.
            val shader = LinearGradient(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                gradient,
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
        }
    }

    private fun initFeatureGradient(textView: TextView) {
        textView.addOnFirstGlobalLayoutListener {
            val context = requireContext()
            val gradient = intArrayOf(
                ContextCompat.getColor(context, R.color.onboarding_blue),
                ContextCompat.getColor(context, R.color.onboarding_blue_dark)
            )

            with(textView) {
                val shader = LinearGradient(
                    0f, 0f,
                    width.toFloat(), 0f,
                    gradient,
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
            }
        }
    }
}
