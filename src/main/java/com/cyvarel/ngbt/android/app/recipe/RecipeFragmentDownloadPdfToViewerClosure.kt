package com.cyvarel.ngbt.android.app.recipe

import com.cyvarel.ngbt.android.app.utils.download.DownloadUtils
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile

internal class RecipeFragmentDownloadPdfToViewerClosure(private val fragment: RecipeFragment,
                                                         private val downloadableFile: DownloadableFile) : () -> Unit {
    override fun invoke() {
        fragment.defaultHttpHeadersProvider
                .getDownloadHeaders { headers: Map<String, String> ->
                    DownloadUtils.downloadFile(
                            fragment.requireContext(), headers, downloadableFile
                    )
                }
    }
}
