package com.cyvarel.ngbt.android.app.password.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.utils.validation.ValidationForm

/**
 * Base fragment for password forms: calls [initViews] once the view is created
 * and shows errors in the shared error view.
 */
abstract class BasePasswordFragment<V : BasePasswordView, T : BaseMvpPresenter<V>> : BaseMvpFragment<V, T>(),
        BasePasswordView, ValidationForm {

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The superclass runs first so any base setup is in place before subclasses look up their
        // views in initViews.
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    // endregion

    // region BasePasswordView implementation

    override fun showError(throwable: Throwable?) {
        // A null throwable or one without a message falls back to the common server error text.
        requireView().findViewById<TextView>(R.id.errorView).text = throwable?.message ?: getString(R.string.server_error_common)
        // Nothing in this class hides the view again; the save handler in ChangePasswordFragment
        // clears it before each new request.
        requireView().findViewById<TextView>(R.id.errorView).visibility = View.VISIBLE
    }

    // endregion

    abstract fun initViews()

}
