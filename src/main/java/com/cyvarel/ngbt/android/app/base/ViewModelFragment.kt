/*
 * Base fragment that is injected by Dagger and pairs a data-binding layout with a BaseViewModel.
 * onCreate first calls initViewModel and then subscribes to the ViewModel's progress and message
 * LiveData, while onCreateView inflates the binding. Progress is shown as a modal dialog, and the
 * Espresso idling resource is marked busy while the dialog is up. lazyViewModel builds the
 * ViewModel on first access from the fragment's store with the injected factory, so that first
 * access must come after injection.
 */
package com.cyvarel.ngbt.android.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.espresso.EspressoIdlingResource
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class ViewModelFragment<VM : BaseViewModel, B : ViewDataBinding> : DaggerFragment(), ProgressView {

    /**
     * Assigned in onCreateView, so reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        protected set

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViewModel runs before observeLiveData so that viewModel is ready when it is
        // observed.
        initViewModel()
        observeLiveData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    protected open fun observeLiveData() {
        viewModel.let {
            // Registered in onCreate with the fragment as lifecycle owner, so these observers
            // follow the fragment's lifecycle, not the view's.
            it.progressVisibilityData.observe(this, Observer { isShowProgress ->
                isShowProgress.let {
                    // Only true shows the dialog, and any other value hides it.
                    when (it) {
                        true -> showProgress()
                        else -> hideProgress()
                    }
                }
            })

            // The toast appears only while the fragment has a context.
            it.lightMessage.observe(this, Observer { message ->
                context?.showShortToast(message)
            })
        }
    }

    /**
     * Layout resource inflated into [binding].
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Can be backed by lazyViewModel(), as a delegate using the injected factory.
     */
    abstract val viewModel: VM

    open fun initViewModel() {}

    override fun showProgress() {
        // in die klasse mit einem progress hud ueberschraiben
        if (!(progressDialog != null && progressDialog!!.isShowing)) {
            // show only if not showing already
            context?.let {
                // Marked busy only when a new dialog is created. A call while a dialog is already
                // showing does nothing, so dialogs never stack.
                EspressoIdlingResource.setBusy()

                // The message is the shared EMPTY constant from the string extensions.
                val currentProgressDialog = DialogUtils.getProgressDialogWithMessage(it, String.EMPTY)
                currentProgressDialog.show()
                progressDialog = currentProgressDialog
            }
        }
    }

    override fun hideProgress() {
        // Dismisses and marks idle only when a dialog is showing, so every setIdle matches an
        // earlier setBusy.
        if (progressDialog != null && progressDialog?.isShowing!!) {
            progressDialog?.dismiss()

            EspressoIdlingResource.setIdle()
        }
    }

    override fun onDestroy() {
        // Hides the dialog so that it does not outlive the fragment.
        hideProgress()
        super.onDestroy()
    }

    /**
     * Reified type parameter. The store and the factory are read only when the Lazy is first
     * accessed.
     */
    inline fun <reified VM : ViewModel> lazyViewModel(): Lazy<VM> {
        return createViewModelLazy(
                VM::class,
                { viewModelStore },
                { viewModelFactory })
    }
}
