/*
 * Holds one outcome as mutable state: an int code that starts at 200, an untyped result object, a
 * string-keyed map result, and an int type that the six constants 0 to 5 label. The fields are
 * public and also have plain getters and setters, so both paths read and write the same values.
 * Nothing checks that type is one of the constants, and an unset type reads as 0, the same value
 * as AUTH.
 */
package com.melvavik.demo.new_api.results;

import java.util.Map;

/**
 * Wrapper Class for all results from ACS Api calls
 * one wrapper result can be linked with a type of request
 *
 */
public class ResultTaskWrapper {
	
	public static final int AUTH = 0;
	
	public static final int LIST = 1;
	
	public static final int DETAIL = 2;
	
	public static final int USER_INFO = 3;
	
	public static final int GET_PARTNER_TOKEN = 4;
	
	public static final int GET_PARTNER_INFO = 5;
	
	public int code = 200;
	
	public Object result;
	
	public Map<String, Object> hashMapResult;
	
	public int type;
	
	public int getCode() {
		return this.code;
	}

	public Map<String, Object> getHashMapResult() {
		return hashMapResult;
	}

	public Object getResult() {
		return this.result;
	}
	
	public int getType() {
		return this.type;
	}	
	
	public void setCode(int code) {
		this.code = code;
	}

	public void setHashMapResult(Map<String, Object> hashMapResult) {
		this.hashMapResult = hashMapResult;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}
	
	public void setType(int type) {
		this.type = type;
	}
}
