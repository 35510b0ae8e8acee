/*
 * Creates ViewModels from a Dagger multibound map of class to provider, which is filled by
 * bindings keyed with ViewModelKey.
 */
package com.cyvarel.ngbt.android.app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
        private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first entry whose key is modelClass or a subclass wins, so asking for a base class
        // can match whichever matching entry comes first in map order.
        var creator = creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value ?:
        throw IllegalArgumentException("unknown model class $modelClass")


        try {
            return creator.get() as T
        } catch (e: Exception) {
            // Any failure raised while the provider builds the ViewModel is rethrown wrapped in a
            // RuntimeException.
            throw RuntimeException(e)
        }
    }
}
