package com.cyvarel.ngbt.android.app.confirmation

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The screen telling that the terms changed; closed (back to login) after declining.
 */
interface ConfirmationView : MvpView {
    fun closeConfirmation()
}
