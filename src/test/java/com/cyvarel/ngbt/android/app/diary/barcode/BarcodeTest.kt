package com.cyvarel.ngbt.android.app.diary.barcode

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.diary.DiarySteps.most
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodActivity
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import me.dm7.barcodescanner.zbar.BarcodeFormat
import me.dm7.barcodescanner.zbar.Result
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInServer
import java.time.Duration

/**
 * The scan button opens the scanner; the code it reads is searched in the catalogue and its food opens to be added.
 * The camera and the native decoder are the device's: the scanner library's classes run instrumented (their native
 * calls do nothing) and the decoded result is handed to the app as the library hands it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["me.dm7.barcodescanner", "net.sourceforge.zbar"])
class BarcodeTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ACTIVITY_CONTEXTS)
    }

    @Test
    fun `a scanned code opens its food`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        app.startActivity(SearchFoodActivity.getIntent(app, MealType.LUNCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val search = AppRun.follow(null, Duration.ofMillis(250)) as FragmentActivity
        AppRun.followUntil(search, most) { search.findViewById<View>(R.id.barcodeIcon) != null }
        // The scanner screen reads its display in onCreate, as an activity's own context allows.
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        // the barcode icon shows beside the search bar, the catalogue's attribution below the lists
        val shown = { id: Int -> android.graphics.Rect().let { search.findViewById<View>(id).getGlobalVisibleRect(it) && !it.isEmpty } }
        assertTrue(shown(R.id.barcodeIcon) && shown(R.id.nutritionixContainer))
        search.findViewById<View>(R.id.barcodeIcon).performClick()
        val scanner = AppRun.followUntil(search, most) { it is BarcodeActivity } as FragmentActivity

        Screens.fragments<BarcodeFragment>(scanner).single().handleResult(Result().apply {
            contents = "4006381333931"
            barcodeFormat = BarcodeFormat.EAN13
        })
        assertTrue(scanner.isFinishing)
        shadowOf(search).receiveResult(scanner.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val addFood = AppRun.followUntil(search, most) { it is FoodDetailsActivity }
        assertTrue(ScreenDump.texts(addFood).toString(), addFood is FoodDetailsActivity && ScreenDump.texts(addFood).contains("Apple"))
    }

    private companion object {
        const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }
}
