/*
 * Function object that builds a new GetTokenListener on each call, handing it this provider with
 * its internal presenter and credentials.
 */
package com.cyvarel.ngbt.android.app.login

import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenServiceListener

class TokenListenerProvider(internal val presenter: LoginPresenter,
                            internal val authCredentials: AuthCredentials): () -> GetTokenServiceListener {
  override fun invoke(): GetTokenServiceListener {
    return GetTokenListener(this)
  }

}
