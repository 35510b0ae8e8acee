package com.cyvarel.ngbt.android.app.recipe

import android.os.Build
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.utils.download.DownloadUtils
import com.cyvarel.ngbt.android.app.utils.download.PdfDownloadableFile
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback

/**
 * Download the pdf file once the permissions are granted.
 */
internal class RecipeFragmentDownloadPdfClosure(private val fragment: RecipeFragment,
                                                private val mediaEntity: MediaItemEntity)
    : RequestPermissionSuccessCallback {

    override fun onRequestPermissionsSuccess() {
        val downloadableFile = PdfDownloadableFile(fragment.requireActivity(), mediaEntity)
        // Android Q and above use a separate download service
        val useAndroidSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        if (useAndroidSdk) {
            DownloadUtils.startDownloadServiceQ(
                    fragment.requireActivity(), downloadableFile.name, mediaEntity.id?.toInt() ?: 0,
                    fragment.getString(R.string.pdf_intent_type))
        } else {
            // Taken before the headers arrive, so leaving the screen meanwhile still starts the
            // download.
            val context = fragment.requireContext().applicationContext
            fragment.defaultHttpHeadersProvider
                    .getDownloadHeaders { headers: Map<String, String> ->
                        DownloadUtils.startDownloadService(
                                context, headers, downloadableFile
                        )
                    }
        }
    }
}
