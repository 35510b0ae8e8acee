/*
 * Hosts the overview screen, which shows either the main overview fragment or an access-denied
 * fragment pushed over it, and tracks which one is current so that logout and the instruction menu
 * item act on the right one. That state lives in isCurrentFragmentOverview and the fragment
 * references, which are saved in onSaveInstanceState and restored in onCreate. Each start runs a
 * force-update check whose callback logs out through the current fragment's presenter. The
 * companion builds the launch intent and picks the fragment class by white-label flavor.
 */
package com.cyvarel.ngbt.android.app.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.extensions.setToolbarBackButtonEnabled
import com.cyvarel.ngbt.android.app.force.update.ForceUpdateManager
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.overview.accessdenied.AccessDeniedFragment
import com.cyvarel.ngbt.android.app.overview.fertilligence.FertilligenceOverviewFragment
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

import javax.inject.Inject

class OverviewActivity : BaseActivity(), Logoutable {

  @Inject lateinit var forceUpdateManager: ForceUpdateManager

  @Inject lateinit var settings: SettingsPreference

  @Inject lateinit var navigator: Navigator

  private var accessDeniedFragment: AccessDeniedFragment? = null
  /**
   * True while the overview fragment is current. showAccessDeniedFragment sets it to false, and a
   * back press sets it to true again.
   */
  private var isCurrentFragmentOverview = true
  private var instructionButton: MenuItem? = null
  private var overviewFragment: BaseLceFragment<*, *, *, *>? = null

  /**
   * Resolves the logout target from the presenter of whichever fragment is current, giving null
   * when that fragment reference is null.
   */
  private val currentLogoutable: Logoutable?
    get() = if (isCurrentFragmentOverview) {
      overviewFragment?.presenter as? Logoutable
    } else {
      accessDeniedFragment?.presenter as Logoutable?
    }

  /*
  Lifecycle methods
   */

  override fun injectDependencies() = VhpApplication.appComponents.inject(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only the access-denied fragment and the flag come from the bundle; overviewFragment is
    // always re-read from mainFragment.
    restoreFragments(savedInstanceState)
    setToolbarBackButtonEnabled(false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved only when the access-denied fragment exists, so restoreFragments reads it back under
    // the same key.
    accessDeniedFragment?.let { supportFragmentManager.putFragment(outState, ACCESS_DENIED_FRAGMENT_KEY, it) }
    outState.putBoolean(CURRENT_FRAGMENT_KEY, isCurrentFragmentOverview)
  }

  override fun onStart() {
    super.onStart()
    // If an update is forced, the callback logs out through the current presenter; with no
    // Logoutable presenter it does nothing.
    forceUpdateManager.checkForceUpdate(this) {
      val currentLogoutable = currentLogoutable
      currentLogoutable?.logout()
    }
  }

  override fun onPause() {
    super.onPause()
    settings.setEasyForceUpdateShown(false)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Kept so setInstructionButtonVisibility can toggle the item later. It stays null until the
    // menu is first prepared, so earlier calls have no effect.
    instructionButton = menu.findItem(R.id.openInstruction)
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.openInstruction -> navigator.navigateToVideoInstruction(this)
      R.id.logout -> showLogoutDialog()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Assumes back always leaves the access-denied fragment, so the overview is marked current and
    // the reference is dropped so it is not saved.
    invalidateMenuButtons(true)
    accessDeniedFragment = null
  }

  /*
  Logoutable interface methods
   */

  override fun logout() = currentLogoutable?.logout() ?: Unit

  /*
  Public methods
   */

  fun setInstructionButtonVisibility(isVisible: Boolean) {
    // The item stays hidden while the access-denied fragment is current, whatever isVisible is.
    instructionButton?.isVisible = isCurrentFragmentOverview && isVisible
  }

  fun showAccessDeniedFragment() {
    accessDeniedFragment = AccessDeniedFragment()
    replaceFragment(accessDeniedFragment!!, true)
    // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again with the updated
    // flag.
    invalidateMenuButtons(false)
  }

  /*
  Private methods
   */

  private fun restoreFragments(savedInstanceState: Bundle?) {
    savedInstanceState?.apply {
      accessDeniedFragment = supportFragmentManager.getFragment(this, ACCESS_DENIED_FRAGMENT_KEY) as? AccessDeniedFragment?
      isCurrentFragmentOverview = getBoolean(CURRENT_FRAGMENT_KEY)
    }
    // Stays null if the main fragment is not a BaseLceFragment, and then the overview has no
    // logout target.
    overviewFragment = mainFragment as? BaseLceFragment<*, *, *, *>
  }

  private fun showLogoutDialog() {
    DialogUtils.showLogoutDialog(supportFragmentManager, this)
  }

  private fun invalidateMenuButtons(isOverviewFragmentEnable: Boolean) {
    isCurrentFragmentOverview = isOverviewFragmentEnable
    invalidateOptionsMenu()
  }

  /*
  BaseActivity interface implementation
   */

  override fun getOptionsMenuRes() = R.menu.menu_overview

  override fun getToolbarTitleRes() = R.string.overview_title

  /*
  Companion object
   */

  companion object {

    private const val ACCESS_DENIED_FRAGMENT_KEY = "ACCESS_DENIED_FRAGMENT_KEY"
    private const val CURRENT_FRAGMENT_KEY = "CURRENT_FRAGMENT_KEY"

    @JvmStatic
    fun getIntent(context: Context): Intent {
      // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing OverviewActivity in the task
      // instead of stacking a new copy.
      val clazz = if (WhiteLabelUtils.isFertilligence()) FertilligenceOverviewFragment::class.java else OverviewFragment::class.java
      return IntentUtil.getIntent(context, OverviewActivity::class.java, clazz)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
  }
}
