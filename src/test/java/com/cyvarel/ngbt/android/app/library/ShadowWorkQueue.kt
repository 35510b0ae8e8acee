package com.cyvarel.ngbt.android.app.library

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/** The system's job scheduler as a JobIntentService meets it: keeps each work item enqueued, for a test to hand to its service. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class ShadowWorkQueue : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        works.add(work.intent)
        return super.enqueue(job, work)
    }

    companion object {
        val works = mutableListOf<Intent>()
    }
}
