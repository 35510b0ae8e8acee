/*
 * Callback taking the tapped lever's type; lambdas can implement it.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence.adapter

import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType

fun interface LeverClickListener {
  fun onLeverClicked(leverType: LeverType)
}
