/*
 * Shows the step tracker tile menu, taking its presenter and dependencies from the app components.
 * When the presenter asks for Fitbit authorization, the fragment opens the authorization page
 * inside the app. When that page finishes, it closes the page and asks the presenter to link again
 * with statistics. Presenter errors appear as a short toast.
 */
package com.cyvarel.ngbt.android.app.activity.menu.step

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuFragment
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.webview.WebViewUtils

class StepTrackerMenuFragment : TiledMenuFragment<TileItem, StepTrackerMenuView, StepTrackerMenuPresenter>(), StepTrackerMenuView {

    override fun createPresenter(): StepTrackerMenuPresenter {
        return VhpApplication.getAppComponents().presenterStepTrackerMenu()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun authorizeFitBit(authorizationUrl: String) {
        WebViewUtils.openUrlWithinApp(context, authorizationUrl) { activity, url ->
            // Authorization finished: close the web page and link again with statistics
            activity?.finish()
            // Passing true makes the second link attempt request statistics, unlike the first
            // attempt made from the tile click.
            presenter.linkFitbit(true)
        }
    }

    /**
     * Context is null when the fragment is detached, and then no toast is shown.
     */
    override fun showLightError(messageRes: Int) {
        context?.showShortToast(messageRes)
    }

}
