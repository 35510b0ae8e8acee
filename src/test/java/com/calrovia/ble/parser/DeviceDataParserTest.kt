/*
 * Feeds hand-built byte packets into DeviceDataParser and PacketAssembler, then checks what
 * reaches a ParseListener. Each parser is built for a fixed MAC address with a device type and a
 * protocol. Its listener appends every result to the shared results list, so each test either
 * reads back results.single() or checks that the list is empty. The A3 tests depend on call order:
 * a weight packet flagged as followed by an append packet must come first. The combined record is
 * reported only once the append packet arrives on its own characteristic UUID.
 */
package com.calrovia.ble.parser

import com.calrovia.ble.b.a.PacketData
import com.calrovia.ble.bean.LsDeviceInfo
import com.calrovia.ble.bean.WeightData_A2
import com.calrovia.ble.bean.WeightData_A3
import com.calrovia.ble.bean.constant.ProtocolType
import com.calrovia.ble.config.GattUuids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceDataParserTest {

  /**
   * Filled by the listener of every parser built in this class. JUnit makes a fresh instance for
   * each test, so the list starts empty in each one.
   */
  private val results = mutableListOf<Any>()

  private fun parser(deviceType: String, protocol: ProtocolType) = DeviceDataParser(
      LsDeviceInfo().apply {
        macAddress = "C4:7C:8D:6A:00:01"
        this.deviceType = deviceType
        protocolType = protocol.toString()
      },
      ParseListener { _, result -> results.add(result) })

  /**
   * Taking Int arguments lets literals above 0x7F be written plainly; toByte keeps the low eight
   * bits, so 0xE4 becomes -28.
   */
  private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

  @Test
  fun `an A2 weight packet reaches the listener as a filled WeightData_A2`() {
    // flags: time stamp + user number; 80.5 kg = 16100 * 0.005; 2026-12-18 10:30:00; user 1
    parser("01", ProtocolType.UNKNOWN).parseDeviceData(
        bytes(0x06, 0xE4, 0x3E, 0xEA, 0x07, 12, 18, 10, 30, 0, 1),
        GattUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID)

    // single() also fails the test if the packet produced more than one result.
    val data = results.single() as WeightData_A2
    assertEquals(80.5, data.weight, 1e-9)
    assertEquals("kg", data.deviceSelectedUnit)
    assertEquals("2026-12-18 10:30:00", data.date)
    assertEquals(1, data.userNo)
  }

  @Test
  fun `an A3 weight with fat data waits for the append packet and reports both in one record`() {
    val parser = parser("02", ProtocolType.A3)
    // flags: user + impedance + append follows; 70 kg; user 2; impedance 500 ohm
    parser.parseDeviceData(bytes(0x1C, 0xB0, 0x36, 2, 0xF4, 0x01), GattUuids.WEIGHT_SCALE_MEASUREMENT_UUID)
    // Nothing is reported yet: the flags announce an append packet, so the weight is held back
    // rather than sent alone.
    assertTrue(results.isEmpty())

    // fat 22.5 %, water 55.0 %, muscle 40.0 %, bone 3.1 kg, 1600 kcal
    parser.parseDeviceData(bytes(0xE1, 0x00, 0x26, 0x02, 0x90, 0x01, 0x1F, 0x00, 0x40, 0x06),
        GattUuids.WEIGHT_SCALE_APPEND_MEASUREMENT_UUID)

    val data = results.single() as WeightData_A3
    assertEquals(70.0, data.weight, 1e-9)
    assertEquals(500.0, data.impedance, 1e-9)
    assertEquals(22.5, data.bodyFatRatio, 1e-9)
    assertEquals(1600.0, data.basalMetabolism, 1e-9)
  }

  @Test
  fun `an A3 append packet with no weight packet before it gives no record`() {
    // A freshly built parser holds no earlier weight packet, so this append packet has nothing to
    // join.
    parser("02", ProtocolType.A3).parseDeviceData(bytes(0xE1, 0x00, 0x26, 0x02, 0x90, 0x01, 0x1F, 0x00, 0x40, 0x06),
        GattUuids.WEIGHT_SCALE_APPEND_MEASUREMENT_UUID)

    assertTrue(results.isEmpty())
  }

  @Test
  fun `a frame of one packet with a one-byte content reaches the listener as measure data`() {
    val frames = mutableListOf<String>()
    // Uses its own listener instead of results, because whole frames arrive through onMeasureData,
    // not onResult.
    PacketAssembler("C4:7C:8D:6A:00:01", object : ParseListener {
      override fun onResult(macAddress: String, result: Any) {}

      override fun onMeasureData(macAddress: String, packet: PacketData) {
        frames.add(packet.data)
      }
    }).receiveData(GattUuids.WEIGHT_SCALE_MEASUREMENT_UUID, bytes(0x10, 0x01, 0x05))

    // The single content byte comes back as the two-digit hex string held in the packet's data.
    assertEquals(listOf("05"), frames)
  }
}
