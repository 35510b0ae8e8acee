/*
 * A spinner item that wraps a UiName value, shows its precomputed UI name and is keyed by the
 * value's string form.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import com.cyvarel.ngbt.android.app.utils.UiName

open class BaseEnumSpinnerItem<T : UiName>(var type: T, private val uiName: String) : SpinnerItem<String> {
    /**
     * The key is fixed at construction, so reassigning type later changes neither the item id nor
     * equality.
     */
    private val key = type.toString()

    constructor(item: T, context: Context) : this(item, item.getUiName(context))

    override fun getEntity() = uiName

    override fun getItemId() = key

    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        return key == (other as BaseEnumSpinnerItem<*>).key
    }
}
