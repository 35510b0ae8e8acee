package com.cyvarel.ngbt.android.app.diary.stats.details.tab;

import java.util.Date;

/**
 * A parent fragment that holds the date its child pages load their data for.
 */
public interface ParentDateHolder {

    Date getDateForRequest();
}
