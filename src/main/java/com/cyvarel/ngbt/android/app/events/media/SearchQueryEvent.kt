/*
 * Carries one search string; two events are equal when their strings match.
 */
package com.cyvarel.ngbt.android.app.events.media

data class SearchQueryEvent(val query: String)
