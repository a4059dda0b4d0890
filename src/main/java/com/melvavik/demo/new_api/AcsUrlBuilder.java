package com.melvavik.demo.new_api;

import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 
 * the api interface to create URLs
 *
 */
public class AcsUrlBuilder {
	
	/**
	 * Every request URL in this class is built by appending to the same API base, with this site
	 * number as its path segment.
	 */
	public static final String SITENUMBER = "90112";
	public static final String AUTH_REQUEST = "https://secure.accessacs.com/api_accessacs_mobile/v2/" + SITENUMBER + "/account";
	
	public static final String LIST_INDIVIDUALS_REQUEST =
			"https://secure.accessacs.com/api_accessacs_mobile/v2/" + SITENUMBER + "/individuals";
	
	public static final char PARAMETER_EQUALS_CHAR = '=';
	public static final char PARAMETER_DELIMITER = '&';
	public static final String API_HOST = "https://secure.accessacs.com/api_accessacs_mobile/v2/";
	
	/**
	 * This method creates the query String for all the parameters
	 * needed for this URL
	 * 
	 * @param params - map containing all the name/value pairs 
	 * that should go into this url
	 * @return the query String
	 */
	public static String createQueryStringForParameters(
			Map<String, String> params) {

		StringBuilder parametersAsQueryString = new StringBuilder();
		if (params != null) {

			boolean firstParameter = true;

			// Pairs come out in the map's iteration order, so pass a LinkedHashMap when the order
			// matters. A null map gives an empty string.
			for (String parameterName : params.keySet()) {
				// The delimiter goes only between pairs. For example, {a=1, b="x y"} gives
				// "a=1&b=x+y".
				if (!firstParameter) {
					parametersAsQueryString
							.append(PARAMETER_DELIMITER);
				}

				// Only values are URL-encoded, using the platform default charset. Names are
				// appended exactly as given.
				parametersAsQueryString.append(parameterName)
						.append(PARAMETER_EQUALS_CHAR)
						.append(URLEncoder.encode(params.get(parameterName)));

				firstParameter = false;
			}
		}
		Log.v("UrlBuilder", parametersAsQueryString.toString());
		return parametersAsQueryString.toString();
	}
}
