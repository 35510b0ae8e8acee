/*
 * A lever tracking view whose content is every lever's tracking data.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.all

import com.cyvarel.ngbt.android.app.levers.tracking.base.BaseLeverTrackingView
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity

interface AllLeversTrackingView : BaseLeverTrackingView<List<LeverTrackingEntity>>
