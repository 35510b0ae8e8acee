package com.cyvarel.ngbt.android.app.base.adapter.tile

import android.view.View
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder

/**
 * Holder of a tile; it only takes items in, so a holder of a general tile type serves its subtypes.
 */
abstract class BaseTileViewHolder<in T : Any>(itemView: View) : BaseListViewHolder<@UnsafeVariance T>(itemView)
