package com.cyvarel.ngbt.android.app.login

import com.cyvarel.ngbt.android.app.network.service.token.GetTokenServiceListener

/**
 * The token listener a TokenListenerProvider hands out: token results go to the provider's presenter
 * with its credentials.
 */
internal class GetTokenListener(provider: TokenListenerProvider) :
        GetTokenServiceListener by LoginTokenListener(provider.presenter, provider.authCredentials)
