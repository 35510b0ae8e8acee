/*
 * Shows the privacy policy as HTML in a web view and lets the user save it as a PDF. On view
 * creation it wires the download button, asks the presenter for the text and starts watching for
 * finished downloads. The presenter answers through setData, which keeps the entity for a later
 * download, and through onFileDownloaded, which opens the file in another app. Watching stops in
 * onDestroy.
 */
package com.cyvarel.ngbt.android.app.privacy.policy

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.PrivacyPolicyEntity
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import com.thefinestartist.finestwebview.LollipopFixedWebView
import java.io.File
import javax.inject.Inject

class PrivacyPolicyFragment :
        BaseLceFragment<LinearLayout, PrivacyPolicyEntity, PrivacyPolicyFragmentView, PrivacyPolicyFragmentPresenter>(),
        PrivacyPolicyFragmentView {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Null until setData runs. A download tapped before then passes null, and the presenter
     * returns without starting one.
     */
    private var entity: PrivacyPolicyEntity? = null

    override fun createPresenter(): PrivacyPolicyFragmentPresenter {
        return VhpApplication.appComponents.presenterPrivacyPolicy()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()
        loadData(false)
        // Paired with stopDownloadWatching in onDestroy.
        presenter.startDownloadWatching()
    }

    private fun initClickListeners() {

        requireView().findViewById<Button>(R.id.downloadPrivacyPolicy).setOnSingleClickListener {
            // The download starts only from the success callback, that is once download
            // permissions are granted.
            PermissionUtils.checkDownloadPermissions(
                    activity,
                    object : RequestPermissionSuccessCallback {
                        override fun onRequestPermissionsSuccess() {
                            presenter.downloadPdf(entity)
                        }
                    }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopDownloadWatching()
    }

    override fun setData(data: PrivacyPolicyEntity) {
        entity = data

        // Loads with an empty base URL, a null history URL and the MIME type from resources.
        // Missing HTML renders as an empty page instead of failing.
        requireView().findViewById<LollipopFixedWebView>(R.id.webView).loadDataWithBaseURL(
                String.EMPTY,
                data.htmlString ?: String.EMPTY,
                this.getString(R.string.http_response_type),
                Charsets.UTF_8.name(),
                null
        )
    }

    /**
     * pullToRefresh is ignored, so every load takes the presenter's single loadData path.
     */
    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData()
    }

    override fun onFileDownloaded(file: File) {
        navigator.openFileOtherApp(activity, file)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_privacy_policy_layout_lce
    }
}
