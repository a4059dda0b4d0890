/*
 * Lets a TagCallback intercept each element of an HTML string while Html.fromHtml converts it.
 * fromHtml puts an empty marker element in front of the source. When the platform converter
 * reports that unknown tag to handleTag, this object saves the XMLReader's content handler and
 * installs itself, so every later SAX event passes here first. Start and end elements go to the
 * callback and reach the saved converter only when it returns false; text and all other events go
 * straight through. The captured converter and output live in fields, so each instance serves one
 * conversion.
 */
package su.calvarel.watl.text;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Html.fromHtml with a tag callback that sees every tag, with its attributes, before the standard
 * conversion does: a callback returning true has handled the tag. It works by putting itself
 * between the parser and the standard converter when the converter reports a marker tag placed at
 * the start of the source.
 */
public class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    /**
     * This is the marker element's name. It must be a tag Html does not handle itself, so that it
     * reaches handleTag.
     */
    public static final String MARKER = "watl-tags";

    /**
     * Image loader that knows the size an image is shown at (-1 when unknown).
     */
    public interface ImageGetter {
        Drawable getDrawable(String source, int viewWidth, int viewHeight);

        Drawable getDrawable(String source, String imgSrc, int viewWidth, int viewHeight);

        /**
         * fromHtml uses only this overload, as an Html.ImageGetter method reference.
         */
        Drawable getDrawable(String url);
    }

    public interface TagCallback {
        /**
         * The tag name arrives lower-cased. For closing tags the attributes are an empty set.
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    public final TagCallback mCallback;
    /**
     * This is set once from the marker callback and stays null until then; every forwarded event
     * depends on it.
     */
    public ContentHandler mConverter;
    public Editable mOutput;

    public HtmlTagHandler(TagCallback callback) {
        mCallback = callback;
    }

    /**
     * Images the callback leaves alone are loaded through getter.getDrawable(src).
     */
    public static Spanned fromHtml(String html, final ImageGetter getter, TagCallback callback) {
        // The marker comes first, so the swap happens before any real content. A null html becomes
        // just the marker, which gives empty text.
        String source = "<" + MARKER + "></" + MARKER + ">" + (html == null ? "" : html);
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY,
                getter == null ? null : getter::getDrawable, new HtmlTagHandler(callback));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Unknown tags that the callback declines are forwarded to the converter and come back
        // here. The null check keeps the swap to a single time.
        if (mConverter == null && opening && MARKER.equalsIgnoreCase(tag)) {
            mConverter = xmlReader.getContentHandler();
            mOutput = output;
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Names are lower-cased with Locale.ROOT, so callbacks compare them the same way in every
        // locale. The converter gets localName and qName unchanged.
        if (!mCallback.handleTag(true, localName.toLowerCase(Locale.ROOT), mOutput, atts)) {
            mConverter.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // SAX closing tags carry no attributes, so the callback gets an empty set rather than
        // null.
        if (!mCallback.handleTag(false, localName.toLowerCase(Locale.ROOT), mOutput, new AttributesImpl())) {
            mConverter.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text always reaches the converter, even inside tags the callback handled. The callback
        // controls markup, not content.
        mConverter.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        mConverter.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        mConverter.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        mConverter.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        mConverter.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        mConverter.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        mConverter.endPrefixMapping(prefix);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        mConverter.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        mConverter.skippedEntity(name);
    }
}
