/*
 * Shows the screen a user reaches when their package has expired or a subscription restoration is
 * pending, with a tinted background image, a message, a send-request button and an optional skip
 * button. onViewCreated tints the image, attaches the button listeners, and then fills the texts
 * and skip-button visibility from the view model the presenter builds from stored preferences.
 * Button taps go to the presenter, which answers asynchronously through showSuccessDialog or
 * showError. tileTheme must be injected before the view is created, because the image step reads
 * it.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.utils.GradientMapUtil

import javax.inject.Inject

class AccessDeniedFragment : BaseMvpFragment<AccessDeniedView, AccessDeniedPresenter>(), AccessDeniedView {

    /**
     * Read only by applyColorFilter, so injectDependencies must fill it before onViewCreated runs
     * initImagePreview.
     */
    @Inject
    lateinit var tileTheme: TileTheme;

    override fun createPresenter() = VhpApplication.getAppComponents().accessDeniedPresenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getLayoutRes() = R.layout.fragment_access_denied

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so the fragment's view exists; every view!! lookup below depends on it.
        super.onViewCreated(view, savedInstanceState)

        initImagePreview()
        initButtonsClickListeners()
        initViews(presenter.prepareViewModel())
    }

    private fun initImagePreview() {
        val image = loadMutableBackgroundBitmap()
        applyColorFilter(image)

        view!!.findViewById<ImageView>(R.id.imagePreview).setImageBitmap(image)
    }

    /**
     * Resources can decode to an immutable bitmap, so a mutable ARGB_8888 copy is returned for the
     * filter to modify in place.
     */
    private fun loadMutableBackgroundBitmap(): Bitmap {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.expired_package_image);

        return bitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    private fun applyColorFilter(image: Bitmap) {
        val selectedIndex = "SCHEME_A"
        // Changes the bitmap passed in rather than returning a new one, so it must receive the
        // mutable copy before the bitmap is set on the ImageView.
        GradientMapUtil.applyDuotineColorFilterToBitmap(image, tileTheme.getScheme(selectedIndex), true)
    }

    /**
     * The send button only starts the presenter's request, whose result arrives later through
     * showSuccessDialog or showError. The skip button records the skip and then leaves the screen
     * at once.
     */
    private fun initButtonsClickListeners() {
        view!!.findViewById<RelativeLayout>(R.id.sendEmailButton)
                .setOnSingleClickListener {
                    presenter.sendNotificationToClientEmail()
                }

        view!!.findViewById<Button>(R.id.skipButton)
                .setOnSingleClickListener {
                    presenter.skipAccessDenied()
                    // Runs after the skip flag is saved, so the flag is stored before the screen
                    // closes.
                    activity?.onBackPressed()
                }
    }

    private fun initViews(model: AccessDeniedViewModel) {
        activity?.setToolbarTitle(getString(model.toolbarTitleRes))

        view!!.findViewById<TextView>(R.id.message).text = model.accessDeniedPageMessage
        view!!.findViewById<TextView>(R.id.sendEmailButtonText).setText(model.sendEmailButtonTextRes)

        // The skip button is hidden unless the presenter reports a restoration state whose trial
        // has not expired.
        view!!.findViewById<Button>(R.id.skipButton).visibility =
                if (model.canSkipRestorationSubscription) View.VISIBLE else View.GONE
    }

    /**
     * Shows a dialog with a single OK button. When it is dismissed, only the trial-restoration
     * case saves the instruction-sent flag and closes the screen; in every other case the user
     * stays on this screen.
     */
    override fun showSuccessDialog(titleRes: Int, messageRes: Int) {
        AppointmentDialog.Builder()
                .setTitleRes(titleRes)
                .setMessageRes(messageRes)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .setDismissListener(DialogInterface.OnDismissListener {
                    if (presenter.isSubscriptionRestoredWhenTrial()) {
                        presenter.saveIsRestoreTrialSubscriptionMessageSent(true)
                        activity?.onBackPressed()
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }

    override fun showError(e: Throwable) {
        // Shows the throwable's message unchanged as a short toast.
        activity?.showShortToast(e.message)
    }
}
