package com.cyvarel.ngbt.android.app.enums

/**
 * Loaded state.
 *
 * @property isDataEmpty - true if data is empty, otherwise false.
 */
data class Loaded(val isDataEmpty: Boolean = false) : LoadingState()
