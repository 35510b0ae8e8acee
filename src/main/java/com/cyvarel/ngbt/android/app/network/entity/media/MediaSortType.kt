/*
 * Lists the sort orders a media list can request. Each order carries a string resource for its
 * on-screen label and a number that Jackson writes as the sort's JSON value.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import android.content.Context
import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName
import java.io.Serializable

enum class MediaSortType(private val stringRes: Int,
                              private val value: Int) : UiName, Serializable {
    DEFAULT(R.string.media_sort_default, 1),
    NEWEST_TO_OLDEST(R.string.media_sort_newest_to_oldest, 2),
    OLDEST_TO_NEWEST(R.string.media_sort_oldest_to_newest, 3),
    TRENDING(R.string.media_sort_trending, 4),
    MOST_POPULAR(R.string.media_sort_most_popular, 5),
    UNVIEWED(R.string.media_sort_unviewed, 6),
    VIEWED(R.string.media_sort_viewed, 7);

    /**
     * Resolves the label from the string resource, so the text follows the context's locale.
     */
    override fun getUiName(context: Context): String = context.getString(stringRes)

    @JsonValue
    override fun toString(): String = value.toString()

    companion object {
        const val EXTRA_KEY = "MEDIA_SORT_TYPE_EXTRA_KEY"
    }
}
