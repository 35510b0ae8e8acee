package com.cyvarel.ngbt.android.app.enums

/**
 * Loading state.
 *
 * @property isRefreshing - true if data is being refreshed, otherwise false.
 * @property isLoadMore - true if more data is being fetched, otherwise false.
 */
data class Loading(val isRefreshing: Boolean = false, val isLoadMore: Boolean = false) : LoadingState()
