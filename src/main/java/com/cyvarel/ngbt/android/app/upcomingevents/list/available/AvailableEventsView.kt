/*
 * Adds nothing to BaseEventsView; it only names this screen's contract.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.available

import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventsView

interface AvailableEventsView : BaseEventsView
