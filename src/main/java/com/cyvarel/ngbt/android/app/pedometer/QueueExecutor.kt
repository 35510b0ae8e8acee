/*
 * Runs queued Runnables one at a time, in submission order, on the calling thread. After a task
 * starts, active keeps pointing at it, so later tasks only wait until executeNext is called, which
 * runs the next task or clears active.
 */
package com.cyvarel.ngbt.android.app.pedometer

import com.cyvarel.ngbt.android.app.utils.LogUtils
import java.util.ArrayDeque
import java.util.concurrent.Executor

class QueueExecutor : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        LogUtils.d(TAG, "execute(): tasks.size=" + tasks.size)

        tasks.add(Runnable {
            LogUtils.d(TAG, "run()")
            command.run()
        })
        if (active == null) {
            executeNext()
        }
    }

    @Synchronized
    fun executeNext() {
        LogUtils.d(TAG, "executeNext(): tasks.size=" + tasks.size)
        active = tasks.poll()
        if (active != null) {
            // The task runs while the monitor is held, so concurrent execute calls block until it
            // returns.
            active!!.run()
        }
    }

    companion object {
        private val TAG = "QueueExecutor"
    }
}
