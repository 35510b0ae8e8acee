package com.cyvarel.ngbt.android.app.library

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The library screen that holds the search field and shows categories and media lists below it.
 */
interface MediaLibraryParentView : MvpView {
    fun setSearchFieldVisibility(isVisible: Boolean)

    fun showMediaFragment(fragmentClass: Class<out Fragment>, args: Bundle, needPopCurrentFragmentFromStack: Boolean)
}
