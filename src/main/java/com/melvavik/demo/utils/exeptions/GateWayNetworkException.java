/*
 * Wraps a string code and maps it to a user-facing message when getExceptionMessage is called. The
 * code is compared in a fixed if-else chain, so only the exact strings listed produce a specific
 * text. A null code or "IOException" gives the connection-required message, and any other unknown
 * code gives the fallback text. Nothing is computed when the exception is created; the code is
 * looked up each time the message is requested.
 */
package com.melvavik.demo.utils.exeptions;

import com.melvavik.demo.utils.interfaces.IGateWayException;

public class GateWayNetworkException extends Exception implements IGateWayException {

	public static final long serialVersionUID = 1L;
	/**
	 * Public and mutable, and read again on every getExceptionMessage call, so changing it after
	 * construction changes the message returned.
	 */
	public String mExceptionCode;

	/**
	 * The no-argument super() leaves Throwable's own message null, so the readable text comes only
	 * from getExceptionMessage, not getMessage.
	 */
	public GateWayNetworkException(String mExceptionCode) {
		super();
		this.mExceptionCode = mExceptionCode;
	}


	@Override
	public String getExceptionMessage() {
		// Delegates to the lookup each time; the result is not cached.
		return getExceptionMessageByCode();
	}

	private String getExceptionMessageByCode() {
		// Every branch below, including the final else, assigns message, so this initial value is
		// never returned.
		String message = "";

		// Null is tested first because calling equals on a null code would throw
		// NullPointerException.
		if (this.mExceptionCode == null){
			message = "This feature requires an internet connection. Please check your connection and try again.";
		}else if (this.mExceptionCode.equals("IOException")){
			message = "This feature requires an internet connection. Please check your connection and try again.";
		}else if (this.mExceptionCode.equals("ClientProtocolException")){
			// Codes are matched with String.equals, which is exact and case-sensitive, so
			// "404exception" or "404" would fall through to the final else.
			message = "Server was unable to properly complete the request";
		}else if (this.mExceptionCode.equals("400Exception")){
			message = "Server did not understand the request due to bad syntax.";
		}else if (this.mExceptionCode.equals("401Exception")){
			message = "Before a resource can be accessed, the client must be authorised by the server.";
		}else if (this.mExceptionCode.equals("402Exception")){
			message = "UnknownException.";
		}else if (this.mExceptionCode.equals("403Exception")){
			message = "Client cannot access the requested resource." +
					"That might mean that the wrong username and password were sent in the request, " +
					"or that the permissions on the server do not allow what was being asked.";
		}else if (this.mExceptionCode.equals("404Exception")){
			message = "Requested resource was not found at the URL given";
		}else if (this.mExceptionCode.equals("405Exception")){
			message = "Client has tried to use a request method that the server does not allow. " +
					"Request methods that are allowed should be sent with the response " +
					"(common request methods are POST and GET).";
		}else if (this.mExceptionCode.equals("406Exception")){
			message = "Server understood and processed the request, " +
					"the response is of a form the client cannot understand";
		}else if (this.mExceptionCode.equals("407Exception")){
			message = "Client must be authorised by the proxy before the request can proceed";
		}else if (this.mExceptionCode.equals("408Exception")){
			message = "Timeout. Client did not produce a request quickly enough";
		}else if (this.mExceptionCode.equals("409Exception")){
			message = "Server was unable to complete the request";
		}else if (this.mExceptionCode.equals("410Exception")){
			message = "Resource has permanently gone, and no new address is known for it.";
		}else if (this.mExceptionCode.equals("411Exception")){
			message = "Server refuses to process a request " +
					"because a content length was not specified.";
		}else if (this.mExceptionCode.equals("412Exception")){
			message = "One of the conditions the request was made under has failed.";
		}else if (this.mExceptionCode.equals("413Exception")){
			message = "Request was larger than the server is able to handle, " +
					"either due to physical constraints or to settings.";
		}else if (this.mExceptionCode.equals("414Exception")){
			message = "URL requested by the client was longer than it can process.";
		}else if (this.mExceptionCode.equals("415Exception")){
			message = "Part of the request was in an unsupported format.";
		}else if (this.mExceptionCode.equals("416Exception")){
			message = "Server was unable to fulfill the request.";
		}else if (this.mExceptionCode.equals("500Exception")){
			message = "Server encountered something it didn't expect " +
					"and was unable to complete the request.";
		}else if (this.mExceptionCode.equals("501Exception")){
			message = "Server does not support all that is needed for the request to be completed.";
		}else if (this.mExceptionCode.equals("502Exception")){
			message = "Server, while acting as a proxy, " +
					"received a response from a server further upstream that it judged invalid.";
		}else if (this.mExceptionCode.equals("503Exception")){
			message = "Server was unable to complete the request due to a server overload.";
		}else if (this.mExceptionCode.equals("504Exception")){
			message = "Server acting as a proxy has waited too long for a response " +
					"from a server further upstream.";
		}else if (this.mExceptionCode.equals("505Exception")){
			message = "HTTP version indicated in the request is no supported.";
		}else{
			// Reached for any code not listed above, for example "418Exception" or an empty
			// string.
			message = "UnknownException";
		}


		return message;

	}

}
