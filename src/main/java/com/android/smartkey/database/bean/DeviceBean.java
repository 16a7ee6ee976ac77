/*
 * Mutable holder for one row of the device table: the SQLite row key _id plus nine text columns,
 * filled by DeviceCtrl and DeviceCtrlPlus queries and written back by DeviceCtrl. Every field
 * starts as 0 or an empty string, but the setters store whatever they are given, including null.
 */
package com.android.smartkey.database.bean;

public class DeviceBean {
	/**
	 * Local row key; DeviceCtrl.update and delete select rows by this value, so a bean that was
	 * never loaded or matched keeps 0.
	 */
	private int _id = 0;
	/**
	 * The separate id column; DeviceCtrl.setToDatabase(item) matches beans by this string, not by
	 * _id.
	 */
	private String mID = "";
	private String mName = "";
	private String mDesc = "";
	private String mImg = "";
	private String mBrand = "";
	private String mDeviceType = "";
	private String mRedCode = "";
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

	public String getImg() {
		return mImg;
	}

	public void setImg(String mImg) {
		this.mImg = mImg;
	}

	public String getBrand() {
		return mBrand;
	}

	public void setBrand(String mBrand) {
		this.mBrand = mBrand;
	}

	public String getDeviceType() {
		return mDeviceType;
	}

	public void setDeviceType(String mDeviceType) {
		this.mDeviceType = mDeviceType;
	}

	public String getRedCode() {
		return mRedCode;
	}

	public void setRedCode(String mRedCode) {
		this.mRedCode = mRedCode;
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
