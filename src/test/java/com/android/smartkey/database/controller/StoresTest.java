/*
 * Runs the database controllers against Robolectric's database, which starts empty in each test.
 * The account and user-info stores hold one row that is updated in place. The device and red-code
 * stores replace every row when given a list and upsert on the id column when given one bean,
 * refreshing their list after each write. DeviceCtrlPlus reads types, brands and devices back.
 */
package com.android.smartkey.database.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.smartkey.database.DataStore;
import com.android.smartkey.database.DatabaseHelper;
import com.android.smartkey.database.bean.DeviceBean;
import com.android.smartkey.database.bean.RedCodeBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	/**
	 * Every controller in a test opens the same database file through this context.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static DeviceBean device(String id, String name, String type, String brand) {
		DeviceBean item = new DeviceBean();
		item.setID(id);
		item.setName(name);
		item.setDeviceType(type);
		item.setBrand(brand);
		return item;
	}

	private static RedCodeBean redCode(String id, String name) {
		RedCodeBean item = new RedCodeBean();
		item.setID(id);
		item.setName(name);
		return item;
	}

	@Test
	public void accountStoreKeepsOneRow() {
		AccountCtrl account = new AccountCtrl(context);
		// False because the test starts with an empty table.
		assertFalse(account.getFromDatabase());
		account.item.setAccount("ann");
		account.item.setPassword("one");
		assertTrue(account.setToDatabase());
		// The insert's _id reaches item only through the reload inside setToDatabase.
		assertTrue(account.item.get_id() > 0);

		AccountCtrl again = new AccountCtrl(context);
		assertTrue(again.getFromDatabase());
		assertEquals("ann", again.item.getAccount());
		again.item.setPassword("two");
		// again has loaded the row, so its _id is set and this updates rather than inserts,
		// leaving one row.
		again.setToDatabase();
		account.getFromDatabase();
		assertEquals("two", account.item.getPassword());
		assertEquals(1, account.getCount());
		account.close();
		again.close();
	}

	@Test
	public void userInfoStoreInsertsUpdatesAndDeletesLoadedRow() {
		UserInfoCtrl info = new UserInfoCtrl(context);
		info.item.setEmail("ann@example.org");
		info.setToDatabase();
		info.item.setPhone("123");
		info.setToDatabase();
		assertEquals(1, info.getCount());

		UserInfoCtrl unloaded = new UserInfoCtrl(context);
		// delete on a controller that has not loaded the row returns false and removes nothing.
		assertFalse(unloaded.delete());
		assertEquals(1, unloaded.getCount());
		assertTrue(unloaded.getFromDatabase());
		assertEquals("ann@example.org", unloaded.item.getEmail());
		assertEquals("123", unloaded.item.getPhone());
		unloaded.delete();
		// Counted through the other controller, showing that both work on the same table.
		assertEquals(0, info.getCount());
	}

	@Test
	public void deviceStoreUpsertsOnIdAndReplacesEveryRow() {
		DeviceCtrl devices = new DeviceCtrl(context);
		devices.setToDatabase(Arrays.asList(device("d1", "lamp", "t1", "b1"),
				device("d2", "tv", "t2", "b2")));
		assertEquals(2, devices.list.size());

		// d1 is already stored, so this rewrites that row, which stays first.
		devices.setToDatabase(device("d1", "desk lamp", "t1", "b1"));
		assertEquals("desk lamp", devices.list.get(0).getName());
		DeviceCtrl reread = new DeviceCtrl(context);
		assertTrue(reread.getFromDatabase());
		assertEquals("desk lamp", reread.list.get(0).getName());
		assertEquals(2, reread.getCount());
		// An id not yet stored appends a row, and list is refreshed to all three.
		devices.setToDatabase(device("d3", "fan", "t1", "b1"));
		assertEquals(3, devices.list.size());

		DeviceBean tv = devices.list.get(1);
		tv.setName("big tv");
		devices.update(tv);
		// Deletes by local _id; the remaining tv row comes first in the requeried list.
		devices.delete(devices.list.get(0).get_id());
		assertEquals(2, devices.query());
		assertEquals("big tv", devices.list.get(0).getName());

		// A list replaces every stored row, so only d9 remains.
		devices.setToDatabase(Arrays.asList(device("d9", "heater", "t3", "b3")));
		assertEquals(1, devices.getCount());
		assertEquals("d9", devices.list.get(0).getID());
	}

	@Test
	public void redCodeStoreUpsertsOnIdAndReplacesEveryRow() {
		RedCodeCtrl codes = new RedCodeCtrl(context);
		codes.setToDatabase(Arrays.asList(redCode("r1", "power"), redCode("r2", "mute")));
		codes.setToDatabase(redCode("r1", "power off"));
		RedCodeCtrl reread = new RedCodeCtrl(context);
		// A fresh controller sees both rows, with r1 rewritten in place.
		assertEquals(2, reread.query());
		assertEquals("power off", reread.list.get(0).getName());
		codes.setToDatabase(redCode("r3", "volume"));
		assertEquals(3, codes.getCount());

		RedCodeBean mute = codes.list.get(1);
		mute.setName("unmute");
		codes.update(mute);
		codes.delete(codes.list.get(0).get_id());
		assertTrue(codes.getFromDatabase());
		assertEquals("unmute", codes.list.get(0).getName());

		codes.setToDatabase(Arrays.asList(redCode("r9", "input")));
		assertEquals(1, codes.getCount());
	}

	@Test
	public void deviceLookupsReadTypesBrandsAndDevices() {
		// Type and brand rows are written directly with only their id and name columns, since no
		// controller is used for them.
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		for (String[] row : new String[][] { { DataStore.DeviceTypeTable.TABLE_NAME, "t1", "light" },
				{ DataStore.DeviceBrandTable.TABLE_NAME, "b1", "acme" },
				{ DataStore.DeviceBrandTable.TABLE_NAME, "b2", "zeta" } }) {
			ContentValues values = new ContentValues();
			values.put("id", row[1]);
			values.put("name", row[2]);
			db.insert(row[0], null, values);
		}
		db.close();
		new DeviceCtrl(context).setToDatabase(Arrays.asList(device("d1", "lamp", "t1", "b1"),
				device("d2", "bulb", "t1", "b1"), device("d3", "strip", "t1", "b2"),
				device("d4", "tv", "t2", "b2")));

		DeviceCtrlPlus plus = new DeviceCtrlPlus(context);
		// One type row and two brand rows were written.
		assertEquals(1, plus.getDeviceType());
		assertEquals("light", plus.listType.get(0).getName());
		assertEquals(2, plus.getDeviceBrand());
		// Brands are listed once per t1 device, so b1 appears twice (d1, d2) and b2 once (d3); d4
		// is of type t2 and is left out.
		assertEquals(3, plus.getDeviceBrand("t1"));
		assertEquals(Arrays.asList("acme", "acme", "zeta"), Arrays.asList(plus.listBrand.get(0)
				.getName(), plus.listBrand.get(1).getName(), plus.listBrand.get(2).getName()));
		// No device has type t9, so the list comes back empty.
		assertEquals(0, plus.getDeviceBrand("t9"));
		assertEquals(4, plus.getDevice());
		assertEquals("strip", plus.listDevice.get(2).getName());
		// getCount counts the device rows.
		assertEquals(4, plus.getCount());
		plus.close();
	}
}
