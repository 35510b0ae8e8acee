/*
 * Runs a foreground service that reads the hardware step counter and stores each increase against
 * the current UTC hour through PedometerDataManager. onCreate shows the foreground notification,
 * builds the sensor listener and registers it. Every later start command either stops the service
 * or fetches today's stats from the API to refresh the notification and registers the listener
 * again, which the registration flag makes a no-op when it is already registered. The stop intent
 * differs from the start intent only by a boolean extra. Teardown unregisters the listener and
 * disposes any pending stats request.
 */
package com.cyvarel.ngbt.android.app.pedometer

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.IBinder
import com.cyvarel.ngbt.android.app.diary.stats.StatsRequestQueryMap
import com.cyvarel.ngbt.android.app.extensions.getSystemService
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.StatsEntity
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PedometerPreference
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PedometerNotificationUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import dagger.android.DaggerService
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class PedometerService : DaggerService() {

    @Inject
    lateinit var pedometerDataManager: PedometerDataManager
    @Inject
    lateinit var requestExecutor: RequestExecutor
    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var pedometerPreference: PedometerPreference

    /**
     * Created once in onCreate and reused for every register and unregister call, so the sensor
     * manager receives the same instance when it removes it.
     */
    private var stepCounterListener: StepCounterSensorEventListener? = null
    private var sensorManager: SensorManager? = null

    /**
     * Holds the one stats request in flight; it is replaced on each start command and disposed in
     * onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Prevents double registration, since onStartCommand calls registerStepCounterListener again
     * right after onCreate already did.
     */
    private var isStepCounterListenerRegistered = false
    private var isStopCommandReceived = false

    override fun onCreate() {
        // Must stay first: DaggerService injects the fields here, and the listener and stats
        // request below rely on them.
        super.onCreate()
        LogUtils.d(TAG, "onCreate()")

        // Display forever foreground notification
        PedometerNotificationUtils.startForegroundWithNotification(this)

        // Create the sensor step listener
        stepCounterListener = object : StepCounterSensorEventListener() {
            /**
             * Callback method when the number of steps change
             * @param newStepsCount the number of new steps (difference since last update)
             * @param startStepsCount the number of steps since reboot
             * @param amountSteps the number of steps since the listener started counting
             */
            override fun onStepsValueChanged(newStepsCount: Int, startStepsCount: Int,
                                             amountSteps: Int) {
                LogUtils.d(TAG,
                        "onStepsValueChanged() newStepsCount=" + newStepsCount +
                                " startStepsCount=" + startStepsCount +
                                " amountSteps=" + amountSteps)

                // Only the increase is saved. For example, a first event of 1000 gives start 1000
                // and 0 new steps, and a next event of 1012 gives 12 new steps stored for the
                // current hour.
                pedometerDataManager.saveStepsValue(newStepsCount, DateUtils.getCurrentUtcHour())
            }
        }
        sensorManager = PedometerUtils.getSensorManager(this)

        registerStepCounterListener()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        LogUtils.d(TAG, "onStartCommand()")

        // A null intent, as START_STICKY delivers after the system recreates the service, counts
        // as a normal start.
        isStopCommandReceived = hasStopServiceCommand(intent)
        if (isStopCommandReceived) {
            // The cancel flag is written before stopSelf(), so it is stored by the time onDestroy
            // runs.
            pedometerPreference.setPedometerServiceCanceled(true)
            // Stop service (and notification)
            PedometerUtils.cancelPedometerSync(this)
            stopSelf()
        } else {
            loadTodayStepsData()
            registerStepCounterListener()
        }

        // START_STICKY lets the system recreate the service after killing it, and onStartCommand
        // is then called with a null intent.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        LogUtils.d(TAG, "onBind()")
        // We don't provide binding, so return null
        return null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.d(TAG, "onUnbind()")
        unregisterStepCounterListener()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy()")
        unregisterStepCounterListener()
        // Disposing the pending request keeps its callback from updating the notification after
        // the service is gone.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    private fun registerStepCounterListener() {
        LogUtils.d(TAG, "registerStepCounterListener(): isStepCounterListenerRegistered=" + isStepCounterListenerRegistered)

        // With no sensor manager, nothing is registered and the flag stays false.
        if (sensorManager != null && !isStepCounterListenerRegistered) {
            // The flag is set before the sensor lookup, so a device without a step counter is not
            // looked up again until unregisterStepCounterListener resets it.
            isStepCounterListenerRegistered = true
            val stepCounterSensor = PedometerUtils.getStepCounterSensor(this)
            if (stepCounterSensor != null) {
                LogUtils.d(TAG, "registerStepCounterListener(): registerListener")
                sensorManager!!.registerListener(stepCounterListener, stepCounterSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    private fun unregisterStepCounterListener() {
        LogUtils.d(TAG, "unregisterStepCounterListener():")
        if (sensorManager != null) {
            // Resetting the flag lets a later start command register the listener again.
            isStepCounterListenerRegistered = false
            sensorManager!!.unregisterListener(stepCounterListener)
        }
    }

    private fun hasStopServiceCommand(intent : Intent?) : Boolean {
        return intent != null && intent.getBooleanExtra(EXTRA_SERVICE_STOP, false)
    }

    private fun loadTodayStepsData() {
        // Cancel previous call
        if (disposable != null) disposable!!.dispose()

        disposable = requestExecutor.execute(apiService.getStats(StatsRequestQueryMap(this)),
                object : AuthorizeResponseCallback<StatsEntity> {
                    override fun onSuccess(response: StatsEntity) {
                        LogUtils.d(TAG, "loadTodayStepsData: onSuccess() steps=" + response.dailyStepsReal + " goal=" + response.dailyStepsGoal)
                        updateNotificationWithSteps(response)
                    }

                    // Failures are only logged, so the notification keeps whatever it showed
                    // before.
                    override fun onError(throwable: Throwable) {
                        LogUtils.e(TAG, "loadTodayStepsData: onError()", throwable)
                    }

                    // Authorization errors are also only logged and leave the notification
                    // unchanged.
                    override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                        LogUtils.e(TAG, "loadTodayStepsData: onAuthorizeError()")
                    }
                }
        )
    }

    private fun updateNotificationWithSteps(entity: StatsEntity) {
        val stepsAmount = entity.dailyStepsReal
        val stepsGoal = entity.dailyStepsGoal
        // Passes the server's daily real steps and daily goal unchanged to the notification
        // helper.
        PedometerNotificationUtils.updateNotificationWithSteps(this, stepsAmount, stepsGoal)
    }

    companion object {

        private val TAG = "PedometerService"

        private val EXTRA_SERVICE_STOP = "EXTRA_SERVICE_STOP"

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, PedometerService::class.java)
        }

        @JvmStatic
        fun getStopIntent(context: Context): Intent {
            // The extra set here is the one hasStopServiceCommand reads, while the start intent
            // has none and so reads the default false.
            return Intent(context, PedometerService::class.java).putExtra(EXTRA_SERVICE_STOP, true)
        }

        @JvmStatic
        fun isServiceRunning(context: Context): Boolean {
            // A null ActivityManager gives false; otherwise the running services are matched by
            // fully qualified class name against this class.
            val manager = getSystemService(context, Context.ACTIVITY_SERVICE) as ActivityManager?
            val isRunning = manager?.getRunningServices(Integer.MAX_VALUE)?.any {
                it.service.className == PedometerService::class.java.name
            } ?: false
            LogUtils.d(TAG, "isServiceRunning() = $isRunning")
            return isRunning
        }
    }

}
