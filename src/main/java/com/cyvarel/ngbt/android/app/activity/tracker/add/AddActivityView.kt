package com.cyvarel.ngbt.android.app.activity.tracker.add

import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.hannesdorfmann.mosby.mvp.MvpView

interface AddActivityView : MvpView, ProgressView {
    /** Tells whether logging (or editing) the exercise worked, with the message to show. */
    fun onSaveResult(isSuccess: Boolean, @StringRes messageRes: Int)
}
