/*
 * Plain holder of one row of id, name, description, image, state and type text, which
 * DeviceTypeBean reuses unchanged for type rows; the String fields start empty rather than null.
 */
package com.android.smartkey.database.bean;

/**
 * Holder for one devicebrand row.
 */
public class DeviceBrandBean {
	/**
	 * _id is the local row id and mID is the "id" column.
	 */
	private int _id = 0;
	private String mID = "";
	private String mName = "";
	private String mDesc = "";
	private String mImg = "";
	private String mState = "";
	private String mType = "";

	/**
	 * 0 until set from a loaded row's _id key; AUTOINCREMENT keys start at 1, so 0 never names a
	 * stored row.
	 */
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

	public String getImg() {
		return mImg;
	}

	public void setImg(String mImg) {
		this.mImg = mImg;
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
