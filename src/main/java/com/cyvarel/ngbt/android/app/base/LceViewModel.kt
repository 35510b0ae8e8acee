/*
 * Extends BaseViewModel with LiveData for the loading state and for errors, plus a container for
 * Rx subscriptions. Subscriptions registered through addDisposable are cancelled when the
 * ViewModel is cleared. dispose() cancels them earlier and swaps in a fresh container so new work
 * can still be registered.
 */
package com.cyvarel.ngbt.android.app.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.cyvarel.ngbt.android.app.enums.LoadingState
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *   A ViewModel contains the data and the business logic to render it.
 *   It handles one state
 *   (Loading + Content(data) or Error(Throwable))
 */
abstract class LceViewModel(context: Context,
                            protected val preferenceProvider: PreferenceProvider,
                            protected val requestExecutor: RequestExecutor) : BaseViewModel(context) {

    /**
     * This is a var because dispose() replaces it. In RxJava, a disposed CompositeDisposable
     * immediately disposes anything added to it afterwards.
     */
    private var compositeDisposable = CompositeDisposable()

    protected open val loadingState = MediatorLiveData<LoadingState>()
    val loadingStateData: LiveData<LoadingState> get() = loadingState

    protected open val error = MediatorLiveData<Throwable>()
    val errorData: LiveData<Throwable> get() = error

    /**
     * Null is accepted and published as is.
     */
    protected fun showError(throwable: Throwable?) {
        error.value = throwable
    }

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // No replacement container is created here, because the ViewModel is finished.
        compositeDisposable.dispose()
    }

    protected open fun dispose() {
        compositeDisposable.dispose()
        // Without this replacement, subscriptions added after dispose() would be cancelled as soon
        // as they were added.
        compositeDisposable = CompositeDisposable()
    }
}
