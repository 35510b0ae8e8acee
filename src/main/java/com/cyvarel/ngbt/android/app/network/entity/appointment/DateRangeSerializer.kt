package com.cyvarel.ngbt.android.app.network.entity.appointment

import com.cyvarel.ngbt.android.app.network.ApiConstants
import com.cyvarel.ngbt.android.app.utils.json.PatternDateJsonSerializer

/**
 * Writes a bound of a time range in the device's zone with its offset, so the server sees the
 * user's own day and hour.
 */
class DateRangeSerializer : PatternDateJsonSerializer(ApiConstants.DATE_PATTERN, null)
