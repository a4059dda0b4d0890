/*
 * Reads an object whose results array holds blog entries and returns them as a list of Blog in
 * server order. The published date is parsed through parseDate.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Blog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogsAllParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONObject obj = new JSONObject(content);
        // Unlike the array parsers for bibles and church blogs, this one reads the array from a
        // results key rather than from the top level.
        JSONArray arr = obj.getJSONArray("results");

        List<Blog> list = new ArrayList<>(arr.length());
        for (int i = 0; i < arr.length(); i++) {
            JSONObject blogObj = (JSONObject)arr.get(i);

            Blog blog = new Blog();
            blog.setId(blogObj.getInt("id"));
            blog.setTitle(blogObj.getString("title"));
            blog.setPublished(parseDate(blogObj.getString("published")));
            blog.setAuthor(blogObj.getString("author"));
            blog.setDescription(blogObj.getString("description"));
            // Each CRLF in the body becomes a blank line, so "a\r\nb" turns into "a\n\nb".
            blog.setBody(blogObj.getString("body").replace("\r\n", "\n\n"));

            list.add(blog);
        }

        return list;
    }

}
