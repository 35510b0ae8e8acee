package com.cyvarel.ngbt.android.app.login

import android.view.View

// Click handler that opens the server selection screen.
internal class LoginFragmentInitServerViewsClosure(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.navigator.navigateToChangeServer(fragment.activity)
    }
}
