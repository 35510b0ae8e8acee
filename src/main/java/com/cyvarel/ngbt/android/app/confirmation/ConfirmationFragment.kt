/*
 * Presents the terms confirmation screen and routes its two exits. Tapping the view-terms button
 * opens terms and conditions and finishes the host activity. Pressing back is consumed and handed
 * to the presenter, which logs out and then calls closeConfirmation, so login opens and the
 * activity finishes. The navigator field is filled by injectDependencies, and the presenter comes
 * from the same application component.
 */
package com.cyvarel.ngbt.android.app.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import javax.inject.Inject

class ConfirmationFragment : BaseMvpFragment<ConfirmationView, ConfirmationPresenter>(),
    ConfirmationView, BackPressedInterceptor {

    @Inject
    lateinit var navigator: Navigator

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun createPresenter(): ConfirmationPresenter {
        return VhpApplication.appComponents.presenterConfirmation()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_confirmation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewTerms = requireView().findViewById<Button>(R.id.viewTerms)
        viewTerms.setOnSingleClickListener {
            navigator.navigateToTermsAndConditions(activity)
            activity?.finish()

        }
        
    }

    /**
     * Always returns true, so the default back handling never runs. The screen closes only after
     * the presenter's logout call answers.
     */
    override fun isBackPressedIntercepted(): Boolean {
        presenter.disagreeTermsAndConditions()
        return true
    }

    override fun closeConfirmation(){
        navigator.navigateToLogin(activity)
        activity?.finish()
    }
}
