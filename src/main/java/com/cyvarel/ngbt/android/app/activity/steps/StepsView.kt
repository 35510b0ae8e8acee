/*
 * Contract for the steps screen: LCE display of StatsEntity plus progress, and the callbacks
 * StepsPresenter uses for source choice, permission, change errors and Fitbit authorization.
 */
package com.cyvarel.ngbt.android.app.activity.steps

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.StatsEntity

interface StepsView : MvpLceView<StatsEntity>, ProgressView  {

    fun showSelectStepsSourceTypeDialog()

    fun checkMobilePedometerPermission(isPedometerStepsSourceConfirmed: Boolean)

    fun showChangeStepsSourceTypeError(message: String?)

    fun authorizeFitbit(authorizationUrl: String?)
}
