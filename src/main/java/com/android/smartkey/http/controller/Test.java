/*
 * Posts an index action to AppConfig.INDEX_URL and reports whether the server answered with status
 * true. requestHttp sends the single-entry parameter map, and parserJson stores the returned
 * action, the status, and on failure code and message in the public fields for the caller to read
 * afterwards.
 */
package com.android.smartkey.http.controller;

import android.content.Context;

import com.android.smartkey.AppConfig;
import com.android.smartkey.http.HttpResult;
import com.android.smartkey.http.ProxyFactory;
import com.android.smartkey.util.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Test {
	private String ACTION="index";
	/**
	 * The context is accepted but not stored.
	 */
	public Test(Context context) {
	}
	public boolean status = false;
	public String returnAction;
	public int code;
	public String message;
	
	public void close(){
	}
	public boolean getTest(){
		return requestHttp();
	}
	
	private HashMap<String, String> putParameter(){
		HashMap<String, String> mHashMapParameter = new HashMap<String, String>();
		mHashMapParameter.put("action", ACTION);
		return mHashMapParameter;
	}
	
	/**
	 * returnAction is read before status is checked, so it is set on both success and failure
	 * replies that contain it.
	 */
	private boolean parserJson( String retSrc ){
		boolean result = false;
		LogUtils.logDebug("parserJson:"+retSrc);
		JSONObject json;
		try {
			json = new JSONObject( retSrc );
			if( json.has("action")){
				returnAction = json.getString("action");
			}
			if( json.has("status")){
				status = json.getBoolean("status");
			}
			if( status ){
				LogUtils.logDebug("register status = true");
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
	 * Any exception, including a malformed-body JSONException wrapped by parserJson, yields false
	 * rather than propagating.
	 */
	public boolean requestHttp(){
		boolean result = false;
		try {
			HttpResult<String> response = ProxyFactory.getDefaultProxy().post(
					AppConfig.INDEX_URL, putParameter());
			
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
