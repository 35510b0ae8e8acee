/*
 * Contract the device settings presenter calls: content, loading and error states plus progress
 * come from the parent interfaces, and the extra methods report account link, revoke and upload
 * results.
 */
package com.cyvarel.ngbt.android.app.base.device

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings

interface DeviceSettingsView: MvpLceView<PatientSettings>, ProgressView {

    fun authorizeFitbit(url: String)
    fun showFitbitLinkStatus(isLinked: Boolean)
    fun showFitbitRevokeStatus(isSuccess: Boolean)
    fun showMyzoneRevokeStatus(isSuccess: Boolean)
    fun uploadDataError(errorMessage: String?)
    fun linkFitbitResult(isLinked: Boolean)
}
