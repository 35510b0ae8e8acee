/*
 * Labels duration types with their UI name while holding the context weakly, so once that context
 * is collected every drop-down text becomes null.
 */
package com.cyvarel.ngbt.android.app.utils.formatters

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import java.lang.ref.WeakReference

class DurationTypeFormatter(context: Context) : SpinnerFormatter<DurationType> {

    private val contextWeak = WeakReference(context)

    override fun getDropDownItemText(item: DurationType): String? {
        contextWeak.get()?.let { context -> return item.getUiName(context) }
        return null
    }

}
