package com.cyvarel.ngbt.android.app.extensions

import androidx.lifecycle.MutableLiveData
import com.cyvarel.ngbt.android.app.enums.Loaded
import com.cyvarel.ngbt.android.app.enums.Loading
import com.cyvarel.ngbt.android.app.enums.LoadingState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Do async on observable observable
 *
 * @return Observable<T>
 */
fun <T> Observable<T>.doAsync(): Observable<T> {
    // Work runs on the io pool and results arrive on the main thread, so subscribers can touch
    // views.
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Do async on observable single
 *
 * @return Single<T>
 */
fun <T> Single<T>.doAsync(): Single<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Do async on observable completable
 *
 * @return Completable
 */
fun Completable.doAsync(): Completable {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * setup loading on Single observable
 *
 * @param isRefreshing, used for "swiped" refresh
 * @param isLoadMore, used for lazy-load
 * @return Single<T>
 */
fun <T> Single<T>.setupLoading(
    loadingState: MutableLiveData<LoadingState>,
    isRefreshing: Boolean = false,
    isLoadMore: Boolean = false,
    postSuccessValue: Boolean = true
): Single<T> {
    // Every terminal path posts Loaded, so a failed or cancelled request never leaves the loading
    // state stuck.
    return this.doOnSubscribe { loadingState.postValue(Loading(isRefreshing, isLoadMore)) }
        .doOnSuccess { if (postSuccessValue) loadingState.postValue(Loaded()) }
        .doOnError { loadingState.postValue(Loaded()) }
        .doOnDispose { loadingState.postValue(Loaded()) }
}

/** The call form with the Single as first argument. */
fun <T> setupLoading(single: Single<Response<T>>, loadingState: MutableLiveData<LoadingState>, isRefreshing: Boolean = false): Single<Response<T>> =
    single.setupLoading(loadingState, isRefreshing)

/**
 * setup progress on Single observable
 *
 * @return Single<T>
 */
fun <T> Single<T>.setupProgress(
    progressVisibility: MutableLiveData<Boolean>,
    hideOnSuccess: Boolean = true
): Single<T> {
    // Hides on error or dispose in all cases; hideOnSuccess false leaves the progress visible for
    // a chained step.
    return this.doOnSubscribe { progressVisibility.postValue(true) }
        .doOnSuccess { if (hideOnSuccess) progressVisibility.postValue(false) }
        .doOnError { progressVisibility.postValue(false) }
        .doOnDispose { progressVisibility.postValue(false) }
}
