/*
 * Runs read-only queries over the device type, brand and device tables. Each query method clears
 * one public list, refills it and returns the number of rows added, or -1 after printing an
 * exception. The filtered brand query joins by nesting queries: for each device of the given type
 * it fetches the brands whose id column matches that device's brand. Each method opens the
 * database through the helper and closes it before returning; close releases the helper itself.
 */
package com.android.smartkey.database.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.smartkey.database.DataStore.DeviceBrandTable;
import com.android.smartkey.database.DataStore.DeviceTable;
import com.android.smartkey.database.DataStore.DeviceTypeTable;
import com.android.smartkey.database.DatabaseHelper;
import com.android.smartkey.database.bean.DeviceBean;
import com.android.smartkey.database.bean.DeviceBrandBean;
import com.android.smartkey.database.bean.DeviceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceCtrlPlus {
	private DatabaseHelper dbHelper = null;

	/**
	 * Each list belongs to its own getter: getDeviceType fills listType, both forms of
	 * getDeviceBrand fill listBrand, and getDevice fills listDevice. Each getter clears its list
	 * first, so results never build up across calls.
	 */
	public List<DeviceTypeBean> listType = new ArrayList<DeviceTypeBean>();
	public List<DeviceBrandBean> listBrand = new ArrayList<DeviceBrandBean>();
	public List<DeviceBean> listDevice = new ArrayList<DeviceBean>();

	public DeviceCtrlPlus(Context context) {
		this.openDatabase(context);
	}

	/**
	 * 打开数据库
	 * 
	 * @param context
	 */
	private void openDatabase(Context context) {
		this.dbHelper = new DatabaseHelper(context);
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		this.dbHelper.close();
	}

	/**
	 * Loads every brand row, with no filter or ordering, into listBrand.
	 */
	public int getDeviceBrand() {
		listBrand.clear();
		try {
			int i = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(DeviceBrandTable.TABLE_NAME, null, null,
					null, null, null, null);
			while (cursor.moveToNext()) {
				DeviceBrandBean item = new DeviceBrandBean();
				item.set_id(cursor.getInt(cursor
						.getColumnIndex(DeviceBrandTable._ID)));
				item.setID(cursor.getString(cursor
						.getColumnIndex(DeviceBrandTable.BRAND_ID)));
				item.setName(cursor.getString(cursor
						.getColumnIndex(DeviceBrandTable.BRAND_NAME)));
				item.setDesc(cursor.getString(cursor
						.getColumnIndex(DeviceBrandTable.BRAND_DESC)));
				item.setImg(cursor.getString(cursor
						.getColumnIndex(DeviceBrandTable.BRAND_IMG)));
				item.setState(cursor.getString(cursor
						.getColumnIndex(DeviceBrandTable.STATE)));
				item.setType(cursor.getString(cursor
						.getColumnIndex(DeviceBrandTable.TYPE)));
				i++;
				listBrand.add(item);
			}
			cursor.close();
			db.close();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;

	}

	/**
	 * There is no de-duplication: for example, devices A and B with brand b1 and device C with
	 * brand b2, all of type t, give listBrand [b1, b1, b2] and a return value of 3.
	 */
	public int getDeviceBrand(String TypeID) {
		listBrand.clear();
		try {
			int i = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Compares against the device's devicetype column as text.
			String at = DeviceTable.TYPE_ID + "=?";
			String[] args = { TypeID };
			Cursor deviceCursor = db.query(DeviceTable.TABLE_NAME, null, at, args,
					null, null, null);
			String BrandID = null;
			while (deviceCursor.moveToNext()) {
				BrandID = deviceCursor.getString(deviceCursor
						.getColumnIndex(DeviceTable.BRAND_ID));
				// The device query has already run, so at can be reused for one brand lookup per
				// device row.
				at = DeviceBrandTable.BRAND_ID + "=?";
				String[] brandArgs = { BrandID };
				Cursor cursor = db.query(DeviceBrandTable.TABLE_NAME, null, at,
						brandArgs, null, null, null);
				while (cursor.moveToNext()) {
					DeviceBrandBean item = new DeviceBrandBean();
					item.set_id(cursor.getInt(cursor
							.getColumnIndex(DeviceBrandTable._ID)));
					item.setID(cursor.getString(cursor
							.getColumnIndex(DeviceBrandTable.BRAND_ID)));
					item.setName(cursor.getString(cursor
							.getColumnIndex(DeviceBrandTable.BRAND_NAME)));
					item.setDesc(cursor.getString(cursor
							.getColumnIndex(DeviceBrandTable.BRAND_DESC)));
					item.setImg(cursor.getString(cursor
							.getColumnIndex(DeviceBrandTable.BRAND_IMG)));
					item.setState(cursor.getString(cursor
							.getColumnIndex(DeviceBrandTable.STATE)));
					item.setType(cursor.getString(cursor
							.getColumnIndex(DeviceBrandTable.TYPE)));
					i++;
					listBrand.add(item);
				}
				// Each inner cursor is closed before moving to the next device row.
				cursor.close();
			}
			deviceCursor.close();
			db.close();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception; listBrand keeps any brands added before it.
		return -1;

	}

	/**
	 * Loads every device type row into listType.
	 */
	public int getDeviceType() {
		listType.clear();
		try {
			int i = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(DeviceTypeTable.TABLE_NAME, null, null,
					null, null, null, null);
			while (cursor.moveToNext()) {
				DeviceTypeBean item = new DeviceTypeBean();
				item.set_id(cursor.getInt(cursor
						.getColumnIndex(DeviceTypeTable._ID)));
				item.setID(cursor.getString(cursor
						.getColumnIndex(DeviceTypeTable.TYPE_ID)));
				item.setName(cursor.getString(cursor
						.getColumnIndex(DeviceTypeTable.TYPE_NAME)));
				item.setDesc(cursor.getString(cursor
						.getColumnIndex(DeviceTypeTable.TYPE_DESC)));
				item.setImg(cursor.getString(cursor
						.getColumnIndex(DeviceTypeTable.TYPE_IMG)));
				item.setState(cursor.getString(cursor
						.getColumnIndex(DeviceTypeTable.STATE)));
				item.setType(cursor.getString(cursor
						.getColumnIndex(DeviceTypeTable.TYPE)));
				i++;
				listType.add(item);
			}
			cursor.close();
			db.close();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;

	}

	/**
	 * Uses the same column-to-bean mapping as DeviceCtrl.query but fills listDevice.
	 */
	public int getDevice() {
		listDevice.clear();
		try {
			int i = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(DeviceTable.TABLE_NAME, null, null, null,
					null, null, null);
			while (cursor.moveToNext()) {
				DeviceBean item = new DeviceBean();
				item.set_id(cursor.getInt(cursor
						.getColumnIndex(DeviceTable._ID)));
				item.setID(cursor.getString(cursor
						.getColumnIndex(DeviceTable.DEVICE_ID)));
				item.setName(cursor.getString(cursor
						.getColumnIndex(DeviceTable.DEVICE_NAME)));
				item.setDesc(cursor.getString(cursor
						.getColumnIndex(DeviceTable.DEVICE_DESC)));
				item.setImg(cursor.getString(cursor
						.getColumnIndex(DeviceTable.DEVICE_IMG)));
				item.setBrand(cursor.getString(cursor
						.getColumnIndex(DeviceTable.BRAND_ID)));
				item.setDeviceType(cursor.getString(cursor
						.getColumnIndex(DeviceTable.TYPE_ID)));
				item.setRedCode(cursor.getString(cursor
						.getColumnIndex(DeviceTable.CODE_ID)));
				item.setState(cursor.getString(cursor
						.getColumnIndex(DeviceTable.STATE)));
				item.setType(cursor.getString(cursor
						.getColumnIndex(DeviceTable.TYPE)));
				i++;
				listDevice.add(item);
			}
			cursor.close();
			db.close();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 获取数据库条数
	 * 
	 * @return int 条数 -1为查询异常
	 */
	public int getCount() {
		// Counts only the device table, by loading all of its rows; the result is -1 if an
		// exception occurs.
		int i = 0;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(DeviceTable.TABLE_NAME, null, null, null,
					null, null, null);
			if (cursor != null) {
				i = cursor.getCount();
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			i = -1;
		}
		return i;
	}
}
