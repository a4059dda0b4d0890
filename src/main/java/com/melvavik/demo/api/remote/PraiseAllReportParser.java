/*
 * Reads praise reports from an object whose results array holds one entry per report, each of
 * which needs all eight fields.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PraiseReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseAllReportParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    // A body of exactly "[]" returns an empty list, because new JSONObject throws on a top-level
    // array; any other spelling, such as "[ ]", still reaches the JSONObject call and throws.
    if ("[]".equals(jsonString)) {
      return new ArrayList<PraiseReport>();
    }
    JSONObject jsonObject = new JSONObject(jsonString);
    JSONArray jsonArray = jsonObject.getJSONArray("results");
    List<PraiseReport> praiseReports = new ArrayList<>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); ++i) {
      // jsonObject is reused for each element once results has been taken from it.
      jsonObject = jsonArray.getJSONObject(i);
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
