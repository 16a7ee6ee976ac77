/*
 * Asks the server for the latest app version and tells whether it is newer than the installed one.
 * GetNewVersion calls requestHttp, which posts a map holding only the action to
 * AppConfig.VERSION_URL; on HTTP 200, parserJson fills the public fields (status, serverVersion,
 * downURL, or code and message on failure). Callers read these fields after a call, and they keep
 * whatever the last response set.
 */
package com.android.smartkey.http.controller;

import android.content.Context;

import com.android.smartkey.AppConfig;
import com.android.smartkey.http.HttpResult;
import com.android.smartkey.http.ProxyFactory;
import com.android.smartkey.util.LogUtils;
import com.android.smartkey.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVersion {
	private String ACTION="getVersion";
	private Context context;
	public GetVersion(Context context) {
		this.context = context;
	}
	public boolean status = false;
	public String returnAction;
	public int code;
	public String message;
	
	public String serverVersion;
	public String downURL;
	
	public HashMap<String, String> mHashMapParameter = new HashMap<String, String>();
	
	public void close(){
	}
	/**
	 * Returns true only when the request succeeded and the server version string sorts after the
	 * local version name; for example "2.0" against "1.5" compares positive, so an update is
	 * reported.
	 */
	public boolean GetNewVersion(){
		boolean result = requestHttp();
		if( result ){
			String localVersion = Utils.getAPKVersionName(context);
			result = serverVersion.compareTo(localVersion) > 0;
		}
		return result;
	}
	
	private HashMap<String, String> putParameter(){
		HashMap<String, String> mHashMapParameter = new HashMap<String, String>();
		mHashMapParameter.put("action", ACTION);
		return mHashMapParameter;
	}
	
	/**
	 * Returns true only when status is true; a reply without a status key leaves the field at its
	 * previous value.
	 */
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
				if( json.has("version"))
					serverVersion = json.getString("version");
				if( json.has("url"))
					downURL = json.getString("url");
				result = true;
			}
			else{
				if( json.has("code")){
					code = json.getInt("code");
					LogUtils.logDebug("code="+code);
				}
				if( json.has("message")){
					message = json.getString("message");
					LogUtils.logDebug("message="+message);
				}
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	
	/**
	 * Any failure, including the RuntimeException that parserJson throws for malformed JSON, is
	 * caught here and becomes a false result.
	 */
	public boolean requestHttp(){
		boolean result = false;
		try {
			HttpResult<String> response = ProxyFactory.getDefaultProxy().post(
					AppConfig.VERSION_URL, putParameter());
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
