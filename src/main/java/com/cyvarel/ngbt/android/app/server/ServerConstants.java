/*
 * Holds the API version label and the preference file and key names.
 */
package com.cyvarel.ngbt.android.app.server;

public interface ServerConstants {
  String API_VERSION = "V19";
  String SERVER_PREFERENCES = "SERVER_PREFERENCES";
  String SERVER_KEY = "SERVER_KEY";
}
