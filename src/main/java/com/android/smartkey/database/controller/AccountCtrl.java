/*
 * Keeps the user table's single row in step with the public item: getFromDatabase loads it through
 * query, and setToDatabase writes item back, choosing update or insert by getCount, then reloads
 * it. Every operation opens the database through the helper and closes it before returning. When a
 * row already exists, item must have been loaded first, because the update is keyed on item's _id.
 */
package com.android.smartkey.database.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.smartkey.database.DataStore.UserTable;
import com.android.smartkey.database.DatabaseHelper;
import com.android.smartkey.database.bean.AccountBean;

/**
 * 用户账号数据操作: the one row of the user table.
 */
public class AccountCtrl {
	private DatabaseHelper dbHelper = null;
	private String TableName = "";
	/**
	 * The single cached record, as in UserInfoCtrl.
	 */
	public AccountBean item = null;

	public AccountCtrl(Context context) {
		this.TableName = UserTable.TABLE_NAME;
		this.item = new AccountBean();
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * True only when query saw at least one row; an empty table (0) and a failed query (-1) both
	 * give false, and item then keeps its previous values.
	 */
	public boolean getFromDatabase(){
		int cnt = this.query();
		return (cnt > 0);
	}

	/**
	 * Updates the one row if there is any, else inserts, then reloads item so it carries the _id.
	 */
	public boolean setToDatabase(){
		// A failed count (-1) is treated as no row, so that case inserts.
		boolean hasRow = this.getCount() > 0;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			if (hasRow){
				// Keyed on item's _id: if item was never loaded it is 0, no row matches, and the
				// reload below replaces the edits with the stored values.
				db.update(this.TableName, values(), UserTable._ID + " = ?",
						new String[] { String.valueOf(this.item.get_id()) });
			} else {
				// On an empty table the first insert gets _id 1; only the reload below copies it
				// into item.
				db.insert(this.TableName, null, values());
			}
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is true whenever the table holds a row afterwards, even if the write above
		// threw.
		return this.getFromDatabase();
	}

	/**
	 * 关闭数据库连接.
	 */
	public void close() {
		dbHelper.close();
	}

	private int query() {
		int i = 0;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(this.TableName, null, null, null, null,null, null);
			// Every row is copied into the same item, so with more than one row item ends up
			// holding the last.
			while (cursor.moveToNext()) {
				i++;
				this.item.set_id(cursor.getInt(cursor.getColumnIndex(UserTable._ID)));
				this.item.setID(cursor.getString(cursor.getColumnIndex(UserTable.USER_ID)));
				this.item.setAccount(cursor.getString(cursor.getColumnIndex(UserTable.USER_ACCOUNT)));
				this.item.setPassword(cursor.getString(cursor.getColumnIndex(UserTable.USER_PASSWORD)));
				this.item.setState(cursor.getString(cursor.getColumnIndex(UserTable.STATE)));
				this.item.setType(cursor.getString(cursor.getColumnIndex(UserTable.TYPE)));
			}
			cursor.close();
			db.close();
			return i;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	private ContentValues values() {
		ContentValues values = new ContentValues();
		values.put(UserTable.USER_ID, item.getID());
		values.put(UserTable.USER_ACCOUNT, item.getAccount());
		values.put(UserTable.USER_PASSWORD, item.getPassword());
		values.put(UserTable.STATE, item.getState());
		values.put(UserTable.TYPE, item.getType());
		return values;
	}

	/**
	 * Gets the count, or -1 when the query fails.
	 */
	public int getCount(){
		int result = 0;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.query(this.TableName, null, null, null, null,null, null);
			result = cursor.getCount();
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}
}
