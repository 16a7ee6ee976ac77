/*
 * Logs a user in against the server and stores the account locally when the server accepts it. The
 * constructor loads the saved account and user info from the database; UserLogin or UserAutoLogin
 * puts the credentials into userAccount.item, requestHttp posts them to AppConfig.LOGIN_URL, and
 * parserJson copies the returned user id into both records. Only after a successful response are
 * both records written back, and close releases both controllers.
 */
package com.android.smartkey.http.controller;

import android.content.Context;

import com.android.smartkey.AppConfig;
import com.android.smartkey.database.controller.AccountCtrl;
import com.android.smartkey.database.controller.UserInfoCtrl;
import com.android.smartkey.http.HttpResult;
import com.android.smartkey.http.ProxyFactory;
import com.android.smartkey.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Login {
	private String ACTION="login";
	public Login( Context context ){
		userAccount = new AccountCtrl(context);
		userInfo = new UserInfoCtrl(context);
		userAccount.getFromDatabase();
		userInfo.getFromDatabase();
	}
	public boolean status = false;
	public String returnAction;
	public int code;
	public String message;
	
	public AccountCtrl userAccount;
	public UserInfoCtrl userInfo;
	
	public void close(){
		userAccount.close();
		userInfo.close();
	}
	/**
	 * Reloads the stored account first, so it logs in with the credentials last saved, not ones
	 * set on this instance.
	 */
	public boolean UserAutoLogin(){
		userAccount.getFromDatabase();
		String account = userAccount.item.getAccount();
		String password = userAccount.item.getPassword();
		return UserLogin( account, password );
	}
	
	public boolean UserLogin( String account, String password ){
		boolean result = false;
		
		userAccount.item.setAccount(account);
		userAccount.item.setPassword(password);
		
		result = requestHttp();
		if( result){
			userAccount.setToDatabase();
			userInfo.setToDatabase();
		}
		return result;
	}
	
	/**
	 * Reads account and password from userAccount.item, so UserLogin must set them before
	 * requestHttp runs.
	 */
	private HashMap<String, String> putParameter(){
		HashMap<String, String> mHashMapParameter = new HashMap<String, String>();
		mHashMapParameter.put("action", ACTION);
		mHashMapParameter.put("account", userAccount.item.getAccount());
		mHashMapParameter.put("password", userAccount.item.getPassword());
		return mHashMapParameter;
	}
	
	private boolean parserJson( String retSrc ){
		boolean result = false;
		LogUtils.logDebug("parserJson:"+retSrc);
		JSONObject json;
		try {
			json = new JSONObject( retSrc );
			if( json.has("status")){
				status = json.getBoolean("status");
			}
			if( status ){
				// The id goes into both records so the account and user info rows share it when
				// saved.
				if( json.has("useId")){
					String uid = json.getString("useId");
					userAccount.item.setID(uid);
					userInfo.item.setID(uid);
				}
				result = true;
			}
			else{
				LogUtils.logDebug("register status = false");
				if( json.has("code")){
					code = json.getInt("code");
				}
				if( json.has("message")){
					message = json.getString("message");
				}
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	
	/**
	 * Returns false for any non-200 code, a false status, or any exception, including JSON errors
	 * rethrown by parserJson.
	 */
	public boolean requestHttp(){
		boolean result = false;
		try {
			HttpResult<String> response = ProxyFactory.getDefaultProxy().post(
					AppConfig.LOGIN_URL, putParameter());
			
			if( response.getCode() == 200 ){
				String strResult = response.getValue();
				
				if( parserJson( strResult ) ){
					result = true;
				}
			}
			else{
				LogUtils.logDebug("http return false, code="+response.getCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
