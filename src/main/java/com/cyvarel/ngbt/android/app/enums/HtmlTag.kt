/*
 * Names three HTML tags whose text comes from string resources, read through getTag.
 */
package com.cyvarel.ngbt.android.app.enums

import android.content.Context
import com.cyvarel.ngbt.android.app.R

enum class HtmlTag(
    private val tag: Int
) {
    LI(R.string.li),
    IMG(R.string.img),
    TABLE(R.string.table);

    fun getTag(context: Context): String {
        return context.getString(tag)
    }
}
