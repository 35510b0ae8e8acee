package com.cyvarel.ngbt.android.app.invalidwl

import com.cyvarel.ngbt.android.app.network.entity.UserWlConfigEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * Shows the message and store link of the white-label app the account belongs to.
 */
interface InvalidWlView : MvpLceView<UserWlConfigEntity>
