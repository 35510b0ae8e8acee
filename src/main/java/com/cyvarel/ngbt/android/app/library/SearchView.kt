package com.cyvarel.ngbt.android.app.library

/**
 * A library screen that shows the results of the text typed in the library's search field.
 */
interface SearchView {
    fun performSearch(query: String)
}
