/*
 * Turns blog post content into a vertical stack of child views inside a LinearLayout. The
 * convertContent overloads split the input into ContentBlock entries (text, link, image or video)
 * through generateBlocs, and buildContent then creates one view per block: a rich text view for
 * text, a tappable label for links, a Picasso-backed image view, and a VideoView or WebView player
 * for video. Text is parsed by fromHtml, whose tag handler turns img tags into lazily loaded image
 * spans and YouTube iframes into thumbnail spans. The container* helpers later walk the same tree
 * to recolor, resize, pause and resume children, looking one level into FrameLayouts because each
 * text view is wrapped in one.
 */
package com.melvavik.core.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.melvavik.core.R;
import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ArticleDrawable;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.SizeUtils;
import com.melvavik.core.widgets.PageContentSettings;
import com.melvavik.core.widgets.ResizableImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;

import su.calvarel.watl.text.ContentView;
import su.calvarel.watl.text.HtmlTagHandler;
import su.calvarel.watl.text.ImagePlacementHandler;
import su.calvarel.watl.ui.TextViewEx;
import su.calvarel.wlazydrawable.LazyDrawable;

public class BlogContentBuilder {
    /**
     * Greedy, so it spans from the first iframe opening tag to the last closing tag in the input.
     */
    public static final String IFRAME_PATTERN_PATTERN = "<iframe(.*)</iframe>";

    public static final String VIMEO = "vimeo";
    /**
     * Matched as a plain substring, so both youtube.com and youtu.be addresses count as YouTube.
     */
    public static final String YOUTUBE = "youtu";
    public static final String MP4 = ".mp4";
    public static final String JPG = ".jpg";
    public static final String _JPG = ".JPG";
    public static final String PNG = ".png";
    public static final String HREF_PATTERN = "<a\\s+href=([^>]*)?>(.*)?(</a>)";

    /**
     * These values are stored in ContentBlock.type, select the branch in buildContent, and are
     * also set as the tag of the views that buildContent creates.
     */
    public static final int CONTENT_TYPE_TEXT = 0;
    public static final int CONTENT_TYPE_LINK = 1;
    public static final int CONTENT_TYPE_IMAGE = 2;
    public static final int CONTENT_TYPE_VIDEO = 3;

    public static final String YOUTUBE_ID_PATTERN = "(?<=v=).*?(?=&|$)";
    public static final String YOUTUBE_SRC_PATTERN = "(http\\S+youtube.\\S+embed/[^\\\"]+)";
    public static final String YOUTUBE_EMBED_ID_PATTERN = "http\\S+youtube.\\S+embed/([^\\?^\\\"]+)";
    public static final String VIMEO_ID_PATTERN = "/https?:\\/\\/(?:www\\.|player\\.)?vimeo.com\\/(?:channels\\/(?:\\w+\\/)?|groups\\/([^\\/]*)\\/videos\\/|album\\/(\\d+)\\/video\\/|video\\/|)(\\d+)(?:$|\\/|\\?)/\n";

    /**
     * generatePlayerURL replaces the %videoID% token with the extracted ID.
     */
    public static final String YOUTUBE_FULLS_CREEN_PLAYER = "https://www.youtube.com/embed/%videoID%?autoplay=1&vq=small";
    public static final String VIMEO_FULLS_CREEN_PLAYER = "https://player.vimeo.com/video/%videoID%";

    /**
     * Static and shared by every caller. While true, the String convertContent skips anchor
     * splitting and renders the whole text as one text block.
     */
    public static boolean sForceInnerUrls = true;
    /**
     * Sizes images placed inside TextViewEx text, and a null span gets PLACE_NONE with no size set.
     * Images narrower than 300 px keep their intrinsic size, or 16x16 when the drawable reports a
     * negative width. Those at most 40 px tall return PLACE_INLINE instead of PLACE_BLOCK.
     */
    public static ImagePlacementHandler mImagePlacementHandler =
            new ImagePlacementHandler.DefaultImagePlacementHandler() {
                @Override
                public int place(DynamicDrawableSpan imageSpan, int imageDocumentOffset,
                                 int imageSpanStart, int imageSpanEnd, int imageRectX, int imageRectY,
                                 Point outImageSize, ContentView.Options options, boolean metricsOnly) {
                    if (imageSpan == null) {
                        return PLACE_NONE;
                    }
                    int result = PLACE_BLOCK;
                    Drawable d = imageSpan.getDrawable();

                    int iw = d.getIntrinsicWidth();
                    int ih = d.getIntrinsicHeight();
                    if (iw < 300) {
                        if (iw < 0) {
                            outImageSize.x = 16;
                            outImageSize.y = 16;
                        } else {
                            outImageSize.x = iw;
                            outImageSize.y = ih;
                        }
                        // When the drawable reports no size, ih is negative as well, so the 16x16
                        // fallback always ends up inline.
                        if (ih > 40) {
                            result = PLACE_BLOCK;
                        } else {
                            result = PLACE_INLINE;
                        }
                    } else {
                        // wide images are stretched across the text area, keeping their aspect ratio
                        outImageSize.x = imageRectX;
                        // Example: an intrinsic 600x300 image in a 320 px wide rect becomes 320 x
                        // (320 * 0.5) = 160 px.
                        outImageSize.y = (int) (outImageSize.x * ((float) ih / (float) iw));
                        result = PLACE_BLOCK;
                    }

                    return result;
                }

            };

    /**
     * Sentinel tag. containerOnPause sets it on each VideoView that was playing, so
     * containerOnResume restarts only those VideoViews. Object.equals compares by identity, so
     * only this exact instance matches.
     */
    public static Object playMark = new Object();

    /**
     * Compiles the pattern case-insensitively on every call and returns the whole first match, not
     * a capture group, or null when nothing matches.
     */
    public static String getVideoID(String patternString, String imgUrl) {
        Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(imgUrl);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    public static String generatePlayerURL(String videoImgUrl) {
        String target = videoImgUrl;
        String videoID = null;
        if (videoImgUrl.contains(YOUTUBE)) {
            videoID = getVideoID(YOUTUBE_ID_PATTERN, videoImgUrl);
            if (videoID == null) {
                String[] urlArr = videoImgUrl.split("/");
                videoID = urlArr[urlArr.length - 1];
            }
            target = YOUTUBE_FULLS_CREEN_PLAYER.replace("%videoID%", videoID);
        } else if (videoImgUrl.contains(VIMEO)) {
            videoID = getVideoID(VIMEO_ID_PATTERN, videoImgUrl);
            if (videoID == null) {
                String[] urlArr = videoImgUrl.split("/");
                videoID = urlArr[urlArr.length - 1];
            }
            target = VIMEO_FULLS_CREEN_PLAYER.replace("%videoID%", videoID);
        }
        return target;
    }

    public static String checkIsLink(final String targetStr) {
        if (targetStr.contains(MP4)) {
            return new StringBuilder().append(targetStr.split(MP4)[0]).append(MP4).toString();
        } else if (targetStr.contains(JPG)) {
            return new StringBuilder().append(targetStr.split(JPG)[0]).append(JPG).toString();
        } else if (targetStr.contains(PNG)) {
            return new StringBuilder().append(targetStr.split(PNG)[0]).append(PNG).toString();
        } else if (targetStr.contains(_JPG)) {
            return new StringBuilder().append(targetStr.split(_JPG)[0]).append(_JPG).toString();
        } else
            return targetStr;


    }

    public static int determineLinkType(final String link) {
        if (link.contains(YOUTUBE) || link.contains(VIMEO) || link.contains(MP4)) {
            return CONTENT_TYPE_VIDEO;
        } else if (link.contains(JPG) || link.contains(PNG)) {
            return CONTENT_TYPE_IMAGE;
        } else {
            if (link.contains("http")) {
                return CONTENT_TYPE_LINK;
            } else return CONTENT_TYPE_TEXT;
        }
    }

    public static String unquote(String str) {
        return str.replace("\"", "");
    }

    /**
     * Appends views to the container in list order and never removes existing children. A block
     * whose type matches no case is skipped. Text and link blocks read pageContentSettings, so it
     * must be non-null whenever the list contains either.
     */
    public static void buildContent(final LinearLayout container, final ArrayList<ContentBlock> contentBlockList, final Context context, PageContentSettings pageContentSettings) {
        int horizontalPadding = (container.getResources().getDimensionPixelSize(R.dimen.default_blog_textview_horizontal_padding));
        // Looked up once per call. Only the accent color is used, for link labels.
        ModuleTheme mModuleTheme = BaseMidrangeApp.from(context).generalSettings().getSettings().getTheme();
        for (final ContentBlock block : contentBlockList) {
            LinearLayout.LayoutParams params;
            switch (block.type) {
                case CONTENT_TYPE_TEXT:
                    // Each text view sits inside its own FrameLayout. The container helpers and
                    // convertContentAndRegister look one level into FrameLayouts to reach these
                    // text views.
                    FrameLayout frameLayout = new FrameLayout(context);
                    TextViewExF blogText = new TextViewExF(context){
                        @Override
                        public void onUrlClicked(String link, int index, ClickableSpan span) {
                            openBrowser(context, link);
                        }

                        @Override
                        public boolean processTouchAt(float x, float y, boolean exactTouch, int action) {
                            int off = getOffsetForCoordinates(x, y, action);
                            if (off < 0) {
                                // Note: We are not interested in clicking elsewhere
                                return super.processTouchAt(x, y, exactTouch, action);
                            }
                            Spanned spannable = (Spanned) getText();
                            ClickableSpan[] links = spannable.getSpans(off, off + 1, ClickableSpan.class);
                            for (ClickableSpan span : links) {
                                span.onClick(this);
                            }
                            return super.processTouchAt(x, y, exactTouch, action);
                        }
                    };
                    // The typeface is created from an asset for every text block.
                    Typeface font = Typeface.createFromAsset(container.getResources().getAssets(), "fonts/MuseoSans-300.otf");
                    blogText.setTypeface(font);
                    blogText.setLinksClickable(true);
                    blogText.setTextColor(pageContentSettings.color);
                    blogText.setTextSize(pageContentSettings.size);
                    blogText.setPadding(0, 10, 0, 10);
                    // The horizontal padding is applied inside the text layout, not as view
                    // padding. Images in the text are sized by the shared mImagePlacementHandler.
                    blogText.getOptions().setTextPaddings(horizontalPadding, 0, horizontalPadding, 0).
                            setDrawablePaddings(0, 0, 0, 0).
                            setFilterEmptyLines(true).
                            setNewLineLeftMargin(container.getResources().getDimensionPixelOffset(R.dimen.book_paragraph_left_margin)).
                            setNewLineTopMargin(container.getResources().getDimensionPixelOffset(R.dimen.book_paragraph_top_margin)).
                            setImagePlacementHandler(mImagePlacementHandler);
                    blogText.setTag(CONTENT_TYPE_TEXT);
                    blogText.setLineSpacing(0, 0.6f);
                    // Both views must be attached before setText runs. fromHtml casts
                    // textView.getParent() to ViewGroup for video thumbnail spans, and that parent
                    // would be null before attachment.
                    frameLayout.addView(blogText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    container.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // String.valueOf turns null content into the literal text null rather than
                    // throwing.
                    blogText.setText(fromHtml(blogText, (String.valueOf(block.content))));
                    break;
                case CONTENT_TYPE_LINK:
                    final TextView tv = new TextView(context);
                    tv.setTextColor(mModuleTheme.getAccentColor());
                    // Link labels are drawn 4 sp smaller than body text. Only generateBlocs(List)
                    // gives link blocks a label; blocks from generateBlocksFromSpanned carry a
                    // null label.
                    tv.setTextSize(pageContentSettings.size - 4);
                    tv.setPadding(horizontalPadding, 10, horizontalPadding, 10);
                    tv.setText(block.label);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Opens the block URL with the same ACTION_VIEW approach as
                                // openBrowser, but without its empty-URL check.
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(block.content.toString()));
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No application can handle this request."
                                        + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    });
                    tv.setTag(CONTENT_TYPE_LINK);
                    container.addView(tv);
                    break;
                case CONTENT_TYPE_IMAGE:
                    ImageView imageView = new ResizableImageView(context);
                    // Picasso loads asynchronously, so the image view is added right away and
                    // filled when the download finishes.
                    Picasso.with(context).load(block.content.toString()).into(imageView);
                    imageView.setTag(CONTENT_TYPE_IMAGE);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    container.addView(imageView);
                    break;
                case CONTENT_TYPE_VIDEO:
                    // Direct .mp4 files play natively in a VideoView. Every other video URL is
                    // loaded as a player page in a WebView. Both use a fixed height of 190 dp.
                    if (block.content.toString().contains(MP4)) {
                        VideoView videoView = new VideoView(context);
                        float height = 190;
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.convertDpToPixels(height, context));
                        videoView.setLayoutParams(params);
                        MediaController mediaController = new MediaController(context);
                        mediaController.setAnchorView(videoView);
                        mediaController.setMediaPlayer(videoView);
                        Uri video = Uri.parse(block.content.toString());
                        videoView.setMediaController(mediaController);
                        videoView.setVideoURI(video);
                        // Sets the initial playback position to 500 ms.
                        videoView.seekTo(500);
                        container.addView(videoView);
                    } else {
                        WebView webView = new WebView(context);
                        float height = 190;
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.convertDpToPixels(height, context));
                        webView.setLayoutParams(params);
                        // Embedded player pages rely on scripts, so JavaScript is enabled for this
                        // WebView.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setWebChromeClient(new WebChromeClient() {
                            @Nullable
                            @Override
                            public Bitmap getDefaultVideoPoster() {
                                if (super.getDefaultVideoPoster() == null)
                                    return BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_notify_error);
                                else return super.getDefaultVideoPoster();
                            }
                        });
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                                if (view.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) view.getParent()).removeView(view);
                                }
                                view.destroy();
                                return true;
                            }
                        });
                        // YouTube and Vimeo URLs are rewritten to their player pages; any other
                        // URL is loaded as it is.
                        webView.loadUrl(generatePlayerURL(block.content.toString()));
                        webView.setTag(CONTENT_TYPE_VIDEO);
                        container.addView(webView);
                    }
                    break;
            }
        }
    }

    /**
     * A null or empty URL only shows a short toast. Otherwise the URL is sent as an ACTION_VIEW
     * intent, and if no app can handle it a long toast is shown and the exception is logged.
     */
    public static void openBrowser(final Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "invalid url", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Uri webpage = Uri.parse(url);
            Intent urlIntent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(urlIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application can handle this request."
                    + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    /**
     * Puts a ClickableSpan over exactly the URLSpan's range, with the same flags, and removes the
     * URLSpan. Clicks then go through openBrowser instead of the default URLSpan behavior. The
     * range is read before removal because it cannot be queried afterwards.
     */
    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final Context context) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser(context, span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Every ImageGetter variant routes to getRemoteDrawable. The single-argument form passes -1
     * for both sizes. A new tag handler, and with it new heading state, is created on each call.
     * The parsed result is copied into a SpannableStringBuilder so callers get mutable text.
     */
    public static CharSequence fromHtml(final TextView textView, final String html) {
        final Context context = textView.getContext();
        CharSequence sequence = CustomHtml.fromHtml(html, new HtmlTagHandler.ImageGetter() {

            @Override
            public Drawable getDrawable(String source, int view_width, int view_height) {
                return getRemoteDrawable(textView, context, source, source, view_width, view_height);
            }

            @Override
            public Drawable getDrawable(String source, String imgSrc, int view_width, int view_height) {
                return getRemoteDrawable(textView, context, source, imgSrc, view_width, view_height);
            }

            @Override
            public Drawable getDrawable(String url) {
                return getRemoteDrawable(textView, context, url, url, -1, -1);
            }
        }, new CustomHtml.TagHandler() {

            // Offset where the current heading began, or -1 when no heading is open. Only the
            // first opening tag is recorded, so nested headings share one range.
            public int h_start = -1;

            @Override
            public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
                if ("img".equals(tag)) {
                    if (!opening) {
                        return true;
                    }
                    // -1 is the fallback passed to SafeParser for a missing or unparsable width or
                    // height.
                    int width = SafeParser.parseInt(attributes.getValue("width"), -1);
                    int height = SafeParser.parseInt(attributes.getValue("height"), -1);
                    // The 16x16 default applies only when both sizes are missing; if just one is
                    // given, the other stays -1.
                    if (width < 0 && height < 0) {
                        width = height = 16;
                    }
                    // A null or empty src makes getRemoteDrawable return a plain gray drawable.
                    String src = attributes.getValue("src");
                    Drawable d = getRemoteDrawable(textView, context, src, src, width, height);

                    ImageSpan img = new ImageSpan(d);
                    int start = output.length();
                    // U+FFFC, the object replacement character, is the placeholder the ImageSpan
                    // replaces; the span covers exactly that one character.
                    output.append('\uFFFC');
                    output.setSpan(img, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return true;
                } else if (tag.length() == 2 && tag.startsWith("h")) {
                    if (h_start < 0 && opening) {
                        h_start = output.length();
                    } else if (!opening && h_start > -1) {
                        // The heading range, from its opening offset to the current end of output,
                        // is given a fixed foreground color.
                        int color = Color.parseColor("#2c5a6f");
                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                        output.setSpan(span, h_start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        h_start = -1;
                    }
                } else if ("iframe".equals(tag)) {
                    if (!opening) {
                        return true;
                    }
                    int width = SafeParser.parseInt(attributes.getValue("width"), -1);
                    int height = SafeParser.parseInt(attributes.getValue("height"), -1);
                    if (width < 0 && height < 0) {
                        width = height = 16;
                    }
                    String url = attributes.getValue("src");
                    // Only YouTube iframes are converted; any other iframe returns false.
                    if (url.contains("youtube")) {
                        String params = "";
                        // Rebuilds every attribute except width and height as HTML-encoded
                        // name="value" pairs; attributes without a value are appended as bare
                        // names. For frameborder="0" followed by an empty allowfullscreen, params
                        // becomes frameborder="0" allowfullscreen, with extra leading spaces.
                        for (int i = 0; i < attributes.getLength(); ++i) {
                            String localName = attributes.getLocalName(i);
                            if (localName == "width" || localName == "height") {
                                continue;
                            }
                            String value = attributes.getValue(localName);
                            if (value != null && value.length() > 0) {
                                params = params + String.format(" %s=\"%s\"", localName, TextUtils.htmlEncode(value));
                            } else {
                                params = String.format(" %s %s", params, localName);
                            }
                        }
                        // The {{W}} and {{H}} tokens are left as literal text in the markup handed
                        // to VideoThumbnailSpanEx.
                        String html = String.format("<html><body style='margin:0;padding:0;'><iframe src=\"%s\" width=\"{{W}}\" height=\"{{H}}\"%s></iframe></body>", TextUtils.htmlEncode(url), params);

                        Pattern pattern = Pattern.compile(YOUTUBE_EMBED_ID_PATTERN);
                        Matcher matcher = pattern.matcher(url);

                        if (matcher.find()) {
                            String youtubeID = matcher.group(1);
                            int len = output.length();
                            // The thumbnail image is built from the extracted ID and used as the
                            // placeholder drawable, at the iframe's size.
                            String fallbackURL = String.format("http://img.youtube.com/vi/%s/0.jpg", youtubeID);
                            Drawable placeholder =
                                    getRemoteDrawable(
                                            textView,
                                            context,
                                            fallbackURL,
                                            fallbackURL,
                                            width,
                                            height);
                            // textView must be a TextViewEx and must already have a ViewGroup
                            // parent, because both are cast here.
                            VideoThumbnailSpanEx vspan = new VideoThumbnailSpanEx((TextViewEx) textView, len, placeholder, html, (ViewGroup) textView.getParent());
                            int start = len;
                            int end = len;

                            // Example with len 10: the placeholder is at index 10, so end is 11
                            // and " \n" fills indexes 11 and 12. The thumbnail span covers
                            // [10,11), and the click span covers [10,12), so a tap on the trailing
                            // space also counts. If no ID is found, nothing is appended and the
                            // iframe is dropped.
                            output.append('\uFFFC');
                            end = output.length();
                            output.append(" \n");
                            output.setSpan(vspan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ClickableSpan clickHandler = vspan.makeClickHandler();
                            output.setSpan(clickHandler, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }

        });
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        return strBuilder;
    }

    /**
     * Prefers imgSrc and falls back to urlSource; if both are empty, it returns a gray
     * ColorDrawable.
     */
    public static Drawable getRemoteDrawable(final TextView textView, Context context, final String urlSource, String imgSrc, int w, int h) {

        final String display_src = TextUtils.isEmpty(imgSrc) ? urlSource : imgSrc;
        if (TextUtils.isEmpty(display_src)) {
            return new ColorDrawable(Color.GRAY);
        }
        // Data URIs are decoded synchronously: the text after the first comma is base64-decoded
        // into a bitmap.
        if (display_src.startsWith("data:image/")) {
            String[] urlArr = display_src.split(",");
            byte[] base64 = Base64.decode(urlArr[1], Base64.DEFAULT);
            Bitmap blurImage = BitmapFactory.decodeByteArray(base64, 0, base64.length);
            return new BitmapDrawable(context.getResources(), blurImage);
        }

        // Any other source becomes an ArticleDrawable that receives both URLs and the requested
        // size.
        ArticleDrawable drawable = new ArticleDrawable(context, urlSource, imgSrc, "image/jpeg", w, h, LazyDrawable.ScaleType.FILL) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
            }
        };
        // Registering the text view as the drawable's callback means each invalidation of the
        // drawable redraws that view.
        drawable.setCallback(textView);
        return drawable;
    }


    /**
     * Colors direct TextView children and TextViews one level inside FrameLayouts, where
     * buildContent places its text views. colorId goes straight to setTextColor, so it must be a
     * color value, not a resource id.
     */
    public static void containerTextColor(LinearLayout container, int colorId, FontSizeHelper fontSizeHelper) {
        for (int j = 0; j < container.getChildCount(); j++) {
            View view = container.getChildAt(j);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(colorId);
            } else if (view instanceof WebView) {
                continue;
            } else if (view instanceof FrameLayout) {
                FrameLayout frmlayout = (FrameLayout) view;
                for (int g = 0; g < frmlayout.getChildCount(); g++) {
                    View frmView = frmlayout.getChildAt(g);
                    if (frmView instanceof TextView) {
                        ((TextView) frmView).setTextColor(colorId);
                    }
                }
            }
        }
    }

    /**
     * rSize is passed to setTextSize as an absolute size in sp, replacing the current size rather
     * than scaling it. The same TextViews are reached as in containerTextColor.
     */
    public static void containerTextSizeMultiplier(final LinearLayout container, final float rSize, FontSizeHelper fontSizeHelper) {
        for (int j = 0; j < container.getChildCount(); j++) {
            View view = container.getChildAt(j);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(rSize);
            } else if (view instanceof WebView) {
                continue;
            } else if (view instanceof FrameLayout) {
                FrameLayout frmlayout = (FrameLayout) view;
                for (int g = 0; g < frmlayout.getChildCount(); g++) {
                    View frmView = frmlayout.getChildAt(g);
                    if (frmView instanceof TextView) {
                        ((TextView) frmView).setTextSize(rSize);
                    }
                }
            }
        }
    }

    public static void containerTextDefaultColors(final LinearLayout container, FontSizeHelper fontSizeHelper) {
    }

    /**
     * Pauses WebViews, both direct children and those one level inside FrameLayouts. Every
     * VideoView is stopped, and one that was playing is first tagged with playMark so
     * containerOnResume can restart it.
     */
    public static void containerOnPause(LinearLayout container) {
        for (int j = 0; j < container.getChildCount(); j++) {
            View view = container.getChildAt(j);
            if (view instanceof WebView) {
                ((WebView) view).onPause();
            } else if (view instanceof VideoView) {
                if (((VideoView) view).isPlaying()) {
                    view.setTag(playMark);
                }
                ((VideoView) view).stopPlayback();
            } else if (view instanceof FrameLayout) {

                FrameLayout frmlayout = (FrameLayout) view;
                for (int g = 0; g < frmlayout.getChildCount(); g++) {
                    View frmView = frmlayout.getChildAt(g);
                    if (frmView instanceof WebView) {
                        ((WebView) frmView).onPause();
                    }
                }
            }
        }
    }

    /**
     * Resumes WebViews. Only VideoViews tagged by containerOnPause are restarted, and their tag is
     * cleared so a later resume does not start them again.
     */
    public static void containerOnResume(LinearLayout container) {
        for (int j = 0; j < container.getChildCount(); j++) {
            View view = container.getChildAt(j);
            if (view instanceof WebView) {
                ((WebView) view).onResume();
            } else if (view instanceof VideoView) {
                if (playMark.equals(view.getTag())) {
                    ((VideoView) view).start();
                    view.setTag(null);
                }
            } else if (view instanceof FrameLayout) {
                FrameLayout frmlayout = (FrameLayout) view;
                for (int g = 0; g < frmlayout.getChildCount(); g++) {
                    View frmView = frmlayout.getChildAt(g);
                    if (frmView instanceof WebView) {
                        ((WebView) frmView).onResume();
                    }
                }
            }
        }
    }

    /**
     * The anchor pattern is matched against the plain text, and the matched anchors are removed by
     * the split. The pieces are then mapped back onto the Spanned by length, so styling survives
     * in text blocks.
     */
    public static void convertContent(LinearLayout container,Spanned textContent,Context context,
                                      PageContentSettings pageContentSettings){
        final String plainMessage = textContent.toString();
        String[] parts1 = plainMessage.split("<a\\s+href=([^>]*)?>(.*)?(</a>)");
        ArrayList<ContentBlock> contentBlocs = generateBlocs(parts1,textContent);
        buildContent(container, contentBlocs, context, pageContentSettings);
    }

    public static void convertContent(LinearLayout container, Spanned textContent, Context context) {
        // The container's tag is cast directly, so it must hold a PageContentSettings.
        PageContentSettings pageContentSettings = (PageContentSettings) container.getTag();
        convertContent(container,textContent,context,pageContentSettings);
    }

    public static void convertContent(LinearLayout container, String textContent, Context context) {
        PageContentSettings pageContentSettings = (PageContentSettings) container.getTag();
        convertContent(container, textContent, context, pageContentSettings);
    }

    public static void convertContent(LinearLayout container, String textContent, Context context,
                                      PageContentSettings pageContentSettings) {

        Pattern pattern = Pattern.compile(HREF_PATTERN);
        Matcher matcher = pattern.matcher(textContent);
        List<String> urlsList = new ArrayList<>();
        // The whole text becomes the only list entry, which generateBlocs turns into a single text
        // block.
        if (sForceInnerUrls) {
            urlsList.add(textContent);
            final ArrayList<ContentBlock> contentBlocs = generateBlocs(urlsList);
            buildContent(container, contentBlocs, context, pageContentSettings);
            return;
        }
        while (matcher.find()) {
            String matcherMatch = matcher.group(0);
            String group1Match = matcher.group(1);
            String group2Match = matcher.group(2);
            // Splitting on the quoted literal match finds the text before this anchor. That text
            // is kept trimmed if it is not blank, the anchor is kept as its own entry, and both
            // are cut from the front of textContent. The matcher keeps scanning the original
            // string.
            String[] resArr = textContent.split(Pattern.quote(matcherMatch));
            if (resArr.length > 1) {
                String firstPart = resArr[0];
                String lastPart = resArr[1];
                if (firstPart.trim().length() > 0) {
                    urlsList.add(firstPart.trim());
                }
                int partLength = firstPart.length();
                textContent = textContent.substring((partLength + matcherMatch.length()));
                urlsList.add(matcherMatch);
            }
        }
        if (textContent.trim().length() > 0) {
            urlsList.add(textContent);
        }
        final ArrayList<ContentBlock> contentBlocs = generateBlocs(urlsList);
        buildContent(container, contentBlocs, context, pageContentSettings);
    }

    /**
     * After building, registers TextViews found as direct children or one level inside
     * FrameLayouts. Every child of the container is visited, including views that were there
     * before this call.
     */
    public static void convertContentAndRegister(LinearLayout container, Spanned textContent, Context context,
                                                 PageContentSettings pageContentSettings, FontSizeHelper fontSizeHelper) {
        convertContent(container, textContent, context, pageContentSettings);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof TextView) {
                fontSizeHelper.register(view);
            } else if (view instanceof FrameLayout) {
                FrameLayout frmlayout = (FrameLayout) view;
                for (int j = 0; j < frmlayout.getChildCount(); j++) {
                    View frmView = frmlayout.getChildAt(j);
                    if (frmView instanceof TextView) {
                        fontSizeHelper.register(frmView);
                    }
                }
            }
        }
    }

    public static void convertContentAndRegister(LinearLayout container, String textContent, Context context,
                                                 PageContentSettings pageContentSettings, FontSizeHelper fontSizeHelper) {
        convertContent(container, textContent, context, pageContentSettings);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof TextView) {
                fontSizeHelper.register(view);
            } else if (view instanceof FrameLayout) {
                FrameLayout frmlayout = (FrameLayout) view;
                for (int j = 0; j < frmlayout.getChildCount(); j++) {
                    View frmView = frmlayout.getChildAt(j);
                    if (frmView instanceof TextView) {
                        fontSizeHelper.register(frmView);
                    }
                }
            }
        }
    }

    public static ArrayList<ContentBlock> generateBlocs(String[] textContentArray,Spanned spanned){
        new ArrayList<>();
        Patterns.WEB_URL.matcher("slavery.\u201d\u00a0Galatians").matches();

        return generateBlocksFromSpanned(textContentArray,spanned);
    }

    /**
     * The list must hold at least one entry, because index 0 is read unconditionally and is always
     * treated as text. Later entries that contain an anchor become link, image or video blocks;
     * any other entry becomes text.
     */
    public static ArrayList<ContentBlock> generateBlocs(List<String> textContentArray) {
        ArrayList<ContentBlock> contentBlocs = new ArrayList<>();
        if (!textContentArray.get(0).isEmpty()) {
            contentBlocs.add(new ContentBlock(CONTENT_TYPE_TEXT, textContentArray.get(0)));
        }
        Pattern pattern = Pattern.compile(HREF_PATTERN);
        for (int k = 1; k < textContentArray.size(); k++) {
            Matcher matcher = pattern.matcher(textContentArray.get(k));
            if (matcher.find()) {
                String matcherMatch = matcher.group();
                // The type is decided from the raw href text, quotes included; the substring
                // checks are not affected by them.
                int linkType = determineLinkType(matcher.group(1));
                if (linkType == BlogContentBuilder.CONTENT_TYPE_LINK) {
                    // Only link blocks keep the anchor text as a label; image and video blocks
                    // drop it.
                    contentBlocs.add(new ContentBlock(linkType, unquote(matcher.group(1)), matcher.group(2)));
                } else {
                    contentBlocs.add(new ContentBlock(linkType, unquote(matcher.group(1))));
                }
            } else {
                contentBlocs.add(new ContentBlock(CONTENT_TYPE_TEXT, textContentArray.get(k)));
            }
        }
        return contentBlocs;
    }

    public static ArrayList<ContentBlock> generateBlocksFromSpanned(String[] stringArr,Spanned textContent){
        ArrayList<ContentBlock> blocks = new ArrayList<>();
        int start =0,end=0;
        for(int i = 0;i<stringArr.length;i++){
            CharSequence subsequence = textContent.subSequence(start,stringArr[i].length()+start);
            if(i<1){
                if(stringArr[0].length()<1){
                    continue;
                }else {
                    blocks.add(new ContentBlock(CONTENT_TYPE_TEXT,subsequence));
                    end = subsequence.length();
                }
            }else{
                int j=0;
                while (j<stringArr[i].length()){
                    if(stringArr[i].charAt(j)==' '||stringArr[i].charAt(j)=='\n'){
                        break;
                    }
                    j++;
                }
                String link = new StringBuilder().append("http").append(stringArr[i].substring(0,j)).toString();
                start+=j;
                CharSequence cpsq = "";
                if(link.length()<subsequence.length()){
                   cpsq = subsequence.subSequence(j,subsequence.length());
                }
                blocks.add(new ContentBlock(determineLinkType(link),link));
                if(cpsq.length()>0){
                    blocks.add(new ContentBlock(CONTENT_TYPE_TEXT,cpsq));
                }
                end = cpsq.length();
            }
            start+=end;
        }
        return blocks;
    }

    /**
     * type is one of the CONTENT_TYPE constants. content is HTML or spanned text for text blocks
     * and a URL otherwise. label is set only for links built by generateBlocs(List).
     */
    public static class ContentBlock {
        public int type;
        public CharSequence content;
        public CharSequence label;

        public ContentBlock(int type, CharSequence content) {
            this.type = type;
            this.content = content;
            label = null;
        }

        public ContentBlock(int type, CharSequence content, CharSequence label) {
            this.type = type;
            this.content = content;
            this.label = label;
        }
    }

    /**
     * getDrawable dereferences textView, so the no-argument constructor must be followed by
     * assigning textView. Data URIs are decoded immediately; any other source returns a
     * placeholder that Picasso fills in later.
     */
    public static class PicassoImageGetter implements Html.ImageGetter {

        public TextView textView = null;

        public PicassoImageGetter() {
        }

        public PicassoImageGetter(TextView target) {
            textView = target;
        }

        @Override
        public Drawable getDrawable(String source) {

            if (source.startsWith("data:image/")) {
                String[] urlArr = source.split(",");
                byte[] base64 = Base64.decode(urlArr[1], Base64.DEFAULT);
                Bitmap blurImage = BitmapFactory.decodeByteArray(base64, 0, base64.length);
                return new BitmapDrawable(textView.getResources(), blurImage);
            }

            // Picasso keeps only a weak reference to a Target. The holder stays alive because the
            // returned drawable is held by the image span in the text.
            BitmapDrawablePlaceHolder holder = new BitmapDrawablePlaceHolder(textView);
            Picasso.with(textView.getContext())
                    .load(source)
                    .into(holder);
            return holder;
        }
    }

    /**
     * Until a bitmap arrives, the placeholder keeps its default empty bounds and draws nothing, so
     * it takes no space in the text.
     */
    public static class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

        public Drawable drawable;
        public TextView textView;

        public BitmapDrawablePlaceHolder(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            this.setDrawable(new BitmapDrawable(textView.getResources(), bitmap));
        }

        /**
         * Sets both the inner drawable and this placeholder to the drawable's intrinsic size, so a
         * 640x480 result gets bounds 0,0,640,480. Re-setting the text makes the view lay out again
         * with the new size.
         */
        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
            this.setBounds(0, 0, width, height);
            if (textView != null) {
                textView.setText(textView.getText());
            }
        }

        /**
         * Neither the prepare callback nor the failure callback changes the holder, so a failed
         * load leaves it empty and drawing nothing.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }
    }
}
