/*
 * Picks the background drawable for a dialog row: unread dialogs get a group or regular unread
 * color, and read dialogs get white.
 */
package com.cyvarel.ngbt.android.app.messenger.list.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R

object DialogItemBindingHelper {

    /**
     * isGroupEmail matters only when isNew is true, and each call builds a new ColorDrawable.
     */
    @JvmStatic
    fun getDialogColor(context: Context, isNew: Boolean, isGroupEmail: Boolean) = ColorDrawable(
            ContextCompat.getColor(
                    context,
                    if (isNew)
                        if (isGroupEmail)
                            R.color.group_message_unwatched_bg
                        else
                            R.color.message_unwatched_bg
                    else
                        R.color.white
            )
    )
}
