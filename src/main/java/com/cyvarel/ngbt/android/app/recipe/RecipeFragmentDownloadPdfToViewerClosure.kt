/*
 * Works as a no-argument function. It asks the fragment's header provider for download headers,
 * then passes them with the file to DownloadUtils.downloadFile.
 */
package com.cyvarel.ngbt.android.app.recipe

import com.cyvarel.ngbt.android.app.utils.download.DownloadUtils
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile

internal class RecipeFragmentDownloadPdfToViewerClosure(private val fragment: RecipeFragment,
                                                         private val downloadableFile: DownloadableFile) : () -> Unit {
    override fun invoke() {
        // Taken before the headers arrive, so leaving the screen meanwhile still starts the download.
        val context = fragment.requireContext().applicationContext
        // The download only starts when the provider calls back with its header map.
        fragment.defaultHttpHeadersProvider
                .getDownloadHeaders { headers: Map<String, String> ->
                    DownloadUtils.downloadFile(
                            context, headers, downloadableFile
                    )
                }
    }
}
