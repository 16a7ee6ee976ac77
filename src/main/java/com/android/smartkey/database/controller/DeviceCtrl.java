/*
 * Keeps the device table cached in the public list and in step with SQLite. query reloads the
 * whole table into list. setToDatabase(List) replaces the whole table, and setToDatabase(item)
 * updates the row whose id column matches a cached bean, or else inserts the item and reloads.
 * Each operation opens a database through the helper and closes it before returning, and
 * exceptions are printed and reported as false or -1 instead of being thrown. The single-item form
 * compares only against what list already holds, so unless list has been loaded first it always
 * inserts.
 */
package com.android.smartkey.database.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.smartkey.database.DataStore;
import com.android.smartkey.database.DatabaseHelper;
import com.android.smartkey.database.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceCtrl {
	private DatabaseHelper dbHelper = null;
	private String TableName = "";

	/**
	 * Public and changed in place: query clears and refills it, and setToDatabase(item) edits its
	 * beans directly, so anyone holding this reference sees each change.
	 */
	public List<DeviceBean> list;

	public DeviceCtrl(Context context) {
		TableName = DataStore.DeviceTable.TABLE_NAME;
		list = new ArrayList<DeviceBean>();
		openDatabase(context);
	}

	/**
	 * @Title: getFromDatabase
	 * @Description: 查询数据库数据到输出list
	 * @return boolean true 查询到数据 false 未查询到
	 */
	public boolean getFromDatabase() {
		// query returns -1 on failure and 0 for an empty table, and both give false.
		int n = query();
		return n > 0;
	}

	/**
	 * @Title: setToDatabase
	 * @Description: 保存list到数据库
	 * @param list
	 * @return boolean
	 */
	public boolean setToDatabase(List<DeviceBean> list) {
		// Deletes every row first, so the table ends up holding exactly the given items; for
		// example, with 3 items and one failed insert, query returns 2, which is not 3, so the
		// result is false.
		this.clean();
		for (int i = 0; i < list.size(); i++) {
			insert(list.get(i));
		}
		// Reloads so the cached list carries the _ID values SQLite assigned; true when it holds every item.
		return this.query() == list.size();
	}

	public boolean setToDatabase(DeviceBean item) {
		boolean flag = false;
		// Linear match on the string id column; only the first matching bean is updated.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getID().equals(item.getID())) {
				// update selects the row by _id, so the cached key is copied into the incoming
				// bean; without it, an item whose _id is still 0 would change no row.
				item.set_id(list.get(i).get_id());
				// The cached bean is edited field by field instead of replaced, so list keeps the
				// same objects; the id column already matches.
				list.get(i).setName(item.getName());
				list.get(i).setDesc(item.getDesc());
				list.get(i).setBrand(item.getBrand());
				list.get(i).setDeviceType(item.getDeviceType());
				list.get(i).setImg(item.getImg());
				list.get(i).setRedCode(item.getRedCode());
				list.get(i).setState(item.getState());
				list.get(i).setType(item.getType());
				flag = true;
				this.update(item);
				break;
			}
		}
		// No cached match, so insert, then reload so that list holds the new row with its _id.
		// Both branches return true; the results of insert and update are not passed on.
		if (!flag) {
			this.insert(item);
			this.getFromDatabase();
		}
		return true;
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
	 * 查询数据库保存至列表
	 * 
	 * @return int list的数量
	 */
	public int query() {
		// The list is cleared before the try, so if an exception occurs it keeps only the rows
		// added so far, and the method returns -1.
		list.clear();
		try {
			int i = 0;
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// All columns, with no filter and no ordering.
			Cursor cursor = db.query(TableName, null, null, null, null, null,
					null);
			while (cursor.moveToNext()) {
				DeviceBean item = new DeviceBean();
				item.set_id(cursor.getInt(cursor
						.getColumnIndex(DataStore.DeviceTable._ID)));
				item.setID(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.DEVICE_ID)));
				item.setName(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.DEVICE_NAME)));
				item.setDesc(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.DEVICE_DESC)));
				item.setImg(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.DEVICE_IMG)));
				item.setBrand(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.BRAND_ID)));
				item.setDeviceType(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.TYPE_ID)));
				item.setRedCode(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.CODE_ID)));
				item.setState(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.STATE)));
				item.setType(cursor.getString(cursor
						.getColumnIndex(DataStore.DeviceTable.TYPE)));
				i++;
				list.add(item);
			}
			cursor.close();
			// Closed after every call; the next call opens it again through the helper.
			db.close();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;

	}

	/**
	 * 插入新列至数据库中
	 * 
	 * @param item
	 * @return boolean 是否插入成功
	 */
	public boolean insert(DeviceBean item) {
		boolean flag = false;
		try {
			// SQLiteDatabase.insert reports an error by returning -1 instead of throwing, and that
			// value is not checked, so flag is true whenever no exception occurs.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(DataStore.DeviceTable.DEVICE_ID, item.getID());
			values.put(DataStore.DeviceTable.DEVICE_NAME, item.getName());
			values.put(DataStore.DeviceTable.DEVICE_DESC, item.getDesc());
			values.put(DataStore.DeviceTable.DEVICE_IMG, item.getImg());
			values.put(DataStore.DeviceTable.BRAND_ID, item.getBrand());
			values.put(DataStore.DeviceTable.TYPE_ID, item.getDeviceType());
			values.put(DataStore.DeviceTable.CODE_ID, item.getRedCode());
			values.put(DataStore.DeviceTable.STATE, item.getState());
			values.put(DataStore.DeviceTable.TYPE, item.getType());
			db.insert(TableName, null, values);
			db.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 根据id更新数据库
	 * 
	 * @param item
	 * @return boolean 是否更新成功
	 */
	public boolean update(DeviceBean item) {
		boolean flag = false;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(DataStore.DeviceTable.DEVICE_ID, item.getID());
			values.put(DataStore.DeviceTable.DEVICE_NAME, item.getName());
			values.put(DataStore.DeviceTable.DEVICE_DESC, item.getDesc());
			values.put(DataStore.DeviceTable.DEVICE_IMG, item.getImg());
			values.put(DataStore.DeviceTable.BRAND_ID, item.getBrand());
			values.put(DataStore.DeviceTable.TYPE_ID, item.getDeviceType());
			values.put(DataStore.DeviceTable.CODE_ID, item.getRedCode());
			values.put(DataStore.DeviceTable.STATE, item.getState());
			values.put(DataStore.DeviceTable.TYPE, item.getType());
			// Selects by the local _id, not the id column, so the bean must carry a key from an
			// earlier query.
			String at = DataStore.DeviceTable._ID + " = ?";
			String[] strClause = { String.valueOf(item.get_id()) };
			db.update(TableName, values, at, strClause);
			db.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 根据id删除数据库
	 * 
	 * @param id
	 * @return boolean 是否删除成功
	 */
	public boolean delete(int id) {
		boolean flag = false;
		try {

			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String at = DataStore.DeviceTable._ID + " = ?";
			// Matches the local _id column, not the string id.
			String[] strClause = { String.valueOf(id) };
			db.delete(TableName, at, strClause);
			db.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;

	}

	/**
	 * 清空数据库
	 * 
	 * @return boolean 是否清除成功
	 */
	private boolean clean() {
		boolean flag = false;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// A null where clause deletes every row in the table.
			db.delete(TableName, null, null);
			db.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;

	}

	/**
	 * 获取数据库条数
	 * 
	 * @return int 条数 -1为查询异常
	 */
	public int getCount() {
		// Counts by loading every row into a cursor; the result is -1 if an exception occurs.
		int i = 0;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(TableName, null, null, null, null, null,
					null);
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
