/*
 * Wraps the pedometer Room DAO with RxJava subscriptions that run each query on the io scheduler
 * and report the outcome through log calls or caller-supplied lambdas. Rows are keyed by hour:
 * insertOrUpdateSteps looks up the row for a record's hour and either updates it under the
 * existing id or inserts a new one, and the delete methods prune old rows or clear the table. No
 * method returns its Disposable, so each operation runs on its own and its result arrives
 * asynchronously.
 */
package com.cyvarel.ngbt.android.app.pedometer

import androidx.room.EmptyResultSetException
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerSteps
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerStepsDao
import com.cyvarel.ngbt.android.app.utils.LogUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

class PedometerStepsDatabaseRepository @Inject
constructor(pedometerDatabase: PedometerDatabase) {

    private val stepsDao: PedometerStepsDao = pedometerDatabase.getStepsDao()

    fun insertOrUpdateSteps(newData: PedometerSteps) {
        // Both the lookup and its callbacks run on io, so the DAO write in onSuccess or onError
        // executes synchronously off the main thread, where Room allows blocking writes.
        stepsDao.getByHour(newData.hour)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : DisposableSingleObserver<PedometerSteps>() {
                    override fun onSuccess(data: PedometerSteps) {
                        // Set the same id for update
                        newData.id = data.id
                        LogUtils.d(TAG, "insertOrUpdateSteps: update() $newData")
                        stepsDao.update(newData)
                    }

                    override fun onError(e: Throwable) {
                        // If no previous data in database for this hour, create it
                        if (e is EmptyResultSetException) {
                            LogUtils.d(TAG, "insertOrUpdateSteps: insert() $newData")
                            stepsDao.insert(newData)
                        } else {
                            // Any other error drops the record after logging it.
                            LogUtils.e(TAG, "insertOrUpdateSteps: onError()", e)
                        }
                    }
                })
    }

    fun deleteOldSteps(hour: Long) {
        // The delete runs on io; the main thread is used only for the logging callbacks.
        Completable.fromAction { stepsDao.deleteByHourLowerThan(hour) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        LogUtils.d(TAG, "deleteOldSteps: onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e(TAG, "deleteOldSteps: onError()", e)
                    }
                })
    }

    fun deleteAllSteps() {
        // Removes every stored row, with the same threading as deleteOldSteps.
        Completable.fromAction { stepsDao.deleteAll() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        LogUtils.d(TAG, "deleteAllSteps: onComplete()")
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e(TAG, "deleteAllSteps: onError()", e)
                    }
                })
    }

    fun getStepsFromDate(date: Date, onSuccessAction: (List<PedometerSteps>) -> Unit, onErrorAction: (Throwable) -> Unit) {
        // date.time is epoch milliseconds and serves as the lower bound for the hour column, so
        // rows match only if their hour values use the same unit.
        stepsDao.getByHourMoreOrEqualThan(date.time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<List<PedometerSteps>>() {
                    override fun onSuccess(data: List<PedometerSteps>) {
                        LogUtils.d(TAG, "getPedometerStepsFromDB(): onSuccess(): data=$data")
                        // Both the success and the error lambdas are invoked on the main thread.
                        onSuccessAction(data)
                    }

                    override fun onError(throwable: Throwable) {
                        LogUtils.e(TAG, "getPedometerStepsFromDB(): onError()", throwable)
                        onErrorAction(throwable)
                    }
                })
    }

    companion object {

        private val TAG = "StepsDbRepository"
    }

}
