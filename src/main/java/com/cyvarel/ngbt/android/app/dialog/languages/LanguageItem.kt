/*
 * Wraps a Language as a selectable list row labelled with the language's UI name, whose identity
 * is the wrapped Language instance.
 */
package com.cyvarel.ngbt.android.app.dialog.languages

import android.content.Context
import com.cyvarel.ngbt.android.app.library.filter.model.BaseSelectableItem
import com.cyvarel.ngbt.android.app.network.entity.Language

class LanguageItem(
    var language: Language,
    isSelected: Boolean = false
) : BaseSelectableItem(isSelected) {

    override fun getText(context: Context): String {
        return language.getUiName(context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LanguageItem
        // Compares by reference, so two items are equal only when they hold the very same Language
        // object, whatever their selected state.
        return language === other.language
    }

    override fun hashCode(): Int {
        return language.hashCode()
    }

    override fun toString(): String {
        return "[language=$language, isSelected=${isSelected()}]"
    }
}
