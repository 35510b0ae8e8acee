/*
 * Abstract network callback for time zone sync requests that logs authorization and other failures
 * and forwards them to an optional TimeZoneSyncCallback, leaving onSuccess to subclasses.
 */
package com.cyvarel.ngbt.android.app.utils.timezone

import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.utils.LogUtils

abstract class TimeZoneSynchronizationResponseCallback<T>(private val syncFinishCallback: TimeZoneSyncCallback?) : AuthorizeResponseCallback<T> {

    companion object {
        private const val TAG = "TimeZoneSyncCallback"
    }

    override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
        LogUtils.e(TAG, "onAuthorizeError() code=${error4xxEntity.error?.code}")
        syncFinishCallback?.onAuthorizeError(error4xxEntity)
    }

    /**
     * A null throwable is still logged, and the sync callback's onError receives no throwable.
     */
    override fun onError(throwable: Throwable?) {
        LogUtils.e(TAG, "onError()", throwable)
        syncFinishCallback?.onError()
    }

}
