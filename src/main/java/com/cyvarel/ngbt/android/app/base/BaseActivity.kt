/*
 * Base activity that hosts one main fragment in R.id.container under a toolbar and lets that
 * fragment handle back and home actions first. onCreate follows a fixed order: injection hook,
 * secure-window flag, layout, toolbar title and back button. It then either builds the main
 * fragment from intent extras or recovers it from saved state. Subclasses change behaviour through
 * the open hooks for layout, menu, title, injection and result forwarding. The mainFragment
 * reference is the shared state that saving state, back handling and home handling all read.
 */
package com.cyvarel.ngbt.android.app.base

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setToolbarBackButtonEnabled
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.overview.OverviewActivity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils

abstract class BaseActivity : AppCompatActivity() {

    private var mainFragmentArgs: Bundle? = null
    var mainFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dependencies are in place before the superclass
        // recreates any saved fragments.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setWindowSecureEnabled()
        setContentView(getLayoutRes())

        setToolbarTitle(getToolbarTitle())

        setToolbarBackButtonEnabled(true)

        // On first creation, the fragment is built from the intent and added without a back-stack
        // entry. On recreation, the framework has already restored it, and adding a new one here
        // would discard the restored fragment's state.
        mainFragment = null
        if (savedInstanceState == null) {
            initMainFragmentWithArgs()
            replaceFragment(mainFragment, false)
        } else {
            // This is null when onSaveInstanceState stored nothing, which happens when the
            // fragment was not added.
            mainFragment = supportFragmentManager.getFragment(savedInstanceState, MAIN_FRAGMENT_KEY)
        }
    }

    protected open fun injectDependencies() {
        // Default behaviour does nothing
    }

    /**
     * Subclasses return true so that AppUtils marks the window secure before the layout is set.
     */
    protected open fun isWindowSecureEnabled() : Boolean {
        return false
    }

    private fun setWindowSecureEnabled() {
         if (isWindowSecureEnabled()) {
            AppUtils.setSecureFlagForWindow(this)
        }
    }

    @LayoutRes
    protected open fun getLayoutRes(): Int {
        return R.layout.activity_with_toolbar
    }

    @MenuRes
    protected open fun getOptionsMenuRes() : Int {
        return R.menu.menu_return_to_home
    }

    @StringRes
    protected open fun getToolbarTitleRes(): Int {
        // 0 means no title resource, and getToolbarTitle then returns String.EMPTY.
        return 0
    }

    protected open fun getToolbarTitle(): String {
        return if (getToolbarTitleRes() != 0) {
            getString(getToolbarTitleRes())

        } else String.EMPTY
    }

    protected open fun initMainFragmentWithArgs() {
        val intent = intent
        if (intent != null) {
            // Missing args become Bundle.EMPTY, so instantiate always gets a non-null bundle.
            // Without a fragment name, mainFragment stays null and replaceFragment does nothing.
            mainFragmentArgs = intent.getBundleExtra("args.fragment.extra")
            if (mainFragmentArgs == null) {
                mainFragmentArgs = Bundle.EMPTY
            }
            val fragmentName = intent.getStringExtra("name.fragment.extra")
            if (fragmentName != null) {
                mainFragment = FragmentUtils.instantiate(supportFragmentManager, fragmentName, mainFragmentArgs)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val fragment = mainFragment
        // Only a fragment that is added to the manager can be stored; putFragment throws
        // IllegalStateException for one that is not.
        if (fragment != null && fragment.isAdded) {
            supportFragmentManager.putFragment(outState, MAIN_FRAGMENT_KEY, fragment)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuRes = getOptionsMenuRes()
        // A subclass that returns 0 from getOptionsMenuRes gets no inflated menu.
        if (menuRes != 0) {
            menuInflater.inflate(menuRes, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean
        val itemId = item.itemId
        // Both the platform home id and the app's own R.id.home count as the toolbar back action.
        if (itemId == android.R.id.home || itemId == R.id.home) {
            onBackOptionItemSelected()
            result = true
        } else if (itemId == R.id.returnToHome) {
            onReturnToHomeOptionItemSelected()
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    protected open fun onBackOptionItemSelected() {
        onBackPressed()
    }

    override fun onBackPressed() {
        val shouldInterceptBackPressed: Boolean
        val fragment = mainFragment
        // The main fragment may consume the back press; BaseMvpFragment, for example, pops its
        // child back stack. The default back behaviour runs only when it does not.
        if (fragment is BackPressedInterceptor) {
            val backPressedInterceptor = fragment as BackPressedInterceptor?
            shouldInterceptBackPressed = backPressedInterceptor!!.isBackPressedIntercepted()
        } else {
            shouldInterceptBackPressed = false
        }
        if (!shouldInterceptBackPressed) {
            super.onBackPressed()
        }
    }

    protected open fun onReturnToHomeOptionItemSelected() {
        val shouldInterceptHomePressed: Boolean
        val fragment = mainFragment
        // This works like back handling: a fragment that implements HomePressedInterceptor can
        // veto returnToHome.
        if (fragment is HomePressedInterceptor) {
            val homePressedInterceptor = fragment as HomePressedInterceptor?
            shouldInterceptHomePressed = homePressedInterceptor!!.isHomePressedIntercepted()
        } else {
            shouldInterceptHomePressed = false
        }
        if (!shouldInterceptHomePressed) {
            returnToHome()
        }
    }

    open fun returnToHome() {
        // Opens OverviewActivity without finishing this activity. Any intent flags come from
        // OverviewActivity.getIntent.
        startActivity(OverviewActivity.getIntent(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // PermissionUtils sees the result before the superclass handles it.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Off by default. Subclasses opt in to pass the result on to their fragments.
        if (shouldCallOnActivityResultInChildFragments()) {
            onActivityResultInChildFragments(requestCode, resultCode, data)
        }
    }

    protected open fun shouldCallOnActivityResultInChildFragments(): Boolean {
        return false
    }

    private fun onActivityResultInChildFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment in supportFragmentManager.fragments) {
            // Fragments that are detached or being removed are skipped.
            if (fragment != null && !fragment.isDetached && !fragment.isRemoving) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    fun replaceFragment(fragment: Fragment?, addToBackStack: Boolean) {
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, fragment.javaClass.simpleName)
            if (addToBackStack) {
                transaction.addToBackStack(null)
            }
            // commitAllowingStateLoss lets the replace happen even after state was saved. The cost
            // is that the change may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Bundle key used by onSaveInstanceState to store the main fragment and by onCreate to get
         * it back.
         */
        protected const val MAIN_FRAGMENT_KEY = "main_fragment"
    }
}
