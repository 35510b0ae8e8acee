/*
 * Takes a fetched support email, asks the presenter for the support phone, then hides progress and
 * shows the subscription-canceled error with both.
 */
package com.cyvarel.ngbt.android.app.login

import com.cyvarel.ngbt.android.app.network.entity.SupportEmailEntity

class SubscriptionCanceledEmailHandler(private val presenter: LoginPresenter):
    (SupportEmailEntity) -> Unit {

  override fun invoke(emailEntity: SupportEmailEntity) {
    presenter.getSupportData(presenter.apiService.getSupportPhone()) { phoneEntity ->
      presenter.hideProgress()

      presenter.showSubscriptionCanceledError(emailEntity.email, phoneEntity.phone)
    }
  }
}
