/*
 * Gives observers default handling: errors are logged with their message and completion does
 * nothing, so subclasses need only implement onNext.
 */
package com.cyvarel.ngbt.android.app.utils.rxjava

import com.cyvarel.ngbt.android.app.utils.LogUtils
import io.reactivex.observers.DisposableObserver

abstract class SimpleDisposableObserver<T> : DisposableObserver<T>() {

    companion object {
        private const val TAG = "SimpleDisposableObserver"
    }

    override fun onError(t: Throwable) {
        LogUtils.e(TAG, t.message, t)
    }

    override fun onComplete() {
        //No op
    }
}
