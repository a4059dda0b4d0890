/*
 * Parses a top-level JSON array of praise reports into a list of PraiseReport, reading the same
 * eight required fields as the results-wrapped variant.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PraiseReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseMemberReportParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    // The literal "[]" shortcut returns the same empty list that parsing the array would give,
    // without building a JSONArray.
    if ("[]".equals(jsonString)) {
      return new ArrayList<PraiseReport>();
    }
    // Here the body is the array itself, not an object with a results key.
    JSONArray jsonArray = new JSONArray(jsonString);
    List<PraiseReport> praiseReports = new ArrayList<>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); ++i) {
      JSONObject jsonObject = jsonArray.getJSONObject(i);
      PraiseReport report = new PraiseReport();
      report.setId(jsonObject.getInt("id"));
      report.setText(jsonObject.getString("text"));
      report.setAnswer(jsonObject.getString("answer"));
      report.setDate(jsonObject.getString("date"));
      report.setPrivate(jsonObject.getBoolean("private"));
      report.setAnonymous(jsonObject.getBoolean("anonymous"));
      report.setAuthor(jsonObject.getString("author"));
      report.setComments(jsonObject.getInt("comments"));
      praiseReports.add(report);
    }
    return praiseReports;
  }
}
