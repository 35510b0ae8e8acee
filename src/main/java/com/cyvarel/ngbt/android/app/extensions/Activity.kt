/*
 * Extensions on Android activities for toolbar setup, back navigation, keyboard hiding and display
 * lookup, each a thin wrapper over framework or AppCompat calls. When the action bar comes from
 * the layout's toolbar, setToolbarTitle is what installs it. It therefore has to run before
 * setToolbarBackButtonEnabled, which would otherwise find a null supportActionBar and do nothing.
 */
package com.cyvarel.ngbt.android.app.extensions

import android.app.Activity
import android.os.Build
import android.view.Display
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.fitness.formula.clubs.android.R

fun AppCompatActivity.setToolbarBackButtonEnabled(isEnabled: Boolean) {
    // Both flags are set so the Up arrow both shows and responds to clicks. With no action bar
    // yet, both safe calls are skipped.
    supportActionBar?.setDisplayHomeAsUpEnabled(isEnabled)
    supportActionBar?.setHomeButtonEnabled(isEnabled)
}

/** The same, in the form that takes the activity as its first argument. */
@JvmName("setToolbarBackButtonEnabledOf")
fun setToolbarBackButtonEnabled(activity: AppCompatActivity, isEnabled: Boolean) = activity.setToolbarBackButtonEnabled(isEnabled)

fun AppCompatActivity.setToolbarTitle(title: CharSequence?) {
    // Does nothing if the layout has no view with the id toolbar.
    findViewById<Toolbar>(R.id.toolbar)?.apply {
        this.title = title
        setSupportActionBar(this)
    }
}

/**
 * Activities that are not an AppCompatActivity are ignored without error.
 */
fun FragmentActivity.setToolbarTitle(title: CharSequence?) {
    (this as? AppCompatActivity)?.setToolbarTitle(title)
}

/** The same, in the form that takes the activity as its first argument. */
@JvmName("setToolbarTitleOf")
fun setToolbarTitle(activity: FragmentActivity, title: CharSequence?) = activity.setToolbarTitle(title)

fun AppCompatActivity.popFragmentsStackOrFinish() {
    supportFragmentManager.apply {
        // Only one back-stack entry is popped per call, and the activity is closed only when the
        // stack is already empty.
        if (backStackEntryCount > 0) {
            popBackStack()
        } else {
            finish()
        }
    }
}

fun Activity.hideKeyboard() {
    // Passes currentFocus, which is null when no view has focus.
    hideKeyboard(currentFocus)
}

fun Activity.getDisplayCompat(): Display? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.display
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay
    }
