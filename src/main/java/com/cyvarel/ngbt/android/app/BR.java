/*
 * Holds thirteen int constants, numbered 0 to 12 in the alphabetical order of their names, with
 * _all first.
 */
package com.cyvarel.ngbt.android.app;

public class BR {
  /**
   * With _all at 0, the other names run from 1 up.
   */
  public static final int _all = 0;

  public static final int entity = 1;

  public static final int firstItem = 2;

  public static final int firstTileInfo = 3;

  public static final int hasAccessToAnswer = 4;

  public static final int item = 5;

  public static final int itemClickListener = 6;

  public static final int model = 7;

  public static final int position = 8;

  public static final int recipientItems = 9;

  public static final int secondItem = 10;

  public static final int secondTileInfo = 11;

  public static final int tileInfo = 12;
}
