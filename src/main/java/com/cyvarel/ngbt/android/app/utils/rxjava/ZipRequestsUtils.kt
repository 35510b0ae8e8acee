package com.cyvarel.ngbt.android.app.utils.rxjava

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object ZipRequestsUtils {

    /**
     * Combine asynchronously list of requests into a list of response
     *
     * @param requests Array of requests to combine
     * @param T the generic type of the response object in [Response]
     * @return [Single] with list of response if all providers calls are successful, otherwise the error.
     */
    @JvmStatic
    fun <T> zipSingleRequests(vararg requests: Single<out Response<out Any>>): Single<List<Response<T>>> {
        return zipSingleRequests(true, *requests)
    }

    /**
     * Combine optionally and asynchronously list of requests into a list of response
     *
     * @param isAsyncRequests Indicate if requests should be run asynchronously or not (in case of dependency between each requests)
     * @param requests Array of requests to combine
     * @param T the generic type of the response object in [Response]
     * @return [Single] with list of response if all providers calls are successful, otherwise the error.
     */
    @JvmStatic
    fun <T> zipSingleRequests(isAsyncRequests: Boolean,
                              vararg requests: Single<out Response<out Any>>): Single<List<Response<T>>> {

        return zipSingleRequests(isAsyncRequests, requests.asList())
    }

    /**
     * Combine optionally and asynchronously list of requests into a list of response
     *
     * @param isAsyncRequests Indicate if requests should be run asynchronously or not (in case of dependency between each requests)
     * @param requests List of requests to combine
     * @param T the generic type of the response object in [Response]
     * @return [Single] with list of response if calls are successful, otherwise the error.
     */
    @JvmStatic
    fun <T> zipSingleRequests(isAsyncRequests: Boolean,
                              requests: List<Single<out Response<out Any>>>): Single<List<Response<T>>> {

        // Without subscribeOn, zip subscribes to the requests one at a time on the calling thread,
        // so each runs only after the one before has emitted.
        val requestsToExecute = if (isAsyncRequests) {
            requests.map { it.subscribeOn(Schedulers.io()) }
        } else {
            requests
        }

        // Results come back in the same order as the requests. The first error fails the whole zip
        // and disposes the others. An empty list finishes with an error rather than an empty list.
        return Single.zip(requestsToExecute, object : Function<Array<Any>, List<Response<T>>> {
            override fun apply(responseObjects: Array<Any>): List<Response<T>> {
                // The cast is unchecked, so a response whose body is not T fails only when the
                // body is read as T.
                @Suppress("UNCHECKED_CAST")
                return responseObjects.map { it as Response<T> }
            }
        })
    }
}
