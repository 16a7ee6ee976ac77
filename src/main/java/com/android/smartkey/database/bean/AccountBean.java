/*
 * Plain holder of one user-table row, filled by AccountCtrl.query and written back through its
 * values(); every String field starts empty rather than null.
 */
package com.android.smartkey.database.bean;

/**
 * Holder for the one user row: the account and password that log in, and the server's user id.
 */
public class AccountBean {
	/**
	 * _id is the local row id and mID is the "id" column, the server's user id.
	 */
	private int _id = 0;
	private String mID = "";
	private String mAccount = "";
	private String mPassword = "";
	private String mState = "";
	private String mType = "";

	/**
	 * Stays 0 until a row is loaded; AccountCtrl updates by this value, so an update from a bean
	 * that was never loaded matches no row.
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

	public String getAccount() {
		return mAccount;
	}

	public void setAccount(String mAccount) {
		this.mAccount = mAccount;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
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
