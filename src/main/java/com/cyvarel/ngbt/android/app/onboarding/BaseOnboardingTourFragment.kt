/*
 * Auto-advances the onboarding pages on a one-second tick run by a main-looper Handler, and pauses
 * while the user touches the screen. switchPageRunnable reads and updates passedSeconds and
 * isUserStopSwitching, then reposts itself, so the loop keeps running until onPause removes it.
 * Nothing is posted until a subclass calls startPageAutoSwitch, because handler stays null until
 * then and postSwitchPage does nothing.
 */
package com.cyvarel.ngbt.android.app.onboarding

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.ViewPager2ParentView
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator

import javax.inject.Inject

abstract class BaseOnboardingTourFragment<V : MvpView, P : BaseMvpPresenter<V>>
    : BaseMvpFragment<V, P>(), ViewPager2ParentView {

    @Inject lateinit var navigator: Navigator

    private val switchPageDelay = SWITCH_PAGE_DELAY_SECONDS

    private var isUserStopSwitching: Boolean = false

    private var handler: Handler? = null
    private var passedSeconds: Int = 0


    override
    fun onResume() {
        super.onResume()
        postSwitchPage()
    }

    protected open fun getSwitchPageDelay() = switchPageDelay



    /**
     * On each tick, if the count has reached the delay, it either switches the page and restarts
     * at 0 or, while the screen is touched, holds at one below the delay. Otherwise it counts up
     * only when the screen is not touched. With a delay of 6 and a start at 0, ticks raise the
     * count to 6 at about 6 s, and the seventh tick switches the page.
     */
    private val switchPageRunnable = Runnable {
        when (passedSeconds == getSwitchPageDelay()) {
            true -> {
                if (isUserStopSwitching) passedSeconds = getSwitchPageDelay() - 1
                else {
                    // reset values and switch to the next page
                    passedSeconds = 0
                    switchToRight()
                }
            }
            false -> if (!isUserStopSwitching) passedSeconds++
        }
        postSwitchPage()
    }

    override
    fun onPause() {
        super.onPause()
        // This stops the reposting loop, and onResume starts it again.
        handler?.removeCallbacks(switchPageRunnable)
    }


    override
    fun isBackPressedIntercepted(): Boolean {
        closeOnboardingTour()
        return true
    }

    fun onTouchEvent(event: MotionEvent) {
        // ACTION_DOWN and ACTION_MOVE mark a touch in progress. Any other action, such as
        // ACTION_UP, clears it.
        isUserStopSwitching = when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> true
            else -> false
        }
        // on immediate finger raise after swipe
        if (passedSeconds == getSwitchPageDelay()) passedSeconds = getSwitchPageDelay() - 1
    }

    fun closeOnboardingTour() {
        navigator.navigateToOverview(activity)
        activity?.finish()
    }

    protected
    fun startPageAutoSwitch() {
        handler = Handler(Looper.getMainLooper())
        postSwitchPage()
    }


    protected
    fun clearPassedSeconds() {
        passedSeconds = 0
    }

    private
    fun postSwitchPage() {
        handler?.postDelayed(switchPageRunnable, CHECK_SWITCH_PAGE_DELAY)
    }

    companion object {
        private const val SWITCH_PAGE_DELAY_SECONDS = 6

        private const val CHECK_SWITCH_PAGE_DELAY = 1_000L
    }
}
