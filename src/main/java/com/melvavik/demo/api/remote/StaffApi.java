/*
 * Builds GET request descriptions for staff data without sending anything. Each method creates an
 * ApiMethod on the base URL plus a path constant, carrying the device token. It then adds any
 * query parameter and attaches the parser that turns the reply into model objects. Callers run the
 * returned ApiMethod themselves.
 */
package com.melvavik.demo.api.remote;

public class StaffApi extends ApiBase implements com.melvavik.demo.api.StaffApi {


	public final static String GET_DEPARTMENTS_METHOD = "church/staff";
	public final static String GET_CONTACTS_METHOD = "church/contacts";
	public final static String GET_CAMPUS_LIST = "church/campuses";


	public StaffApi(final String url, final String deviceToken) {

		super(url, deviceToken);
	}

	@Override
	public ApiMethod getGetDepartmentsMethod() {

		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_DEPARTMENTS_METHOD, getDeviceToken());
		method.setResponseParser(new StaffGetDepartmentsParser());
		return method;
	}

	@Override
	public ApiMethod getGetContactsMethod(int id) {

		// Requests the path held in GET_DEPARTMENTS_METHOD with a staff_id parameter, and reads
		// the employees from the "contacts" key.
		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_DEPARTMENTS_METHOD, getDeviceToken());
		method.addParameter("staff_id", id);
		method.setResponseParser(new StaffGetContactsParser("contacts"));
		return method;
	}

	@Override
	public ApiMethod getGetPagingContactsMethod(final int page) {

		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_CONTACTS_METHOD, getDeviceToken());
		method.addParameter("page", page);
		// The paged listing reads its employees from the "results" key rather than "contacts".
		method.setResponseParser(new StaffGetContactsParser("results"));
		return method;
	}

	@Override
	public ApiMethod getCampusListMethod() {

		final ApiMethod method = new ApiMethod("GET", getUrl() + GET_CAMPUS_LIST, getDeviceToken());
		// Parses the campus reply as an Employee list found under the "contacts" key.
		method.setResponseParser(new StaffGetContactsParser("contacts"));
		return method;
	}
}
