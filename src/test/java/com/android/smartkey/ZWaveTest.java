/*
 * Checks ZWave's static helpers: status texts chosen by status and mode, hex and byte conversions,
 * a checksum, the shared device list keyed by node id, and type names.
 */
package com.android.smartkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZWaveTest {

	@Test
	public void statusTextDependsOnInclusionOrExclusion() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Mode 1 reads statuses as adding and 0 as removing; ADD_NODE_STATUS_PROTOCOL_DONE under 0
		// and ADD_NODE_STATUS_DONE under 2 give the unknow text.
		assertEquals(res.getString(R.string.status_adding_slave),
				ZWave.status2String(res, ZWave.ADD_NODE_STATUS_ADDING_SLAVE, 1));
		assertEquals(res.getString(R.string.status_removing_slave),
				ZWave.status2String(res, ZWave.REMOVE_NODE_STATUS_REMOVING_SLAVE, 0));
		assertEquals(res.getString(R.string.status_protocol_done),
				ZWave.status2String(res, ZWave.ADD_NODE_STATUS_PROTOCOL_DONE, 1));
		assertEquals(res.getString(R.string.unknow),
				ZWave.status2String(res, ZWave.ADD_NODE_STATUS_PROTOCOL_DONE, 0));
		assertEquals(res.getString(R.string.unknow),
				ZWave.status2String(res, ZWave.ADD_NODE_STATUS_DONE, 2));
	}

	@Test
	public void bytesAndHex() {
		assertEquals("A5", ZWave.toHex((byte) 0xA5));
		// Only the first 2 bytes are written, each as two upper-case hex digits followed by a
		// comma.
		assertEquals("01,AB,", ZWave.toHexString(new byte[] { 0x01, (byte) 0xAB, 0x02 }, 2));
		// Two hex digits per byte, read as signed, so FF gives -1 and 80 gives -128.
		assertArrayEquals(new byte[] { 0x01, -1, -128 }, ZWave.StringtoBytearray("01FF80"));
		// Big-endian: 0x01 and 0x2C give 1 * 256 + 44 = 300.
		assertEquals(300, ZWave.byteArrayToInt(new byte[] { 0, 0, 0x01, 0x2C }));
		assertArrayEquals(new byte[] { -1, -1, -1, -1 }, ZWave.intToByteArray(-1));
		assertEquals(0x12345678, ZWave.byteArrayToInt(ZWave.intToByteArray(0x12345678)));
		// 0xE9 equals 0xFF XOR 0x03 XOR 0x00 XOR 0x15, the 3 bytes from index 1; the leading 0x7F
		// is outside the range.
		assertEquals((byte) 0xE9, ZWave.CalcuateChecksum(new byte[] { 0x7F, 0x03, 0x00, 0x15 }, 1, 3));
	}

	@Test
	public void deviceListIsUpdatedByNodeId() throws Exception {
		// aList is static and shared by every test in the JVM, so it is emptied before and after.
		ZWave.aList.clear();
		HashMap<String, Object> node = new HashMap<String, Object>();
		node.put(ZWave.TAG_nodeID, 5);
		node.put(ZWave.TAG_Value, 0);
		ZWave.aList.add(node);

		ZWave.setDeviceName(5, "lamp");
		assertEquals("lamp", node.get(ZWave.TAG_Name));
		// True when the value changes, false when it is already 99.
		assertTrue(ZWave.setDeviceData(5, ZWave.TAG_Value, 99));
		assertFalse(ZWave.setDeviceData(5, ZWave.TAG_Value, 99));
		// The JSON sets V1 but not Value, so Value keeps 99; node 6 is not in the list, so its
		// update returns false and reading it gives 0.
		assertTrue(ZWave.setDeviceDataByJSONString("{\"nodeID\":5,\"Status\":1,\"V1\":7}"));
		assertFalse(ZWave.setDeviceDataByJSONString("{\"nodeID\":6,\"Status\":1}"));
		assertEquals(99, ZWave.getDeviceData(5, ZWave.TAG_Value));
		assertEquals(7, ZWave.getDeviceData(5, ZWave.TAG_V1));
		assertEquals(0, ZWave.getDeviceData(6, ZWave.TAG_Value));
		ZWave.aList.clear();
	}

	@Test
	public void typeNames() {
		assertEquals("Switch Binary", ZWave.GenericType2String(ZWave.GENERIC_TYPE_SWITCH_BINARY));
		assertEquals("UnKnown Type", ZWave.GenericType2String((byte) 0x70));
		assertEquals("Power Switch Binary", ZWave.SpecificType2String(
				ZWave.GENERIC_TYPE_SENSOR_MULTILEVEL_SWITCH_BINARY, ZWave.SPECIFIC_TYPE_POWER_SWITCH_BINARY));
		assertEquals("Secure Keypad Door Lock", ZWave.SpecificType2String(
				ZWave.GENERIC_TYPE_ENTRY_CONTROL, ZWave.SPECIFIC_TYPE_SECURE_KEYPAD_DOOR_LOCK));
		// The specific name depends on the generic type, and 0x02 under the display type has none.
		assertEquals("UnKnown Type", ZWave.SpecificType2String(ZWave.GENERIC_TYPE_DISPLAY, (byte) 0x02));
	}
}
