/*
 * Base presenter that keeps the application, navigator and preference provider for its subclasses.
 * Its progress helpers act only when a view is attached and that view implements ProgressView.
 */
package com.cyvarel.ngbt.android.app.base.presenter

import android.app.Application
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

open class BaseMvpPresenter<V : MvpView>(
    val context: Application,
    val navigator: Navigator,
    protected val preferenceProvider: PreferenceProvider
) : MvpBasePresenter<V>() {
    fun showProgress() {
        // getView() is null while no view is attached, and the call is then skipped.
        getView()?.let {
            if (it is ProgressView) it.showProgress()
        }
    }

    fun hideProgress() {
        // The same guard as showProgress applies here.
        getView()?.let {
            if (it is ProgressView) it.hideProgress()
        }
    }
}
