/*
 * Converts HTML to plain text and makes links in plain text tappable. clickify finds @names, #tags
 * and scheme URLs with LINK_PATTERN and puts a ClickableSpan on each match. A tap starts
 * WebViewActivity with a "url" extra: @name and #tag map to twitter.com profile and search
 * addresses, and other matches are passed through unchanged.
 */
package com.melvavik.demo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melvavik.demo.modules.news.WebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    public static final String LINK_PATTERN = "(([@#]([A-Za-z0-9_]+))|((mailto|news|http|https|ftp|ftps)://\\S+))";

    /**
     * fromHtml decodes one level of entities, and the replaces decode a second. For example,
     * "&amp;lt;" becomes "&lt;" and then "<".
     */
    public static String unescapeHtml(String html) {
        return Html.fromHtml(html).toString()
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }

    public static SpannableStringBuilder clickify(final Context context, String body) {

        Matcher matcher = Pattern.compile(LINK_PATTERN).matcher(body);

        SpannableStringBuilder spannedBody = new SpannableStringBuilder(body);

        while (matcher.find()) {

            // The span only keeps this string and the context captured at call time, and both are
            // used later when the user taps.
            final String link = body.substring(matcher.start(), matcher.end());

            spannedBody.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, WebViewActivity.class);

                    if (link.startsWith("@") || link.startsWith("#")) {
                        if (link.startsWith("@")) {
                            intent.putExtra("url", String.format("http://twitter.com/#!/%s", link.substring(1)));
                        } else {
                            intent.putExtra("url", String.format("http://twitter.com/#!/search/%s", Uri.encode("#") + link.substring(1)));
                        }

                    } else {
                        intent.putExtra("url", link);
                    }

                    context.startActivity(intent);
                }

            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannedBody;
    }
}
