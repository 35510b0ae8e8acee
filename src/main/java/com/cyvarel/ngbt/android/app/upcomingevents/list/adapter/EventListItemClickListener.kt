package com.cyvarel.ngbt.android.app.upcomingevents.list.adapter

/**
 * Common type of the row listeners of the event lists, so that the adapters hand them on type-safe.
 */
interface EventListItemClickListener
