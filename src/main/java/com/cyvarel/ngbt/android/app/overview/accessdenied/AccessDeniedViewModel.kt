/*
 * Holds the resource ids, the message text and the skip flag that the presenter computes and the
 * fragment renders.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied

data class AccessDeniedViewModel(val toolbarTitleRes: Int,
                                 val accessDeniedPageMessage: String,
                                 val sendEmailButtonTextRes: Int,
                                 val canSkipRestorationSubscription: Boolean)
