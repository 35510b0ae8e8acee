/*
 * Keeps an hourly pedometer step count and uploads stored steps to the server. saveStepsValue adds
 * step deltas to the hour kept in PedometerPreference, and when the hour changes it writes the
 * finished hour to the steps database. syncPedometerData queues a job that asks the server for the
 * device's last record date and checks whether the pedometer belongs to the signed-in user. The
 * job then sends the stored hours plus the in-progress hour and calls deleteOldSteps with that
 * date after a successful upload. Each way the sync can end reaches the caller's callback through
 * SyncDataCallbackAdapter.
 */
package com.cyvarel.ngbt.android.app.pedometer

import android.content.Context
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.LastPedometerRecordDateEntity
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.PedometerSyncData
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerSteps
import com.cyvarel.ngbt.android.app.preference.PedometerPreference
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Suppress("SameParameterValue")
@Singleton
class PedometerDataManager @Inject
constructor(
        private val context: Context,
        private val userPreference: UserPreference,
        private val pedometerPreference: PedometerPreference,
        private val requestExecutor: RequestExecutor,
        private val stepsDatabaseRepository: PedometerStepsDatabaseRepository,
        var apiService: ApiService) {

    // Sync jobs run through this executor, and the same instance is handed to the adapter that
    // wraps each caller's callback.
    private val queueExecutor: QueueExecutor = QueueExecutor()

    // Example: with hour 10 and 120 steps stored, saveStepsValue(30, 10) stores 150. A later
    // saveStepsValue(5, 11) writes 150 steps for hour 10 to the database and stores hour 11 with
    // 5.
    fun saveStepsValue(newSteps: Int, hour: Long) {
        var currentPedometerHour = pedometerPreference.currentPedometerHour
        // A stored hour of 0 means no hour has been recorded yet, so the incoming hour is adopted
        // and the new steps are added to whatever count is stored.
        if (currentPedometerHour == 0L) {
            currentPedometerHour = hour
        }
        val currentPedometerSteps = pedometerPreference.currentPedometerSteps

        if (currentPedometerHour != hour) {
            onHourChanged(currentPedometerHour, currentPedometerSteps, hour, newSteps)
        } else {
            saveCurrentSteps(currentPedometerHour, currentPedometerSteps + newSteps)
        }
    }

    fun syncPedometerData(callback: PedometerDataSyncCallback?) {
        queueExecutor.execute {
            runPedometerDataSync(SyncDataCallbackAdapter(queueExecutor, callback))
        }
    }

    // The database row is written before the preferences are overwritten, because the preferences
    // hold the only copy of the finished hour's count.
    private fun onHourChanged(previousHour: Long, previousHourSteps: Int, currentHour: Long, currentSteps: Int) {
        stepsDatabaseRepository.insertOrUpdateSteps(PedometerSteps(previousHourSteps, previousHour))
        saveCurrentSteps(currentHour, currentSteps)
    }

    private fun saveCurrentSteps(currentHour: Long, currentSteps: Int) {
        LogUtils.d(TAG, "saveCurrentSteps(): currentHour=$currentHour currentSteps=$currentSteps")
        pedometerPreference.saveCurrentPedometerHour(currentHour)
        pedometerPreference.saveCurrentPedometerSteps(currentSteps)
    }

    private fun runPedometerDataSync(callback: PedometerDataSyncCallback?) {
        requestExecutor.execute(apiService.getLastPedometerRecordDate(AppUtils.generateDeviceUUID(context)), object : AuthorizeResponseCallback<LastPedometerRecordDateEntity> {
            override fun onSuccess(response: LastPedometerRecordDateEntity?) {
                LogUtils.d(TAG, "getLastPedometerRecordDate(): onSuccess()")
                // When the server returns no date, the sync starts from the current UTC hour.
                val lastRecordDate = response?.date ?: Date(DateUtils.getCurrentUtcHour())
                // The date passes through DateUtils.getStartOfHourRange before it becomes the
                // lower bound for reading rows and for deleting old ones.
                handlePedometerDataSync(DateUtils.getStartOfHourRange(lastRecordDate), callback)
            }

            override fun onError(throwable: Throwable) {
                LogUtils.e(TAG, "getLastPedometerRecordDate(): onError()", throwable)
                callback?.onError(throwable)
            }

            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                LogUtils.d(TAG, "getLastPedometerRecordDate(): onAuthorizeError()")
                callback?.onUnauthorised(error4xxEntity)
            }
        })
    }

    private fun handlePedometerDataSync(lastRecordDate: Date, callback: PedometerDataSyncCallback?) {
        val currentPedometerUserId = pedometerPreference.currentPedometerUserId
        // A stored pedometer user that differs from the signed-in user means the local steps
        // belong to someone else. An empty stored id is simply claimed for the current user.
        if (currentPedometerUserId.isNotEmpty() && currentPedometerUserId != userPreference.userId) {
            updatePedometerForNewUser(lastRecordDate, callback)
        } else {
            if (currentPedometerUserId.isEmpty()) {
                updatePedometerUserId()
            }
            uploadPedometerDataFromDate(lastRecordDate, callback)
        }
    }

    // Drops every stored hour and resets the in-progress count to 0 before uploading, so the
    // previous user's steps are not sent. The stored hour itself is left unchanged.
    private fun updatePedometerForNewUser(lastRecordDate: Date, callback: PedometerDataSyncCallback?) {
        LogUtils.d(TAG, "updatePedometerForNewUser()")
        stepsDatabaseRepository.deleteAllSteps()
        updatePedometerUserId()
        pedometerPreference.saveCurrentPedometerSteps(0)
        uploadPedometerDataFromDate(lastRecordDate, callback)
    }

    private fun updatePedometerUserId() {
        pedometerPreference.saveCurrentPedometerUserId(userPreference.userId)
    }

    // The lookup reports through two lambdas: rows go on to conversion and upload, and a failure
    // goes straight to the callback.
    private fun uploadPedometerDataFromDate(date: Date, callback: PedometerDataSyncCallback?) {
        LogUtils.d(TAG, "uploadPedometerDataFromDate(): date=$date")
        stepsDatabaseRepository.getStepsFromDate(date, { steps: List<PedometerSteps> ->
            val stepsEntityList: List<StepsEntity> = prepareStepsEntityList(steps)
            LogUtils.d(TAG, "uploadPedometerDataFromDate(): stepsEntityList=$stepsEntityList")
            // With nothing to send, the sync counts as successful and no upload request is made.
            if (stepsEntityList.isEmpty()) {
                callback?.onSuccess()
            } else {
                uploadPedometerData(date, stepsEntityList, callback)
            }
        }, { throwable: Throwable -> callback?.onError(throwable) })
    }

    // Merges the database rows with the hour still held in preferences, which has not been written
    // to the database yet.
    private fun prepareStepsEntityList(stepsList: List<PedometerSteps>): List<StepsEntity> {
        val currentPedometerHour = pedometerPreference.currentPedometerHour
        val currentPedometerSteps = pedometerPreference.currentPedometerSteps
        LogUtils.d(TAG, "prepareStepsEntityList(): currentHour=$currentPedometerHour currentSteps=$currentPedometerSteps")
        return PedometerUtils.convertPedometerSteps(stepsList, currentPedometerHour, currentPedometerSteps)
    }

    private fun uploadPedometerData(date: Date, stepsEntityList: List<StepsEntity>, callback: PedometerDataSyncCallback?) {
        LogUtils.d(TAG, "uploadPedometerData(): stepsEntityList size=" + stepsEntityList.size)
        val data = PedometerSyncData(stepsEntityList, AppUtils.generateDeviceUUID(context))
        requestExecutor.execute(apiService.uploadPedometerData(data), object : AuthorizeResponseCallback<ResultEntity> {
            override fun onSuccess(response: ResultEntity?) {
                // A null body, or one whose isSuccess is false, is routed through onError with the
                // response message, so the stored rows are kept.
                if (response != null && response.isSuccess) {
                    LogUtils.d(TAG, "uploadPedometerData(): onSuccess()")
                    stepsDatabaseRepository.deleteOldSteps(date.time)
                    callback?.onSuccess()
                } else {
                    onError(Throwable(response?.message))
                }
            }

            override fun onError(throwable: Throwable) {
                LogUtils.e(TAG, "uploadPedometerData(): onError()", throwable)
                callback?.onError(throwable)
            }

            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                LogUtils.d(TAG, "uploadPedometerData(): onAuthorizeError()")
                callback?.onUnauthorised(error4xxEntity)
            }
        })
    }

    companion object {
        const val TAG = "PedometerDataManager"
    }
}
