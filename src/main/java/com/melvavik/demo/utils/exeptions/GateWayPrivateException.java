/*
 * Carries a message supplied at construction, such as text returned by a server, and returns it
 * unchanged from getExceptionMessage.
 */
package com.melvavik.demo.utils.exeptions;

import com.melvavik.demo.utils.interfaces.IGateWayException;

public class GateWayPrivateException extends Exception  implements IGateWayException{

	public static final long serialVersionUID = 2L;
	public String mExceptionMessage;
	
	/**
	 * There is no super call with the message, so getMessage() stays null.
	 */
	public GateWayPrivateException(String mExceptionMessage){
		this.mExceptionMessage = mExceptionMessage;
	}

	@Override
	public String getExceptionMessage() {
		return mExceptionMessage;
	}

}
