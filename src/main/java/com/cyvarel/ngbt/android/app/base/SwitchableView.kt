package com.cyvarel.ngbt.android.app.base

/**
 * A parent that pages between its children; a negative shift goes back, a positive one forward.
 */
interface SwitchableView {
    fun switchFragment(shift: Int)

    fun switchToLeft() = switchFragment(-1)

    fun switchToRight() = switchFragment(1)
}
