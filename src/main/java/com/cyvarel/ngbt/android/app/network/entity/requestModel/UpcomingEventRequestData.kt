/*
 * Adds an all-needed flag to the inherited skip and take counts.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel

class UpcomingEventRequestData(
    skip: Int = 0,
    take: Int = 0,
    var isAllNeeded: Boolean = false
) : BaseListRequestData(skip, take)
