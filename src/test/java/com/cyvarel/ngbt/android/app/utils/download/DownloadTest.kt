/*
 * Runs one file through the app's download-completion path and then through its
 * open-in-another-app path. A file is written to the downloads directory and enqueued on the
 * shadow DownloadManager, whose request is marked successful. Broadcasting
 * ACTION_DOWNLOAD_COMPLETE with that id lets the DownloadWatcher receiver hand the file to the
 * callback. The test expects a toast and the global Espresso idling resource idle again after its
 * busy mark. The file is then given to Navigator, whose view intent must carry a content URI and a
 * read grant.
 */
package com.cyvarel.ngbt.android.app.utils.download

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.espresso.EspressoIdlingResource
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A file downloaded by the system's download manager is reported when done, and then opened in
 * another app.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun `a finished download is reported, and the file opens in an app that views it`() {
        val file = File(FileUtils.getDownloadsDirectory(application), "Recipe-42.pdf").apply { writeText("%PDF-1.4") }
        val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1:18080/Recipe-42.pdf"))
            .setDestinationUri(Uri.fromFile(file)))
        // The shadow manager now reports this download as successful to anything that looks it up
        // by this id.
        shadowOf(shadowOf(downloadManager).getRequest(downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL)

        val completed = mutableListOf<File?>()
        // The idling resource is global: an earlier test in this JVM may have ended with a progress dialog showing.
        while (!EspressoIdlingResource.idlingResource.isIdleNow) EspressoIdlingResource.setIdle()
        // setBusy comes after the drain loop, so exactly one busy mark is pending and the final
        // isIdleNow check shows that the completion path released it.
        EspressoIdlingResource.setBusy()
        val watcher = DownloadWatcher(object : NotifyDownloadCallback(application) {
            override fun onCompleted(key: String?, localFile: File?) {
                super.onCompleted(key, localFile)
                completed.add(localFile)
            }
        })
        watcher.startWatching(application)
        application.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId))
        // The broadcast is delivered on the main looper, so idling it runs the receiver, the
        // callback and the toast.
        ShadowLooper.idleMainLooper()
        watcher.stopWatching(application)

        // Exactly one completion is expected, and it must point at the same path as the
        // destination file.
        assertEquals(listOf(file.path), completed.map { it?.path })
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast())
        assertTrue(EspressoIdlingResource.idlingResource.isIdleNow)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator(SettingsPreference(application, JacksonJsonMapper(ObjectMapper()))).openFileOtherApp(activity, completed.single()!!)
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        assertEquals("content", viewer.data!!.scheme)
        // The bitwise and passes only if the intent grants read access to the content URI.
        assertTrue(viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
