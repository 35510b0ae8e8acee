/*
 * Cuts a file URL down to the part that ends with a given extension before a query string, and
 * tells whether a search query is all digits.
 */
package com.cyvarel.ngbt.android.app.utils

import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * This objects provides util functions for regex.
 */
object RegexUtils {

  private const val BARCODE_REGEX = "[0-9]+"

  @JvmStatic
  fun getFileExtensionSubstring(fileUrl: String, fileExtension: String): String? {
    // The backslash escapes the extension's first character, so pass it with its leading dot.
    // Greedy .+ matches up to the last occurrence followed by ?. For example, a.pdf?x=1 with .pdf
    // gives a.pdf, and a URL with no ? gives null.
    val matcher = Pattern.compile("(.+\\$fileExtension)\\?").matcher(fileUrl)
    return if (matcher.find()) {
      matcher.group(1)
    } else {
      null
    }
  }

  @JvmStatic
  fun isBarcodeSearchQuery(query: String?): Boolean =
      !query.isNullOrEmpty() && query!!.matches(BARCODE_REGEX.toRegex())
}
