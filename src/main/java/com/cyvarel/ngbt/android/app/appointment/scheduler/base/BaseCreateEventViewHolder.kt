/*
 * Wraps a step's root view and fills its title from a string resource, using the theme colours as
 * HTML.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.base

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.fromHtml
import com.cyvarel.ngbt.android.app.utils.getHexColorString

open class BaseCreateEventViewHolder(protected val view: View) {
    protected val context: Context = view.context

    /**
     * Both colour properties are getters, so the colour resource is read again on every access.
     */
    protected val primaryPinkColorHex get() = getHexColorString(context, R.color.appointment_step1_create_event_color)

    protected val blackColorHex get() = getHexColorString(context, R.color.txt_color1)

    fun setTitle(@StringRes resId: Int) {
        // The string resource must take two format arguments, the pink hex first and the black hex
        // second, and the result is parsed as HTML.
        view.findViewById<TextView>(R.id.title).text =
                context.getString(resId, primaryPinkColorHex, blackColorHex).fromHtml()
    }
}
