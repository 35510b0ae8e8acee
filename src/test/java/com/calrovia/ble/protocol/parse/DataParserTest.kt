/*
 * Checks DataParser.parseList on pedometer packets given as hex strings in a HandlerMessage, where
 * the first byte is the command. The row helper builds one fixed-width data row in which only the
 * battery voltage varies. Each record can therefore be told apart by its voltage.
 */
package com.calrovia.ble.protocol.parse

import com.calrovia.ble.bean.HandlerMessage
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.PedometerData
import org.junit.Assert.assertEquals
import org.junit.Test

class DataParserTest {

  private fun message(hex: String) = HandlerMessage().apply {
    data = hex
    lsDevice = LsDeviceInfo().apply { deviceId = "C47C8D6A0001"; broadcastID = "6A0001" }
  }

  // one row: steps, utc, exercise amount, calories, exercise time, distance, status, voltage (mV)
  private fun row(millivolts: Int) = "000004D2" + "5F5E1000" + "0010" + "0020" + "0030" + "0040" + "51" +
      String.format("%04X", millivolts)

  @Test
  fun `a pedometer data packet gives one record per row, the detailed one after its two leading cells`() {
    // 3900 is formatted as 0F3C and is expected back as 3.9, so the parser reads the millivolt
    // field as volts divided by 1000.
    val plain = DataParser.parseList(PedometerData::class.java, message("80" + row(3900) + row(4100)))
    assertEquals(listOf(3.9f, 4.1f), plain.map { (it as PedometerData).batteryVoltage })

    // With command 8B the parser must skip the two leading 0102 cells before reading the row.
    val detailed = DataParser.parseList(PedometerData::class.java, message("8B" + "0102" + row(3800)))
    assertEquals(listOf(3.8f), detailed.map { (it as PedometerData).batteryVoltage })
  }

  @Test
  fun `a packet without its command gives no record`() {
    // An empty string has no command byte, and the expected result is an empty list rather than a
    // thrown error.
    assertEquals(0, DataParser.parseList(PedometerData::class.java, message("")).size)
  }
}
