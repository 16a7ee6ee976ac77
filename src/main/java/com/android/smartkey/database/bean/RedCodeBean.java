/*
 * Mutable holder for one red code row: the local row key _id plus nine text columns that mirror
 * DataStore.RedCodeTable. Every field starts as 0 or an empty string, and the setters store any
 * value, including null.
 */
package com.android.smartkey.database.bean;

public class RedCodeBean {
	private int _id = 0;
	private String mID = "";
	private String mName = "";
	private String mDesc = "";
	private String mPath = "";
	private String mTime = "";
	/**
	 * Kept as a String like every other column here, so a caller must parse it before doing
	 * arithmetic.
	 */
	private String mDownload = "";
	private String mUserID = "";
	private String mState = "";
	private String mType = "";

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String mPath) {
		this.mPath = mPath;
	}

	public String getTime() {
		return mTime;
	}

	public void setTime(String mTime) {
		this.mTime = mTime;
	}

	public String getDownload() {
		return mDownload;
	}

	public void setDownload(String mDownload) {
		this.mDownload = mDownload;
	}

	public String getUserID() {
		return mUserID;
	}

	public void setUserID(String mUserID) {
		this.mUserID = mUserID;
	}

	public String getState() {
		return mState;
	}

	public void setState(String mState) {
		this.mState = mState;
	}

	public String getType() {
		return mType;
	}

	public void setType(String mType) {
		this.mType = mType;
	}

}
