/*
 * Extends BaseMvpPresenter with helpers for a Mosby LCE view: showing the loading state, pushing
 * data and then switching to content, and reading the stored user's id.
 */
package com.cyvarel.ngbt.android.app.base.presenter

import android.app.Application
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

/**
 * A Base class for presenters of MvpLceViews.
 *
 * Gibt setData von der Basis her frei
 */
open abstract class BaseLcePresenter<V : MvpLceView<*>>(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<V>(application, navigator, preferenceProvider) {
    /**
     * Read from preferenceProvider on every access, so it reflects the currently stored user.
     */
    val userId: String
        get() = preferenceProvider.user.userId


    fun showLoading(pullToRefresh: Boolean) {
        val view = getView()
        view?.showLoading(pullToRefresh)
    }


    @Suppress("UNCHECKED_CAST")
    fun <T> setData(data: T) {
        // T is erased, so this cast only checks that the view is an MvpLceView. With no view
        // attached, the whole method does nothing.
        val view: MvpLceView<T>? = getView() as? MvpLceView<T>
        view?.setData(data)
        // Called after setData so the content is already filled when it becomes visible.
        getView()?.showContent()
    }
}
