/*
 * Plain holder of the user-info row: contact email and phone, a nickname, and state and type text,
 * with every String field starting empty rather than null.
 */
package com.android.smartkey.database.bean;

/**
 * Holder for the one info row: the user's details.
 */
public class InfoBean {
	/**
	 * _id is the local row id and mID is the "id" column, the server's user id.
	 */
	private int _id = 0;
	private String mID = "";
	private String mEmail = "";
	private String mPhone = "";
	private String mNickName = "";
	private String mState = "";
	private String mType = "";

	/**
	 * 0 until set from a loaded row; AUTOINCREMENT keys start at 1, so 0 never names a stored row.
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

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getNickName() {
		return mNickName;
	}

	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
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
