/*
 * Robolectric tests of the onboarding tour and of the CircleImageView its feature pages use. The
 * first test follows the tour from its preview through the auto-advancing pager to the overview,
 * against a StandInServer on the default port. The circle tests lay the view out in a bare
 * activity, drawing natively, and read pixels from the bitmap background it draws.
 */
package com.cyvarel.ngbt.android.app.onboarding

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.overview.OverviewActivity
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.view.image.CircleImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.StandInServer
import java.time.Duration

/** The onboarding tour: its preview, then the pages that switch on their own, then the overview. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Built for every test, including the circle tests, and stopped after each one.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the tour runs through its pages and ends on the overview`() {
        SavedLogin.save()
        navigator().navigateToOnboardingTour(RuntimeEnvironment.getApplication())
        // Starting from no activity, waits for the screen that shows the learn-more button, which
        // is the preview.
        val tour = AppRun.followUntil(null) { it?.findViewById<View>(R.id.learnMoreButton) != null } as FragmentActivity
        tour.findViewById<View>(R.id.learnMoreButton).performClick()
        // The pager's adapter is set only after the tap, so the test waits for it.
        AppRun.followUntil(tour) { tour.findViewById<ViewPager2>(R.id.tourViewPager)?.adapter != null }
        val pager = tour.findViewById<ViewPager2>(R.id.tourViewPager)
        // Five pages, indexes 0 to 4.
        assertEquals(5, pager.adapter!!.itemCount)

        // A page stays seven seconds, then the next one comes.
        AppRun.follow(tour, Duration.ofSeconds(30))
        // At seven seconds a page, the four switches from page 0 to page 4 take 28 seconds, which
        // fits in the 30 that were run, so the pager ends on the last page.
        assertEquals(4, pager.currentItem)
        tour.findViewById<View>(R.id.finishButton).performClick()
        // Tapping finish on the last page opens the overview and finishes the tour.
        val overview = AppRun.followUntil(tour) { it is OverviewActivity }
        assertTrue(tour.isFinishing)
        assertEquals(OverviewActivity::class.java, overview.javaClass)
    }

    /** A feature page's circle, laid out in an activity at the given size. */
    private fun circle(size: Int): CircleImageView {
        // A plain Activity is enough here: the circle needs only a context and a parent to lay it
        // out in.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val circle = CircleImageView(activity)
        activity.setContentView(circle, ViewGroup.LayoutParams(size, size))
        // The main looper is idled so that layout completes and the view has its size before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle()
        return circle
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rings are drawn into the background's pixels
    fun `a feature circle shows the colours set after its layout`() {
        val circle = circle(100)
        // Reads a pixel from the bitmap the circle uses as its background; the cast fails if the
        // background isn't a BitmapDrawable.
        val pixel = { x: Int, y: Int -> (circle.background as BitmapDrawable).bitmap.getPixel(x, y) }
        circle.setBorderColors(listOf(Color.RED))
        shadowOf(Looper.getMainLooper()).idle()
        // the ring lies along the edge, the fill within it
        assertEquals(Color.RED, pixel(50, 5))
        circle.setBackgroundColor(Color.BLUE)
        shadowOf(Looper.getMainLooper()).idle()
        // (50, 50) is the centre, which is inside the ring and shows the fill.
        assertEquals(Color.BLUE, pixel(50, 50))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a feature circle laid out with no size shows nothing`() {
        // A circle laid out at 0 × 0 ends up with no background at all.
        assertEquals(null, circle(0).background)
    }
}
