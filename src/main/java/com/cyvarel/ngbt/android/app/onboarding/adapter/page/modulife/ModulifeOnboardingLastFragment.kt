/*
 * Shows the final Modulife page. It has a finish button that asks the enclosing tour fragment to
 * close, a button that opens the video instruction through the injected Navigator, an
 * HTML-formatted tutorial note, and a title painted with a horizontal blue gradient. Injection
 * happens in onCreate, before the view and its click listeners exist, so navigator is set whenever
 * a click can reach it.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.extensions.addOnFirstGlobalLayoutListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.onboarding.BaseOnboardingTourFragment
import com.cyvarel.ngbt.android.app.utils.StringUtils
import javax.inject.Inject

/**
 * Modulife onboarding last page
 */
class ModulifeOnboardingLastFragment :
    BaseModulifeOnboardingPageFragment<ViewDataBinding>() {

    @Inject
    lateinit var navigator: Navigator

    override fun getLayoutRes() = R.layout.fragment_modulife_onboarding_last

    override fun onCreate(savedInstanceState: Bundle?) {
        VhpApplication.getAppComponents().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Casting to BaseOnboardingTourFragment with star projections accepts any tour parent of
        // that base type; any other parent makes the click do nothing.
        view.findViewById<ImageButton>(R.id.finishButton).setOnSingleClickListener {
            (parentFragment as? BaseOnboardingTourFragment<*, *>)?.closeOnboardingTour()
        }

        view.findViewById<ImageButton>(R.id.watchTutorialButton).setOnSingleClickListener {
            navigator.navigateToVideoInstruction(activity)
        }

        initTitleGradient()
        view.findViewById<TextView>(R.id.tutorialInfo).apply {
            text = StringUtils.fromHtml(getString(R.string.onboarding_last_tutorial_info))
        }
    }

    private fun initTitleGradient() {
        val titleView = requireView().findViewById<TextView>(R.id.title)
        // The shader needs the title's laid-out width, which is still 0 before the first layout
        // pass, so the gradient is built in a one-time global layout listener.
        titleView.addOnFirstGlobalLayoutListener {
            val context = requireContext()
            val gradient = intArrayOf(
                ContextCompat.getColor(context, R.color.onboarding_blue),
                ContextCompat.getColor(context, R.color.onboarding_blue_dark)
            )

            with(requireView().findViewById<TextView>(R.id.title)) {
                // The gradient runs from x 0 to the view's width at y 0, so colour changes only
                // horizontally. With a width of 300, x 150 is halfway between the two blues, and
                // CLAMP holds the end colours beyond the edges.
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
