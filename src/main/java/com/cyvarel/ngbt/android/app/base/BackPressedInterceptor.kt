package com.cyvarel.ngbt.android.app.base

/**
 * A main fragment that consumes the back press itself returns true, and [BaseActivity] then skips
 * its own back handling.
 */
interface BackPressedInterceptor {
    fun isBackPressedIntercepted(): Boolean
}
