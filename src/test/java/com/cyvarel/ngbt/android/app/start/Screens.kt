package com.cyvarel.ngbt.android.app.start

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.navigation.Navigator
import org.robolectric.shadows.ShadowDialog

/** What the tests read off a screen: its fragments (nested ones too) and a list's rows. */
object Screens {
    fun navigator() = Navigator(VhpApplication.getAppComponents().getPreferenceProvider().appSettings)

    inline fun <reified F : Fragment> fragments(activity: FragmentActivity): List<F> =
        all(activity.supportFragmentManager.fragments).filterIsInstance<F>()

    fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The fragment's view is up and its loading view, if it has one, no longer shows. */
    fun loaded(fragment: Fragment): Boolean = fragment.view?.let { it.findViewById<View>(com.cyvarel.ngbt.android.app.R.id.loadingView)?.isShown != true } ?: false

    /** The latest dialog still shows: while a request runs, that is the app's progress dialog. */
    fun progressShown(): Boolean = ShadowDialog.getLatestDialog()?.isShowing == true

    fun rows(fragment: Fragment): List<View> = rows(fragment.requireView().findViewById<RecyclerView>(com.cyvarel.ngbt.android.app.R.id.recyclerView))
}
