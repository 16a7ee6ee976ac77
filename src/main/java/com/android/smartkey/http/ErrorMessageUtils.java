package com.android.smartkey.http;

import android.content.Context;

import com.android.smartkey.R;

/**
 * 异常信息
 */
public class ErrorMessageUtils {
    /**
     * 获取异常信息
     *
     * @param context the context
     * @param errCode the err type
     * @return the error message
     */
    public static String getErrorMessage(Context context, String errCode) {
    	String errorMsg = "";
    	try {
    		// A null or non-numeric code throws in parseInt and yields the unknown-error message.
    		errorMsg = getErrorMessage(context, Integer.parseInt(errCode));
		} catch (Exception e) {
			e.printStackTrace();
			errorMsg = context.getResources().getString(R.string.error_code_message_unknown);
		}
        return errorMsg;
    }
    /**
     * 获取异常信息
     *
     * @param context the context
     * @param errCode the err type
     * @return the error message
     */
    public static String getErrorMessage(Context context, int errCode) {
    	// The unknown message is the fallback for any code except -1, and also the result if a
    	// later lookup throws.
    	String errorMsg = context.getResources().getString(R.string.error_code_message_unknown);
        try {
	        switch (errCode) {
	        case -1:
				//无回应
	        	errorMsg = context.getResources().getString(R.string.error_code_message_no_response);
	        	break;
			default:
				//不明异常
	        	errorMsg = context.getResources().getString(R.string.error_code_message_unknown);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return errorMsg;
    }

}
