/*
 * Replaces fragments either in a container inside this fragment or, through the hosting
 * BaseActivity, in the main container.
 */
package com.cyvarel.ngbt.android.app.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.base.BaseActivity

/**
 * Replace fragment in container
 */
fun Fragment.replaceFragment(
    @IdRes containerId: Int,
    fragment: Fragment?,
    addToBackStack: Boolean = false
) {
    fragment?.let {
        // Uses the child manager, so containerId must belong to this fragment's view; a null
        // fragment skips everything.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(containerId, it)
        if (addToBackStack) transaction.addToBackStack(null)
        // Commits even after state is saved without throwing, though the change can then be lost
        // on restore.
        transaction.commitAllowingStateLoss()
    }
}

/**
 * Does nothing when the activity is null or not a BaseActivity.
 */
fun Fragment.replaceMainFragment(fragment: Fragment?, addToBackStack: Boolean = false) {
    (activity as? BaseActivity)?.replaceFragment(fragment, addToBackStack)
}
