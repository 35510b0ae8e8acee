/*
 * A runtime-retained annotation holding two string constants that name the incoming and outgoing
 * call types.
 */
package com.cyvarel.ngbt.android.app.dialog.communication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CallType {
  String INCOMING_CALL = "INCOMING_CALL";
  String OUTGOING_CALL = "OUTGOING_CALL";
}
