/*
 * Keeps one user record in the info table in step with the single public item bean. query copies
 * each row it reads into that same bean, and setToDatabase updates the existing row or inserts the
 * first one and then reloads. The no-argument delete removes the row the bean was loaded from.
 * Each database method opens the helper's database for one operation and closes it again.
 */
package com.android.smartkey.database.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.smartkey.database.DatabaseHelper;
import com.android.smartkey.database.bean.InfoBean;

/**
 * 用户信息数据操作
 */
public class UserInfoCtrl {
	private DatabaseHelper dbHelper = null;
	private String TableName = "";
	/**
	 * Shared bean that query fills and that setToDatabase and the no-argument delete read from. It
	 * is created empty and never replaced, only overwritten field by field.
	 */
	public InfoBean item = null;
	
	//登录状态(0未登录，1已登录，2登录失败)
	public static final int STATE_NEW_ACCOUNT = 0;
	public static final int STATE_HAS_LOGIN = 1;
	public static final int STATE_LOGIN_FAILED = 2;

    public UserInfoCtrl(Context context) {
    	this.TableName = "info";
    	this.item = new InfoBean();
        openDatabase(context);
    }

    public boolean getFromDatabase(){
    	int cnt = this.query();
    	return (cnt > 0);
    }

    /**
     * When any row exists, the bean is written over the row whose _id it carries, so it needs an
     * _id loaded by query first; a bean that was never loaded would match no row and nothing would
     * change. A failed count (-1) takes the insert branch.
     */
    public boolean setToDatabase(){
    	if (this.getCount() > 0){
    		this.update(this.item);
    	} else {
    		this.insert(this.item);
    	}
    	return this.getFromDatabase();
    }

    /**
     * 打开数据库连接.
     *
     * @param context the context
     */
    private void openDatabase(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * 关闭数据库连接.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * 查询数据库.
     *
     * @return the int
     */
    public int query() {
        int i = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query(this.TableName, null, null, null, null,null, null);
            // Every row is copied into the same bean. With two rows, the bean ends with the values
            // of the row the cursor yields last and 2 is returned; with no rows, the bean keeps
            // its earlier values and 0 is returned.
            while (cursor.moveToNext()) {
            	i++;
                this.item.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                this.item.setID(cursor.getString(cursor.getColumnIndex("id")));
                this.item.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                this.item.setPhone(cursor.getString(cursor.getColumnIndex("telephone")));
                this.item.setNickName(cursor.getString(cursor.getColumnIndex("name")));
                this.item.setState(cursor.getString(cursor.getColumnIndex("state")));
                this.item.setType(cursor.getString(cursor.getColumnIndex("type")));
            }
            cursor.close();
            db.close();
            return i; 
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 插入.
     *
     * @param item the bean
     * @return always false
     */
    public boolean insert(InfoBean item) {
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id",item.getID());
            values.put("email",item.getEmail());
            values.put("telephone",item.getPhone());
            values.put("name",item.getNickName());
            values.put("state",item.getState());
            values.put("type",item.getType());
            // _id is left out of the values, so the bean's _id plays no part in the insert and
            // stays as it was until the reload in setToDatabase.
            db.insert(this.TableName, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 更新.
     *
     * @param item the bean
     * @return always false
     */
    public boolean update(InfoBean item) {
    	boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id",item.getID());
            values.put("email",item.getEmail());
            values.put("telephone",item.getPhone());
            values.put("name",item.getNickName());
            values.put("state",item.getState());
            values.put("type",item.getType());
            String whereClause = "_id = ?";
            // The row is found by _id only; the id column is just another field that gets
            // overwritten.
            String[] whereArgs = new String[] { String.valueOf(item.get_id())};
            db.update(this.TableName, values, whereClause, whereArgs);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 删除.
     *
     * @param _id the _id
     * @return always false
     */
    private boolean delete(int _id) {
    	boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String whereClause = "_id = ?";
            String[] whereArgs = new String[] { String.valueOf(_id) };
            db.delete(this.TableName, whereClause, whereArgs);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    /**
     * Removes the row the bean was loaded from; an _id of 0 is treated as no stored row and
     * nothing is deleted. The bean itself is not cleared, and the result is false on both paths
     * because the private delete always returns false.
     */
    public boolean delete(){
    	boolean result = false;
    	if (this.item.get_id() != 0){
    		result = this.delete(this.item.get_id());
    	}
    	return result;
    }

    /**
     * Gets the count.
     *
     * @return the count
     */
    public int getCount(){
    	int result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Counts by fetching every row; it neither reads nor changes item.
            Cursor cursor = db.query(this.TableName, null, null, null, null,null, null);
            if (cursor != null){
            	result = cursor.getCount();
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }
   
}
