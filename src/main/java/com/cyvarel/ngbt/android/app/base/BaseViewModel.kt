/*
 * Base ViewModel that publishes progress visibility and short user messages as LiveData.
 * Subclasses push values through the protected helpers, and fragments observe only the read-only
 * LiveData views.
 */
package com.cyvarel.ngbt.android.app.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel(protected val context: Context) : ViewModel() {

    /**
     * Typed as MediatorLiveData, so subclasses may also feed it from other LiveData sources.
     */
    protected val progressVisibility = MediatorLiveData<Boolean>()
    val progressVisibilityData: LiveData<Boolean> get() = progressVisibility

    private val _lightMessage = MutableLiveData<String>()
    val lightMessage: LiveData<String> get() = _lightMessage

    /**
     * Shows the progress.
     */
    protected fun showProgress() {
        // Uses LiveData's setValue, which must be called on the main thread. The same applies to
        // every setter in this class.
        progressVisibility.value = true
    }

    /**
     * Hides the progress
     *
     * @see .showProgress
     */
    protected fun hideProgress() {
        progressVisibility.value = false
    }

    protected fun showLightMessage(message: String) {
        _lightMessage.value = message
    }

    fun showLightMessage(@StringRes messageId: Int) {
        // Resolves the string resource with the held context. Unlike the String overload, this
        // overload is public.
        _lightMessage.value = context.getString(messageId)
    }
}
