package com.cyvarel.ngbt.android.app.utils.bluetooth.scales

import android.content.Context
import android.content.pm.PackageManager

/**
 * The scale's side of the protocol: a measurement reply is 16 or 17 bytes and starts with the
 * scale type byte; the scale's status replies start with 0xFD, then a code: 0x31 when the data the
 * app sent was faulty, 0x33 when the measuring failed. 0xFD 0x35 asks the scale to switch off.
 */
object BluetoothScalesUtils {

    private const val STATUS_FAULT_SENT_DATA = "fd31"
    private const val STATUS_MEASURING_ERROR = "fd33"
    private const val MEASUREMENT_MIN_BYTES = 16
    private const val MEASUREMENT_MAX_BYTES = 17

    @JvmField
    val SHUTDOWN_COMMAND = byteArrayOf(0xfd.toByte(), 0x35, 0x00, 0x00, 0x00, 0x00, 0x00, 0x35)

    @JvmStatic
    fun isBleSupported(context: Context?): Boolean =
            context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == true

    @JvmStatic
    fun byteArrayToHexString(data: ByteArray): String =
            data.joinToString("") { String.format("%02x", it.toInt() and 0xff) }

    @JvmStatic
    fun isFaultSentData(hexString: String): Boolean = hexString.startsWith(STATUS_FAULT_SENT_DATA)

    @JvmStatic
    fun isMeasuringError(hexString: String): Boolean = hexString.startsWith(STATUS_MEASURING_ERROR)

    @JvmStatic
    fun isDataLengthValid(hexString: String): Boolean =
            hexString.length / 2 in MEASUREMENT_MIN_BYTES..MEASUREMENT_MAX_BYTES
}
