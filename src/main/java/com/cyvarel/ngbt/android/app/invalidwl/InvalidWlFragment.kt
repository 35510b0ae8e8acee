/*
 * Shows a message loaded for a WL prefix and offers a button that opens that config's app store
 * URL. It also has two buttons that close the screen. onViewCreated wires the buttons first and
 * then loads data. The prefix argument and device language go to the presenter. setData then
 * stores the returned UserWlConfigEntity and displays its message. The hosting activity is
 * finished on pause as well as by either close button.
 */
package com.cyvarel.ngbt.android.app.invalidwl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.UserWlConfigEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import java.util.Locale

class InvalidWlFragment : BaseLceFragment<LinearLayout, UserWlConfigEntity, InvalidWlView, InvalidWlPresenter>(),
    InvalidWlView {
    /**
     * Stays null until setData runs, so tapping download before the data arrives does nothing.
     */
    private var wlConfigEntity: UserWlConfigEntity? = null

    companion object {
        /**
         * Argument key that InvalidWlActivity.getIntent also uses to store the prefix.
         */
        const val WL_PREFIX = "WL_PREFIX"
    }

    override fun getLayoutRes() = R.layout.fragment_invalid_wl

    override fun createPresenter() = VhpApplication.appComponents.presenterInvalidWl()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData(false)
    }

    override fun onPause() {
        super.onPause()
        // Pausing always finishes the activity, so the screen never resumes. Opening the store
        // therefore also closes it.
        activity?.finish()
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.title).setText(R.string.info_title)
        requireView().findViewById<ImageView>(R.id.crossButton).visibility = View.VISIBLE

        requireView().findViewById<Button>(R.id.downloadButton).setOnSingleClickListener {
            wlConfigEntity?.let { openAppStoreUrl(it.appStoreUrl) }
        }

        requireView().findViewById<Button>(R.id.cancelButton).setOnSingleClickListener {
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.crossButton).setOnSingleClickListener {
            activity?.finish()
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        val wlPrefix: String? = FragmentUtils.getStringArg(this, WL_PREFIX)

        if (wlPrefix != null) {
            // The ISO 639 language code of the default locale, for example "en".
            val language = Locale.getDefault().language
            presenter.getWlAppData(wlPrefix, Language.fromCode(language))
        } else {
            // If no WL_PREFIX has been supplied then let's show some generic error
            showError(Throwable(getString(R.string.unexpected_error)), false)
        }
    }

    override fun setData(data: UserWlConfigEntity) {
        this.wlConfigEntity = data
        this.requireView().findViewById<TextView>(R.id.message).text = data.message
    }

    private fun openAppStoreUrl(appStoreUrl: String) {
        try {
            // With ACTION_VIEW the system picks an app for the URL. If no app can handle it,
            // startActivity throws and a toast is shown instead.
            val openAppStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
            startActivity(openAppStoreIntent)
        } catch (nfa: ActivityNotFoundException) {
            context?.showShortToast(R.string.activity_not_found_error)
        }
    }
}
