/*
 * Converts HTML to styled text in the platform's legacy mode. Html calls handleTag for each tag it
 * does not handle itself, and fromHtml then trims whitespace off the end of the result.
 */
package su.calvarel.watl2.text;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;

import org.xml.sax.XMLReader;

/**
 * Html conversion that also breaks lines around block tags the standard conversion does not know
 * (lists, tables, sections, rules) and drops the trailing blank lines.
 */
public class HtmlTagHandler2 implements Html.TagHandler {

    public static CharSequence fromHtml(String html, Html.ImageGetter imageGetter) {
        // A null html is read as empty. The result is copied into a builder so that its tail can
        // be cut in place.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html,
                Html.FROM_HTML_MODE_LEGACY, imageGetter, new HtmlTagHandler2()));
        int end = text.length();
        // Walks back past trailing whitespace: for text ending in two newlines, end stops two
        // short of the length and both newlines are deleted.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        switch (tag.toLowerCase()) {
            case "ol":
            case "table":
            case "tr":
            case "section":
            case "article":
            case "figure":
            case "hr":
                // Runs for both opening and closing tags. The check keeps the output from starting
                // with a newline, and stops back-to-back tags such as table then tr from stacking
                // empty lines.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                break;
            default:
                break;
        }
    }
}
