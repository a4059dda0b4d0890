/*
 * Parses one blog object into a Blog with the same mapping as BlogsAllParser, reading the object
 * from the top level rather than from a results array.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.Blog;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogsGetParser extends BasicResponseParser {
    @Override
    public Object parse(String content) throws JSONException {
        JSONObject obj = new JSONObject(content);

        Blog rec = new Blog();
        rec.setId(obj.getInt("id"));
        rec.setTitle(obj.getString("title"));
        rec.setPublished(parseDate(obj.getString("published")));
        rec.setAuthor(obj.getString("author"));
        rec.setDescription(obj.getString("description"));
        // CRLF pairs become a double newline, as in the list parser.
        rec.setBody(obj.getString("body").replace("\r\n", "\n\n"));

        return rec;
    }
}
