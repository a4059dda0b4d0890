/*
 * Builds a ContactUs tree from a response whose contactus object holds the church's contact
 * details, a direction, optional social links and a campuses array. Each campus carries its own
 * contact fields, direction, optional time and a departments array. Each department's contact list
 * comes from handing that department's JSON to ContactUsContactsParser. Required keys are read
 * with get calls, so any missing one aborts the whole parse with JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.contactus.Campus;
import com.melvavik.demo.models.contactus.ContactUs;
import com.melvavik.demo.models.contactus.Department;
import com.melvavik.demo.models.contactus.Direction;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsAllParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        ContactUs result = new ContactUs();

        JSONObject obj = new JSONObject(content);
        // The response is unwrapped once, and every following read is relative to the contactus
        // object.
        obj = obj.getJSONObject("contactus");

        result.setTitle(obj.getString("title"));
        result.setPhone(obj.getString("phone"));
        result.setAdress(obj.getString("address"));
        result.setEmail(obj.getString("email"));
        result.setWeb(obj.getString("web"));

        JSONObject direction = obj.getJSONObject("direction");
        // lat is optional and becomes an empty string when absent, while lon and location are
        // required.
        result.setDirection(new Direction(direction.optString("lat"), direction.getString("lon"), direction.getString("location")));

        // Social links are optional and default to an empty string.
        result.setFacebook(obj.optString("facebook"));
        result.setTwitter(obj.optString("twitter"));
        result.setInstagramm(obj.optString("instagram"));

        JSONArray campuses = obj.getJSONArray("campuses");
        for (int i = 0; i < campuses.length(); i++) {
            JSONObject campusObj = campuses.getJSONObject(i);

            Campus campusRec = new Campus();
            campusRec.setTitle(campusObj.getString("title"));
            campusRec.setPhone(campusObj.getString("phone"));
            campusRec.setAddress(campusObj.getString("address"));
            campusRec.setEmail(campusObj.getString("email"));
            campusRec.setWeb(campusObj.getString("web"));

            JSONObject campusDirection = campusObj.getJSONObject("direction");
            // The same direction rule applies as above: a missing lat gives an empty string.
            campusRec.setDirection(new Direction(campusDirection.optString("lat"), campusDirection.getString("lon"), campusDirection.getString("location")));

            // When absent, time defaults to null rather than to an empty string.
            campusRec.setTime(campusObj.optString("time", null));

            JSONArray departments = campusObj.getJSONArray("departments");
            for (int j = 0; j < departments.length(); j++) {
                JSONObject departmentObj = departments.getJSONObject(j);

                Department departmentRec = new Department();
                departmentRec.setTitle(departmentObj.getString("title"));
                departmentRec.setDescription(departmentObj.getString("description"));
                departmentRec.setPhone(departmentObj.getString("phone"));
                departmentRec.setFax(departmentObj.getString("fax"));
                departmentRec.setEmail(departmentObj.getString("email"));
                departmentRec.setSite(departmentObj.getString("site"));
                departmentRec.setAddress(departmentObj.getString("address"));

                // The department object is serialized back to text and parsed again by
                // ContactUsContactsParser. Its result is cast to a raw List, so a different return
                // type fails at runtime and invoke reports it as a processing failure.
                departmentRec.contact = (List) new ContactUsContactsParser().parse(departmentObj.toString());

                // Departments and campuses are appended in their JSON array order.
                campusRec.departments.add(departmentRec);
            }

            result.campuses.add(campusRec);
        }

        return result;
    }
}
