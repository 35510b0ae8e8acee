/*
 * Fetches the privacy policy text for the fragment and downloads its PDF. loadData picks an
 * endpoint by whether patient settings carry a language, then BaseLceResponseCallback delivers the
 * result or error to the view. downloadPdf hands the entity to a download service. Between
 * startDownloadWatching and stopDownloadWatching, the DownloadWatcher reports completed downloads
 * back through onFileDownloaded.
 */
package com.cyvarel.ngbt.android.app.privacy.policy

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.PrivacyPolicyEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.download.DownloadUtils
import com.cyvarel.ngbt.android.app.utils.download.DownloadWatcher
import com.cyvarel.ngbt.android.app.utils.download.NotifyDownloadCallback
import com.cyvarel.ngbt.android.app.utils.espresso.EspressoIdlingResource
import java.io.File
import java.util.Locale
import javax.inject.Inject

class PrivacyPolicyFragmentPresenter
@Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseLcePresenter<PrivacyPolicyFragmentView>(application, navigator, preferenceProvider) {

    // Built once per presenter. Its callback runs the base notification first, then reads view at
    // completion time, so a download that finishes with no attached view or no file goes no
    // further.
    private val downloadWatcher = DownloadWatcher(
            object : NotifyDownloadCallback(context) {
                override fun onCompleted(key: String?, localFile: File?) {
                    super.onCompleted(key, localFile)

                    localFile?.let { view?.onFileDownloaded(it) }
                }
            }
    )

    fun loadData() {
        showLoading(pullToRefresh = false)

        val settingsLanguage = preferenceProvider.patientSettings.settings?.language
        val call = when (settingsLanguage) {
            // With no saved language, the device locale is used: a locale with language "de"
            // passes "de" to Language.fromCode, and the login variant of the endpoint is called.
            null -> {
                val locale = Locale.getDefault()
                val language = locale.language
                apiService.getPrivacyPolicyForLogin(language = Language.fromCode(language))
            }
            else -> apiService.getPrivacyPolicyText(
                    language = settingsLanguage
            )
        }

        requestExecutor.execute(call, BaseLceResponseCallback(this))
    }

    fun downloadPdf(entity: PrivacyPolicyEntity?) {

        // isNullOrBlank is also true for a null entity, so the later !! is reached only with an
        // entity whose url is not blank.
        if (entity?.url.isNullOrBlank()) {
            return
        }

        // Marks the app busy for Espresso tests before the download service starts.
        EspressoIdlingResource.setBusy()

        DownloadUtils.startDownloadService(
                context,
                entity!!
        )
    }

    fun startDownloadWatching() {
        downloadWatcher.startWatching(context)
    }

    fun stopDownloadWatching() {
        downloadWatcher.stopWatching(context)
    }
}
