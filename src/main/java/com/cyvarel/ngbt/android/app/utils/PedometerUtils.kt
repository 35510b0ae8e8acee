/*
 * Matches the pedometer setup to the current step source. handleStepsSourceType keeps
 * PedometerService and its periodic sync work running only for a MOBILE_PEDOMETER source on a
 * device with a step counter sensor, after the user has confirmed. Any other input cancels the
 * sync and stops the service. Stopping and refreshing both send intents through startService, and
 * each acts only while the service runs. convertPedometerSteps merges stored hourly rows with a
 * not-yet-saved buffered count into StepsEntity items.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.extensions.getSystemService
import com.cyvarel.ngbt.android.app.network.entity.StepsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.pedometer.PedometerService
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerSteps
import kotlin.jvm.JvmStatic

object PedometerUtils {

  const val TAG = "PedometerUtils"

  fun getStepCounterSensor(context: Context): Sensor? =
      getSensorManager(context)?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

  fun getSensorManager(context: Context): SensorManager? =
      getSystemService(context, Context.SENSOR_SERVICE) as SensorManager?

  fun hasStepCounterSensor(context: Context): Boolean {
    val hasSensor = getStepCounterSensor(context) != null
    LogUtils.d(TAG, "hasStepCounterSensor: $hasSensor")
    return hasSensor
  }

  fun handleStepsSourceType(context: Context, stepsSourceType: StepsSourceType?, isStartMobilePedometerConfirmed: Boolean) {
    LogUtils.d(TAG, "handleStepsSourceType: stepsSourceType=$stepsSourceType isStartMobilePedometerConfirmed=$isStartMobilePedometerConfirmed")
    if (canHandleMobilePedometer(context, stepsSourceType) && isStartMobilePedometerConfirmed) {
      // Starts the service only when it is not already running, so a repeated call neither
      // restarts it nor schedules the sync work again.
      if (!PedometerService.isServiceRunning(context)) {
        startPedometerService(context)
        WorkManagerUtil.schedulePeriodicPedometerSyncWork(context)
      }
    } else {
      cancelPedometerSync(context)
      cancelPedometerService(context)
    }
  }

  fun canHandleMobilePedometer(context: Context, stepsSourceType: StepsSourceType?) =
      stepsSourceType == StepsSourceType.MOBILE_PEDOMETER && hasStepCounterSensor(context)

  fun startPedometerService(context: Context) {
    LogUtils.d(TAG, "startPedometerService:")
    context.startService(PedometerService.getStartIntent(context))
  }

  fun startPedometerServiceForeground(context: Context) {
    LogUtils.d(TAG, "startPedometerServiceForeground:")
    ContextCompat.startForegroundService(context, PedometerService.getStartIntent(context))
  }

  fun updatePedometerServiceNotification(context: Context) {
    LogUtils.d(TAG, "updatePedometerServiceNotification:")
    if (PedometerService.isServiceRunning(context)) {
      // Resends the start intent only to a running service, so this call never starts a stopped
      // one.
      startPedometerService(context)
    }
  }

  @JvmStatic
  fun cancelPedometerSync(context: Context) {
    LogUtils.d(TAG, "cancelPedometerSync:")
    WorkManagerUtil.cancelPedometerSyncWork(context)
  }

  @JvmStatic
  fun cancelPedometerService(context: Context) {
    if (PedometerService.isServiceRunning(context)) {
      context.startService(PedometerService.getStopIntent(context))
    }
  }

  /**
   * With no stored rows, the buffer becomes an entry only if it is positive. For example, hour 10
   * with 0 buffered steps gives an empty list.
   */
  fun convertPedometerSteps(stepsList: List<PedometerSteps>, bufferedHour: Long, bufferedSteps: Int): List<StepsEntity> {
    val stepsEntityList = mutableListOf<StepsEntity>()
    if (stepsList.isEmpty()) {
      if (bufferedSteps > 0) {
        stepsEntityList.add(StepsEntity(bufferedHour, bufferedSteps))
      }
    } else {
      addStepsWithSavedData(stepsEntityList, stepsList, bufferedHour, bufferedSteps)
    }

    return stepsEntityList
  }

  private fun addStepsWithSavedData(stepsEntityList: MutableList<StepsEntity>, stepsList: List<PedometerSteps>,
                                    bufferedHour: Long, bufferedSteps: Int) {
    var addedBufferedSteps = false

    // Stored rows are copied in order, and the buffered steps are added to every row whose hour
    // equals bufferedHour. For example, rows (9, 100) and (10, 50) with 30 buffered steps at hour
    // 10 give (9, 100) and (10, 80).
    stepsList.forEach { steps ->
      if (!addedBufferedSteps) {
        // Once set to true the flag is never reset, so later rows with other hours cannot clear
        // it.
        addedBufferedSteps = (bufferedHour == steps.hour)
      }

      val currentSteps = if (bufferedHour == steps.hour) {
        steps.stepsCount + bufferedSteps
      } else {
        steps.stepsCount
      }

      stepsEntityList.add(StepsEntity(steps.hour, currentSteps))
    }

    // When no row matched bufferedHour, the buffer is appended last as its own entry. Here that
    // happens even when bufferedSteps is 0.
    if (!addedBufferedSteps) {
      stepsEntityList.add(StepsEntity(bufferedHour, bufferedSteps))
    }
  }
}
