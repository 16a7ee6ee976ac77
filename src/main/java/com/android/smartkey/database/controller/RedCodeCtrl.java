/*
 * Keeps the redcode table and the public list in step. query rebuilds the list from every row, and
 * the two setToDatabase overloads write either a whole replacement set or a single item matched by
 * its ID. Every database method opens the helper's database, does one operation and closes it
 * again, so calls can come in any order once the constructor has created the helper. The list is
 * only as fresh as the last query, and the single-item setToDatabase matches against it, so
 * callers load it first.
 */
package com.android.smartkey.database.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.smartkey.database.DatabaseHelper;
import com.android.smartkey.database.bean.RedCodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码数据操作
 */
public class RedCodeCtrl {
	private DatabaseHelper dbHelper = null;
	private String TableName = "";
	/**
	 * In-memory copy of the table, filled only by query. query clears and refills this same list
	 * object rather than replacing it, so a reference a caller keeps sees each reload.
	 */
	public List<RedCodeBean> list = null;

    public RedCodeCtrl(Context context) {
    	this.TableName = "redcode";
    	this.list = new ArrayList<RedCodeBean>();
        openDatabase(context);
    }

    /**
     * True when the reload found at least one row; an empty table (0) and a failed read (-1) both
     * give false.
     */
    public boolean getFromDatabase(){
    	int cnt = this.query();
    	return (cnt > 0);
    }

    /**
     * Replaces the whole table: every stored row is deleted before the new items go in. An empty
     * argument leaves the table empty and still returns true (0 == 0). With three items, a silent
     * insert failure makes the reload count 2 and the result false; a failed reload gives -1 and
     * also false.
     */
    public boolean setToDatabase(List<RedCodeBean> redCodes){
    	this.clean();
    	for (int i = 0; i < redCodes.size(); i++){
    		this.insert(redCodes.get(i));
    	}
    	// Reloads the list so it mirrors the table, including the _id values the inserts produced,
    	// and reports whether it holds every item.
    	return this.query() == redCodes.size();
    }
    /**
     * Upserts one item by its ID, matched against the cached list rather than the table. If query
     * has not run since construction, the list is empty and the item is always inserted. The
     * result is true in every case, whether the write worked or not.
     */
    public boolean setToDatabase(RedCodeBean redCode){
    	boolean flg = false;
    	for (int i = 0; i < this.list.size(); i++){
    		// equals is called on the cached item's ID, so a stored row whose id column is null
    		// makes this comparison throw.
    		if (this.list.get(i).getID().equals(redCode.getID())){
    			// Copying the row's _id into the incoming bean is what lets update find the row,
    			// since update matches on _id only. The cached item is changed in place so the
    			// list stays current without a reload.
    			redCode.set_id(this.list.get(i).get_id());
    			this.list.get(i).setName(redCode.getName());
    			this.list.get(i).setDesc(redCode.getDesc());
    			this.list.get(i).setPath(redCode.getPath());
    			this.list.get(i).setTime(redCode.getTime());
    			this.list.get(i).setDownload(redCode.getDownload());
    			this.list.get(i).setUserID(redCode.getUserID());
    			this.list.get(i).setState(redCode.getState());
    			this.list.get(i).setType(redCode.getType());
    			flg = true;
    			this.update(redCode);
    			break;
    		}
    	}
    	if (!flg){
    		this.insert(redCode);
    		// Reloads so the new row appears in the list with the _id the table assigned, and a
    		// later call with the same ID updates instead of inserting again.
    		this.getFromDatabase();
    	}
    	return true;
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
    	// Cleared before the read, so after a failure the list is empty or holds only the rows
    	// read before the exception.
    	this.list.clear();
        int i = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // No selection or ordering is given, so every row comes back in whatever order the
            // database returns it.
            Cursor cursor = db.query(this.TableName, null, null, null, null,null, null);
            while (cursor.moveToNext()) {
            	RedCodeBean item = new RedCodeBean();
                item.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setID(cursor.getString(cursor.getColumnIndex("id")));
                item.setName(cursor.getString(cursor.getColumnIndex("name")));
                item.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                item.setPath(cursor.getString(cursor.getColumnIndex("path")));
                item.setTime(cursor.getString(cursor.getColumnIndex("time")));
                item.setDownload(cursor.getString(cursor.getColumnIndex("download")));
                item.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
                item.setState(cursor.getString(cursor.getColumnIndex("state")));
                item.setType(cursor.getString(cursor.getColumnIndex("type")));
                i++;
                this.list.add(item);
            }
            cursor.close();
            db.close();
            return i; 
        } catch (Exception e) {
            e.printStackTrace();
            // -1 separates a failed read from an empty table, which returns 0.
            return -1;
        }
    }

    /**
     * 插入.
     *
     * @param item the bean
     * @return always false
     */
    public boolean insert(RedCodeBean item) {
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id",item.getID());
            values.put("name",item.getName());
            values.put("desc",item.getDesc());
            values.put("path",item.getPath());
            values.put("time",item.getTime());
            values.put("download",item.getDownload());
            values.put("userid",item.getUserID());
            values.put("state",item.getState());
            values.put("type",item.getType());
            // _id is left out of the values, so the bean's own _id plays no part in the insert.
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
    public boolean update(RedCodeBean item) {
    	boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id",item.getID());
            values.put("name",item.getName());
            values.put("desc",item.getDesc());
            values.put("path",item.getPath());
            values.put("time",item.getTime());
            values.put("download",item.getDownload());
            values.put("userid",item.getUserID());
            values.put("state",item.getState());
            values.put("type",item.getType());
            String whereClause = "_id = ?";
            String[] whereArgs = new String[] { String.valueOf(item.get_id())};
            // Matches on _id alone, so the bean must carry the _id of an existing row; the id
            // column is rewritten along with the other fields.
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
    public boolean delete(int _id) {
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
     * Clean.
     *
     * @return always false
     */
    private boolean clean(){
    	boolean result = false;
    	try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // A null where clause deletes every row in the table.
            db.delete(this.TableName, null, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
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
            // Counts by fetching every row rather than asking for a count. The list is left
            // untouched, so this can differ from list.size() until the next query.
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
