/*
 * Creates the app's SQLite schema: when the database file is first opened, onCreate makes six
 * tables through createTable, each with an autoincrement _id key followed by the named columns as
 * quoted TEXT. The controllers open the database through this helper for every read and write, so
 * the column names given here must match the ones they put and read.
 */
package com.android.smartkey.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.android.smartkey.database.DataStore.DeviceBrandTable;
import com.android.smartkey.database.DataStore.DeviceTable;
import com.android.smartkey.database.DataStore.DeviceTypeTable;
import com.android.smartkey.database.DataStore.RedCodeTable;
import com.android.smartkey.database.DataStore.UserInfoTable;
import com.android.smartkey.database.DataStore.UserTable;

/**
 * 数据库: the tables the controllers read and write, each with the local row id _id and text
 * columns named in DataStore.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Every DatabaseHelper instance opens this same file, so all controllers share its tables.
	 */
	private static final String DATABASE_NAME = "smartkey.db";
	/**
	 * onCreate runs only when the file does not yet exist, so a change to the tables reaches an
	 * existing file only through a higher version and onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db, UserInfoTable.TABLE_NAME, UserInfoTable.USER_ID,
				UserInfoTable.USER_NAME, UserInfoTable.USER_EMAIL,
				UserInfoTable.USER_PHONE, UserInfoTable.STATE, UserInfoTable.TYPE);
		createTable(db, UserTable.TABLE_NAME, UserTable.USER_ID,
				UserTable.USER_ACCOUNT, UserTable.USER_PASSWORD, UserTable.STATE,
				UserTable.TYPE);
		createTable(db, RedCodeTable.TABLE_NAME, RedCodeTable.RED_CODE_ID,
				RedCodeTable.RED_CODE_NAME, RedCodeTable.RED_CODE_DESC,
				RedCodeTable.RED_CODE_PATH, RedCodeTable.RED_CODE_TIME,
				RedCodeTable.DOWNLOAD_TIMES, RedCodeTable.UPLOAD_USER_ID,
				RedCodeTable.STATE, RedCodeTable.TYPE);
		createTable(db, DeviceTable.TABLE_NAME, DeviceTable.DEVICE_ID,
				DeviceTable.DEVICE_NAME, DeviceTable.DEVICE_DESC,
				DeviceTable.DEVICE_IMG, DeviceTable.CODE_ID, DeviceTable.BRAND_ID,
				DeviceTable.TYPE_ID, DeviceTable.STATE, DeviceTable.TYPE);
		createTable(db, DeviceBrandTable.TABLE_NAME, DeviceBrandTable.BRAND_ID,
				DeviceBrandTable.BRAND_NAME, DeviceBrandTable.BRAND_DESC,
				DeviceBrandTable.BRAND_IMG, DeviceBrandTable.STATE,
				DeviceBrandTable.TYPE);
		createTable(db, DeviceTypeTable.TABLE_NAME, DeviceTypeTable.TYPE_ID,
				DeviceTypeTable.TYPE_NAME, DeviceTypeTable.TYPE_DESC,
				DeviceTypeTable.TYPE_IMG, DeviceTypeTable.STATE,
				DeviceTypeTable.TYPE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Builds and runs one CREATE TABLE: for table x with columns id and desc the SQL is CREATE
	 * TABLE x (_id INTEGER PRIMARY KEY AUTOINCREMENT, "id" TEXT, "desc" TEXT). With no columns
	 * only _id is made, and a repeated column name or an existing table makes execSQL throw.
	 */
	private static void createTable(SQLiteDatabase db, String table, String... columns) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " ("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String column : columns) {
			// Quoted, since "desc" is an SQL keyword.
			sql.append(", \"").append(column).append("\" TEXT");
		}
		db.execSQL(sql.append(")").toString());
	}
}
