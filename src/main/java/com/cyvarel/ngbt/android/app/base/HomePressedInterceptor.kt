package com.cyvarel.ngbt.android.app.base

/**
 * A main fragment that returns true keeps [BaseActivity] from returning to the home screen.
 */
interface HomePressedInterceptor {
    fun isHomePressedIntercepted(): Boolean
}
