/*
 * Checks a server response as soon as it is constructed. If the response is a JSON object with
 * both "result" and "message" keys, it throws GateWayPrivateException carrying that message.
 */
package com.melvavik.demo.utils.exeptions;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateExceptionChecker {
	
	public String mResponseFromServer;

	/**
	 * A null response throws NullPointerException at the contains check.
	 */
	public PrivateExceptionChecker(String mResponseFromServer) throws JSONException, GateWayPrivateException{
		this.mResponseFromServer = mResponseFromServer;
		checkResponse();
		
	}

	private void checkResponse() throws JSONException, GateWayPrivateException{
		// Any "[" in the text, even inside a string value, skips the check. A string without "["
		// that is not a valid JSON object makes JSONObject throw JSONException.
		if (!this.mResponseFromServer.contains("[")){
			JSONObject mResObj = new JSONObject(this.mResponseFromServer);
			
			if (mResObj.has("result")){
				if (mResObj.has("message")){
					if (mResObj.has("message")){
						throw new GateWayPrivateException(mResObj.getString("message"));
					}
				}
			}
			
		}
		
	}
	
}
