// Stand-in for the Caldroid fork's CaldroidListener (package com.caldroid; no served artifact has it).
package com.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
    public abstract void onSelectDate(Date date, View view);

    /** month is 1-based */
    public void onChangeMonth(int month, int year) {
    }
}
