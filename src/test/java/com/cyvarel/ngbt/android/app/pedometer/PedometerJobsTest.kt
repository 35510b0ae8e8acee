/*
 * Exercises the pedometer's two background paths against a server started for each test. The first
 * path is a boot broadcast that restarts the pedometer service, which turns step counter events
 * into stored steps. The second is the periodic sync worker, which uploads the stored steps. Both
 * tests sign in first and save the patient settings the server returns, so the preferences hold
 * what the app's screens would store. The worker test builds WorkerParameters by hand from
 * WorkManager's internals so the app's own worker factory creates the worker and runs it once. It
 * then reads the stats back from the server to confirm the upload.
 */
package com.cyvarel.ngbt.android.app.pedometer

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.diary.stats.StatsRequestQueryMap
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.utils.WorkManagerUtil
import com.cyvarel.ngbt.android.app.pedometer.worker.PedometerSyncWorker
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import standin.backend.StandInServer

/** The phone pedometer restarts at boot and counts the step sensor, and its steps are uploaded hourly. */
@RunWith(RobolectricTestRunner::class)
class PedometerJobsTest {
  /**
   * The application is cast to VhpApplication because the worker test needs its workerFactory.
   */
  private val context = RuntimeEnvironment.getApplication() as VhpApplication
  private val app = VhpApplication.getAppComponents()
  private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

  @After
  fun stop() = server.stop()

  /** Signs in and keeps the patient settings as the app's screens do (the seed user counts steps with the phone). */
  private fun signIn() {
    SavedLogin.save()
    // blockingGet waits for the settings call on the test thread, and the body is saved exactly as
    // the server returned it.
    app.getPreferenceProvider().patientSettings.saveEntity(app.getApiService().getPatientSettings().blockingGet().body())
  }


  @Test
  fun `at boot the pedometer service starts again and stores the steps the sensor counts`() {
    signIn()
    val sensors = shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    // The step counter is registered with the shadow sensor manager before the service is created,
    // so the service can find it when it starts listening.
    sensors.addSensor(stepCounter)

    context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
    // Idling the main looper lets the boot receiver run, and the intent it started is then read
    // from the shadow.
    shadowOf(Looper.getMainLooper()).idle()
    val start = shadowOf(context).nextStartedService
    assertEquals(PedometerService::class.java.name, start.component?.className)
    // Robolectric only records started services and does not run them, so the test builds the
    // service from the captured intent and calls create and startCommand itself.
    Robolectric.buildService(PedometerService::class.java, start).create().startCommand(0, 1)
    // the sensor counts steps since reboot: the service keeps what is new since its first reading
    for (total in listOf(1000, 1012, 1020)) {
      // Three cumulative totals are sent. The first, 1000, is the baseline; 1012 and then 1020 add
      // 12 and 8 new steps, 20 in all, which is the value asserted below.
      sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, floatArrayOf(total.toFloat())).build())
    }

    val pedometer = app.getPreferenceProvider().pedometer
    // The stored hour is compared with the current UTC hour, read again at this point.
    assertEquals(DateUtils.getCurrentUtcHour(), pedometer.currentPedometerHour)
    assertEquals(20, pedometer.currentPedometerSteps)
  }

  @Test
  fun `the hourly worker uploads the stored steps`() {
    signIn()
    // 25 steps are stored for the current hour, and the same number must come back in the server's
    // stats after the upload.
    app.getPedometerDataManager().saveStepsValue(25, DateUtils.getCurrentUtcHour())

    WorkManagerUtil.schedulePeriodicPedometerSyncWork(context)
    // single() requires exactly one piece of work under this unique name.
    val scheduled = WorkManager.getInstance(context).getWorkInfosForUniqueWork("PedometerSyncWorker").get().single()
    // WorkManager's turn: the worker the app's factory makes for the scheduled work runs once
    val work = WorkManagerImpl.getInstance(context)
    val tasks = work.workTaskExecutor
    // The work's own id and tags, run attempt 0, and WorkManager's executors, database and
    // processor are passed in, so the worker runs with what a scheduled run would have.
    val parameters = WorkerParameters(scheduled.id, Data.EMPTY, scheduled.tags, WorkerParameters.RuntimeExtras(), 0,
        tasks.backgroundExecutor, tasks, context.workerFactory, WorkProgressUpdater(work.workDatabase, tasks),
        WorkForegroundUpdater(work.processor, tasks))
    val worker = context.workerFactory.createWorkerWithDefaultFallback(context, PedometerSyncWorker::class.java.name, parameters)
    // The worker is an RxWorker; its Single is turned into a future, and the looper is idled until
    // that future completes.
    val result = (worker as RxWorker).createWork().toFuture()
    AppRun.idleUntil { result.isDone }

    assertEquals(ListenableWorker.Result.success(), result.get())
    assertEquals(25, app.getApiService().getStats(StatsRequestQueryMap(context)).blockingGet().body()!!.dailyStepsReal)
  }
}
