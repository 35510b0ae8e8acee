package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

object ResourceUtils {

    /** The drawable of the app called [name], or null when there is none. */
    @JvmStatic
    fun getDrawableByName(context: Context, name: String?): Drawable? {
        if (name.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }

    /** A float kept as a dimen resource (`<item type="dimen" format="float">`). */
    @JvmStatic
    fun getFloat(context: Context, @DimenRes dimenRes: Int): Float {
        val value = TypedValue()
        context.resources.getValue(dimenRes, value, true)
        return value.float
    }
}
