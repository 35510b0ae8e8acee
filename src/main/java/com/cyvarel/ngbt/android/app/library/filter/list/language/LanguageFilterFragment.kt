/*
 * Multi-select filter list of languages, backed by LanguageFilterPresenter from the application
 * component.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.language

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.languages.LanguageItem
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListFragment
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType

class LanguageFilterFragment :
    FilterListFragment<LanguageItem, BaseFilterLceView<LanguageItem>, LanguageFilterPresenter>() {

    /**
     * No media type is set for this list; LanguageFilterPresenter loads languages without using
     * one.
     */
    override val mediaType: MediaType? = null

    override val isSingleSelected: Boolean = false

    override fun createPresenter(): LanguageFilterPresenter {
        return VhpApplication.getAppComponents().languageFilterPresenter()
    }
}
