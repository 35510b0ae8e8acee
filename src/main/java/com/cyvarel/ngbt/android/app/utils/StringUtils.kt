/*
 * Collects string helpers for HTML display, text spans and encoding. HTML for text views first has
 * its sup and sub tags wrapped in two nested small tags, then goes through the platform Html
 * parser. The resulting Spanned can then have its URL spans swapped for DefensiveURLSpan, or for
 * delegates of a caller's ClickableSpan. Other helpers turn newlines into br tags or spaces,
 * detect list, image or table markup with Jsoup, join underscore-separated words with capitals,
 * and wrap Base64 and URL encoding.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Base64
import android.view.View

import com.cyvarel.ngbt.android.app.enums.HtmlTag

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

import kotlin.text.isBlank as isBlankText

import org.jsoup.Jsoup

object StringUtils {

    const val EMPTY = ""
    const val BOTTOM_DASH = "_"
    const val DASH = "-"
    const val COMMA = ","
    const val COMMA_DIVIDER = ", "
    const val DOT = "."
    const val PLUS = "+"
    const val SPACE = " "
    const val NEW_LINE = "\n"
    const val NEW_LINE_TAG = "<br>"
    const val SLASH = "/"

    private const val SUP_TAG = "<sup>"
    private const val SUP_END_TAG = "</sup>"
    private const val SUP_SMALL_TAG = "<sup><small><small>"
    private const val SUP_SMALL_END_TAG = "</small></small></sup>"

    private const val SUB_TAG = "<sub>"
    private const val SUB_END_TAG = "</sub>"
    private const val SUB_SMALL_TAG = "<sub><small><small>"
    private const val SUB_SMALL_END_TAG = "</small></small></sub>"

    @JvmStatic
    fun fromHtml(html: String?): Spanned {
        val correctHtml = html.correctHtmlScriptTags()
        // On API 24 and later, FROM_HTML_MODE_LEGACY keeps the same block spacing as the older
        // one-argument call used below.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(correctHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(correctHtml)
        }
    }

    /**
     * Extension on a nullable sequence: null counts as blank, and so does text made only of
     * whitespace.
     */
    @JvmStatic
    fun CharSequence?.isBlank(): Boolean {
        // Uses the standard library check under an alias, so this function does not call itself
        return this == null || this.isBlankText()
    }

    @JvmStatic
    fun isComplexHtml(html: String?, context: Context): Boolean {
        // The result is true as soon as any one of the three tag names that HtmlTag gives for this
        // context appears anywhere in the parsed document.
        val htmlDoc = Jsoup.parse(html)
        return htmlDoc.getElementsByTag(HtmlTag.LI.getTag(context)).isNotEmpty() ||
                htmlDoc.getElementsByTag(HtmlTag.IMG.getTag(context)).isNotEmpty() ||
                htmlDoc.getElementsByTag(HtmlTag.TABLE.getTag(context)).isNotEmpty()
    }

    @JvmStatic
    fun correctHtmlNewLineFormat(html: String?): String {
        // The pattern is a single newline character, so each newline becomes one br tag; null
        // input returns an empty string.
        return html?.replace(NEW_LINE.toRegex(), NEW_LINE_TAG) ?: EMPTY
    }

    @JvmStatic
    fun correctHtmlOneLineFormat(html: String?): String {
        // Same replacement with a space, which flattens multi-line text to one line.
        return html?.replace(NEW_LINE.toRegex(), SPACE) ?: EMPTY
    }

    @JvmStatic
    fun correctHtmlWithDefensiveUrlSpans(html: Spanned): SpannableString {
        // Copying into a SpannableString keeps every span of the input and allows spans to be
        // removed and added.
        val spannable = SpannableString(html)
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

        urlSpans.forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            spannable.removeSpan(it)
            // The new span covers the same start and end, so the link stays on the same
            // characters, but it is set with flags 0 instead of the old span's flags.
            spannable.setSpan(DefensiveURLSpan(it.url), start, end, 0)
        }

        return spannable
    }

    @JvmStatic
    fun String?.correctHtmlScriptTags(): String {
        // Example: "m<sup>2</sup>" becomes "m<sup><small><small>2</small></small></sup>". Matching
        // is exact and case-sensitive, so upper-case tags or tags with attributes are left as they
        // are; null gives an empty string.
        return this?.replace(SUP_TAG, SUP_SMALL_TAG, false)
            ?.replace(SUP_END_TAG, SUP_SMALL_END_TAG, false)
            ?.replace(SUB_TAG, SUB_SMALL_TAG, false)
            ?.replace(SUB_END_TAG, SUB_SMALL_END_TAG, false)
            ?: EMPTY
    }

    @JvmStatic
    fun getLinkClickableHtml(html: String, clickableSpan: ClickableSpan): CharSequence {
        // Every link in the text gets its own span that delegates to the clickableSpan passed in.
        val text = fromHtml(html)
        // Turn the Spanned into a SpannableStringBuilder, we keep the details of the span such as gravity, flag etc.
        val strBuilder = SpannableStringBuilder(text)
        // Get the URLSpans attached to the text (if any)
        val urls = strBuilder.getSpans(0, text.length, URLSpan::class.java)
        // Iterate over every span
        for (span in urls) {
            // Find the start of the span
            val start = strBuilder.getSpanStart(span)
            // Find the end of the span
            val end = strBuilder.getSpanEnd(span)
            // Add the desired span
            strBuilder.setSpan(object : ClickableSpan() {
                // Both callbacks forward to the shared span, so every link clicks and draws the
                // same way; the link's own URL is not passed on.
                override fun onClick(widget: View) = clickableSpan.onClick(widget)
                override fun updateDrawState(ds: TextPaint) = clickableSpan.updateDrawState(ds)
            }, start, end, strBuilder.getSpanFlags(span))
            // Remove the URLSpan attached
            strBuilder.removeSpan(span)
        }
        // The builder is returned as the CharSequence, so the new spans travel with the text into
        // the view.
        return strBuilder
    }

    @JvmStatic
    fun toCamelCase(str: String): String {
        // Example: "food_LOG" splits into "food" and "LOG", giving "Food" + "Log" = "FoodLog".
        // Every part must be non-empty, because capitalizeWord calls substring(0, 1), which throws
        // on an empty part, such as the one after a trailing underscore.
        val parts = str.split(BOTTOM_DASH)
        val camelCaseString = StringBuilder()
        for (part in parts) {
            camelCaseString.append(capitalizeWord(part))
        }
        return camelCaseString.toString()
    }

    @JvmStatic
    private fun capitalizeWord(str: String): String {
        return str.substring(0, 1).uppercase(Locale.ROOT) + str.substring(1).lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun decodeToBytes(data: String): ByteArray {
        // NO_WRAP matches encodeToString below: the encoded text has no line breaks, and decoding
        // it gives back the same bytes.
        return Base64.decode(data, Base64.NO_WRAP)
    }

    @JvmStatic
    fun encodeToString(data: ByteArray): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    @JvmStatic
    fun escapeString(value: String): String {
        return try {
            // Form-style encoding, so "a b&c" becomes "a+b%26c". The fallback is the one-argument
            // overload, which uses the platform default charset.
            URLEncoder.encode(value, "utf-8")
        } catch (ex: UnsupportedEncodingException) {
            URLEncoder.encode(value)
        }
    }
}
