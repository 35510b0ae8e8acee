/*
 * Shows the health background questionnaire as an expandable list of category groups, loaded and
 * saved through the presenter. The presenter calls back through setData with loaded groups and
 * through onSaveResult with the save outcome. Saving validates the groups first; on failure the
 * list is redrawn and scrolled to the first invalid item. A saved-this-session flag and the
 * overview launch flag together decide whether leaving the screen triggers a save. The adapter is
 * built in setData rather than createAdapter, so it stays null until data has been delivered.
 */
package com.cyvarel.ngbt.android.app.healthbackground

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarBackButtonEnabled
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersExpandableListAdapter
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersItemClickListener
import com.cyvarel.ngbt.android.app.healthbackground.model.CategoryGroupViewModel
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.recycler.RecyclerViewUtil
import com.cyvarel.ngbt.android.app.utils.recycler.ScrollGroupToTopListener
import java.util.Calendar
import java.util.Date

class HealthBackgroundFragment : BaseMvpLceListFragment<CategoryGroupViewModel, HealthBackgroundView, HealthBackgroundPresenter>(), HealthBackgroundView, AnswersItemClickListener {

    /**
     * Null until setData runs. Each load replaces it with a new adapter.
     */
    private var answersAdapter: AnswersExpandableListAdapter? = null
    /**
     * Set only after a successful save and never reset, so later exits in this fragment's lifetime
     * no longer trigger an automatic save.
     */
    private var isQuestionnaireDataSaved = false

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.fragment_health_background_lce

    override fun createPresenter(): HealthBackgroundPresenter {
        return VhpApplication.appComponents.healthBackgroundPresenter()
    }

    /**
     * Null because the real adapter needs the loaded groups and is created in setData.
     */
    override fun createAdapter(): BaseListAdapter<CategoryGroupViewModel, *>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        (activity as? BaseActivity)?.setToolbarBackButtonEnabled(canUserReturnToOverview())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (WhiteLabelUtils.isFertilligence()) {
            val headerTextView = requireView().findViewById<TextView>(R.id.healthBackgroundHeader)
            headerTextView.visibility = View.VISIBLE
        }

        val saveButton = requireView().findViewById<Button>(R.id.saveButton)
        saveButton.setOnSingleClickListener {
            saveAnswers()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val canUserReturnToOverview = canUserReturnToOverview()
        // returnToHome and logout are shown as opposites, so exactly one of them is visible when
        // both exist. The safe calls tolerate a menu that lacks either item.
        menu.findItem(R.id.returnToHome)?.isVisible = canUserReturnToOverview
        menu.findItem(R.id.logout)?.isVisible = !canUserReturnToOverview
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.logout) {
            showLogoutDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On the save path, skipAction is handed to the presenter with the groups instead of being run
     * here. If validation fails, it is dropped and the user stays on the screen.
     */
    fun checkSkipQuestionnaire(skipAction: () -> Unit) {
        if (shouldSaveAnswersBeforeSkip()) {
            saveAnswers(skipAction)
        } else if (!shouldDenySkip()) {
            skipAction()
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter!!.loadData(pullToRefresh)
    }

    override fun setData(data: List<CategoryGroupViewModel>) {
        // toMutableList makes a new list, so the adapter's edits do not change the list passed in.
        val adapter = AnswersExpandableListAdapter(data.toMutableList(), this)
        adapter.setOnGroupClickListener(ScrollGroupToTopListener(recyclerView, adapter))
        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()

        // Done after the adapter is attached to the RecyclerView so the expansion is shown.
        adapter.expandFirstGroup()

        answersAdapter = adapter
        // Runs after answersAdapter is assigned so the empty check sees the new adapter.
        setupEmptyView()
    }

    override fun setupEmptyView() {
        setupEmptyView(answersAdapter)
    }

    /**
     * On success the list is refreshed, the session is marked saved, and the back button and menu
     * are re-evaluated. A toast is shown for both outcomes.
     */
    override fun onSaveResult(isSuccess: Boolean) {
        if (isSuccess) {
            answersAdapter?.notifyDataSetChanged()
            isQuestionnaireDataSaved = true
            (activity as? BaseActivity)?.setToolbarBackButtonEnabled(canUserReturnToOverview())
            activity?.invalidateOptionsMenu()
        }

        activity?.showShortToast(
            if (isSuccess)
                R.string.successful_saved
            else
                R.string.saving_failed
        )
    }

    private fun saveAnswers(skipAction: (() -> Unit)? = null) {
        // With no data loaded yet, validation and saving receive an empty list.
        val groups = (answersAdapter?.groups ?: mutableListOf())
        if (presenter!!.checkGroupsAndItemsValid(groups)) {
            presenter!!.saveData(groups, skipAction)
            activity?.hideKeyboard()
        } else {
            // Redraws rows after a failed validation, then moves to the first invalid one.
            answersAdapter?.notifyDataSetChanged()
            scrollToFirstNotValidItem()
        }
    }

    override fun onDateClick(selectedDate: Date, dateSelectedCallback: (Calendar) -> Unit) {
        val picker = DialogDatePicker().apply {
            this.selectedDate = selectedDate.toCalendar()
            // The picker's second callback argument is ignored; only the chosen Calendar is
            // forwarded.
            onDateSelectedListener = { date: Calendar, _ -> dateSelectedCallback(date) }
        }

        picker.show(childFragmentManager)
    }

    override fun onItemWithPromptClick(promptMessage: String) {
        AppointmentDialog.Builder()
            .setMessage(promptMessage)
            .setPositiveButtonNameRes(R.string.ok)
            .hideNegative(true)
            .setClosableAfterCollapse(true)
            .create()
            .show(childFragmentManager, null)
    }

    private fun scrollToFirstNotValidItem() {
        // -1 covers both a missing adapter and a negative result from the adapter, and any
        // negative value skips the scroll.
        val firstNotValidPosition = answersAdapter?.getFirstNotValidPosition() ?: -1
        if (firstNotValidPosition >= 0) {
            RecyclerViewUtil.smoothScrollToPosition(recyclerView, firstNotValidPosition)
        }
    }

    private fun showLogoutDialog() {
        // The presenter is cast to Logoutable, which throws if the presenter does not implement
        // it.
        DialogUtils.showLogoutDialog(childFragmentManager, presenter as Logoutable)
    }

    private fun canUserReturnToOverview(): Boolean {
        return isFromOverview || true
    }

    private fun shouldSaveAnswersBeforeSkip(): Boolean {
        // Example: opened from the overview, not yet saved, and not UnCraveRx gives true, so the
        // first back press saves. After a successful save it gives false.
        return isFromOverview && !isQuestionnaireDataSaved &&
                !WhiteLabelUtils.isUnCraveRx()
    }

    private fun shouldDenySkip(): Boolean {
        return isFromOverview && false
    }

    /**
     * Read from the fragment arguments on every access; the value is not cached.
     */
    private val isFromOverview: Boolean
        get() = FragmentUtils.getBooleanArg(this, HealthBackgroundActivity.IS_FROM_OVERVIEW)
}
