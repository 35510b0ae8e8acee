/*
 * Base filter state holding selected languages. Subclasses add their own lists, call this copy
 * constructor, and extend isClear with their own emptiness checks.
 */
package com.cyvarel.ngbt.android.app.events.media.filter

import com.cyvarel.ngbt.android.app.dialog.languages.LanguageItem
import com.cyvarel.ngbt.android.app.network.entity.Language

open class BaseMediaFilterEvent {

    var languages: List<Language> = arrayListOf()

    constructor() {

    }

    /**
     * Shares the source list reference rather than copying its elements.
     */
    constructor(event: BaseMediaFilterEvent) : this() {
        this.languages = event.languages
    }

    fun getLanguageItems(): List<LanguageItem> {
        return languages.map { LanguageItem(it, true) }
    }

    open fun isClear(): Boolean {
        return languages.isEmpty()
    }

    fun setLanguagesFromItems(languageItems: List<LanguageItem>) {
        languages = languageItems.map { it.language }
    }

}
