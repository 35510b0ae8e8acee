/*
 * Holds one pager page's lever types, Serializable so it can travel inside fragment argument
 * bundles.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence.adapter

import com.cyvarel.ngbt.android.app.network.entity.levers.LeverType
import java.io.Serializable

data class LeversPageModel(
  val leverTypes: MutableList<LeverType> = mutableListOf()
) : Serializable
