/*
 * Hydration screen view, told a save's message or its failure.
 */
package com.cyvarel.ngbt.android.app.diary.hydration

import com.hannesdorfmann.mosby.mvp.MvpView

interface HydrationView : MvpView {

    fun saveSuccess(messageRes: Int)

    fun saveFailed()
}
