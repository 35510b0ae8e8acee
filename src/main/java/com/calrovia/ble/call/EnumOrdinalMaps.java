/*
 * Declares an empty package-private class with no members.
 */
package com.calrovia.ble.call;

class EnumOrdinalMaps {
}
