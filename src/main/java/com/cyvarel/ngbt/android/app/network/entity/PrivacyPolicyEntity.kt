/*
 * Carries a privacy policy's language, HTML text and file link, and exposes the link as a
 * DownloadableFile whose name is derived from it.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.webkit.URLUtil
import com.fasterxml.jackson.annotation.JsonProperty
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.download.DownloadableFile

class PrivacyPolicyEntity : DownloadableFile {
    @JsonProperty("Lang")
    var language: Language? = null
    var htmlString: String? = null
        /**
         * The annotation sits on the setter, so the HTMLString value from JSON passes through
         * correctHtmlOneLineFormat before it is stored.
         */
        @JsonProperty("HTMLString")
        set(value) {
            field = StringUtils.correctHtmlOneLineFormat(value)
        }

    /**
     * Computed on each read with no content-disposition or MIME type, so the name is guessed from
     * the url alone.
     */
    override val name: String
        get() = URLUtil.guessFileName(url, null, null)

    @JsonProperty("FileLink")
    override var url: String? = null
}
