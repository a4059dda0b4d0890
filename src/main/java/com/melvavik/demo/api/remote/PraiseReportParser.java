/*
 * Parses a single praise report object into a PraiseReport, with id, text, answer, date, private,
 * anonymous, author and comments all required, so any missing or mistyped field throws
 * JSONException; date is kept as a string.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.prayers.PraiseReport;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseReportParser extends BasicResponseParser {
  @Override
  public Object parse(String jsonString) throws JSONException {
    JSONObject jsonObject = new JSONObject(jsonString);
    PraiseReport praiseReport = new PraiseReport();
    praiseReport.setId(jsonObject.getInt("id"));
    praiseReport.setText(jsonObject.getString("text"));
    praiseReport.setAnswer(jsonObject.getString("answer"));
    praiseReport.setDate(jsonObject.getString("date"));
    praiseReport.setPrivate(jsonObject.getBoolean("private"));
    praiseReport.setAnonymous(jsonObject.getBoolean("anonymous"));
    praiseReport.setAuthor(jsonObject.getString("author"));
    praiseReport.setComments(jsonObject.getInt("comments"));
    return praiseReport;
  }
}
