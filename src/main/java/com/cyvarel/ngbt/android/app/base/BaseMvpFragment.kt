/*
 * Base MVP fragment that inflates getLayoutRes, runs injection before super.onCreate, and calls
 * initViewHolder once the view exists. It consumes back presses by popping its child back stack.
 * It keeps at most one progress dialog and marks the Espresso idling resource busy while a dialog
 * is shown.
 */
package com.cyvarel.ngbt.android.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.hannesdorfmann.mosby.mvp.MvpFragment
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.espresso.EspressoIdlingResource

/**
 * The base fragment to handle MVP pattern.
 *
 * @param <V> the view
 * @param <P> the type of {MvpPresenter}
 */
abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), BackPressedInterceptor, ProgressView {

    protected var progressDialog: AlertDialog? = null

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewHolder(view)
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment.
        hideProgress()
        super.onDestroy()
    }

    protected open fun injectDependencies() {
        // Default behaviour does nothing
    }

    protected open fun initViewHolder(view: View) {
        // Default behaviour does nothing
    }

    /**
     * Returns true after popping one child entry, so BaseActivity skips its own back handling.
     * Returns false when the fragment is not added or the child stack is empty.
     */
    override fun isBackPressedIntercepted(): Boolean {
        if (isAdded) {
            val fm = childFragmentManager
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
                return true
            }
        }
        return false
    }

    override fun showProgress() {
        // Hiding first dismisses any earlier dialog and resets idling, so each setBusy pairs with
        // one setIdle.
        hideProgress()
        EspressoIdlingResource.setBusy()
        progressDialog = DialogUtils.getProgressDialogWithMessage(requireContext())
        val dialog: AlertDialog? = progressDialog
        dialog?.show()
    }

    override fun hideProgress() {
        val dialog: AlertDialog? = progressDialog
        // setIdle runs only when a shown dialog is dismissed, matching the setBusy in
        // showProgress.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
            EspressoIdlingResource.setIdle()
        }
    }
}
