// Stand-in for pixplicity Sharp (com.pixplicity.sharp, an SVG renderer not served by any registry
// here): a small SVG renderer. It draws svg/g/rect/circle/ellipse/line/polyline/polygon/path/text
// (path commands M L H V C S Q Z, absolute and relative; an arc A is drawn as a straight line),
// with fill, stroke, stroke-width, opacities, font-size, text-anchor and transforms (translate,
// scale, rotate, matrix), into a Picture. Gradients, clipping, CSS classes and images are ignored.
package com.pixplicity.sharp;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sharp {
    private final AssetManager assets;
    private final String path;
    private OnSvgElementListener listener;
    private AssetManager fontAssets;

    private Sharp(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public static Sharp loadAsset(AssetManager assets, String path) {
        return new Sharp(assets, path);
    }

    public Sharp setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
        return this;
    }

    /** Fonts named by font-family are looked up as assets fonts/<family>.ttf or .otf. */
    public Sharp withAssets(AssetManager assets) {
        this.fontAssets = assets;
        return this;
    }

    public void into(View view) {
        // A plain PictureDrawable is set and the view's layer type is left as it is, whereas
        // Sharp's own drawable switches the view to a software layer before drawing.
        PictureDrawable drawable = new PictureDrawable(new SvgHandler(this).read());
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static class SvgHandler {
        private static final List<String> INHERITED = Arrays.asList("fill", "stroke", "stroke-width", "fill-opacity",
                "stroke-opacity", "opacity", "font-size", "font-family", "font-weight", "text-anchor");
        private final AssetManager assets;
        private final String path;
        private final OnSvgElementListener listener;
        private final AssetManager fontAssets;
        private final Deque<Map<String, String>> styles = new ArrayDeque<>();
        private Canvas canvas;
        private RectF canvasBounds;
        private SvgText text;

        SvgHandler(Sharp sharp) {
            assets = sharp.assets;
            path = sharp.path;
            listener = sharp.listener;
            fontAssets = sharp.fontAssets;
        }

        Picture read() {
            try (InputStream in = assets.open(path)) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, null);
                Picture picture = new Picture();
                for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                    if (ev == XmlPullParser.START_TAG) {
                        start(p, picture);
                    } else if (ev == XmlPullParser.TEXT && text != null) {
                        text.text.append(p.getText());
                    } else if (ev == XmlPullParser.END_TAG && canvas != null) {
                        end(p.getName(), picture);
                    }
                }
                return picture;
            } catch (Exception e) {
                // Every failure, from a missing asset to bad XML, surfaces as
                // IllegalStateException here, where Sharp reports parse failures with its own
                // SvgParseException.
                throw new IllegalStateException("Cannot load SVG " + path, e);
            }
        }

        private void start(XmlPullParser p, Picture picture) {
            Map<String, String> style = new HashMap<>();
            if (!styles.isEmpty()) {
                for (Map.Entry<String, String> e : styles.peek().entrySet()) {
                    if (INHERITED.contains(e.getKey())) style.put(e.getKey(), e.getValue());
                }
            }
            for (String key : INHERITED) {
                String v = p.getAttributeValue(null, key);
                if (v != null) style.put(key, v.trim());
            }
            if (p.getAttributeValue(null, "transform") != null) style.put("transform", p.getAttributeValue(null, "transform"));
            String css = p.getAttributeValue(null, "style");
            if (css != null) {
                for (String decl : css.split(";")) {
                    int colon = decl.indexOf(':');
                    if (colon > 0) style.put(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
                }
            }
            styles.push(style);
            String name = p.getName();
            if (canvas == null) {
                if (!name.equals("svg")) return;
                float[] box = numbers(p.getAttributeValue(null, "viewBox"));
                float w = size(p.getAttributeValue(null, "width"), box.length == 4 ? box[2] : 100);
                float h = size(p.getAttributeValue(null, "height"), box.length == 4 ? box[3] : 100);
                canvas = picture.beginRecording((int) Math.ceil(w), (int) Math.ceil(h));
                canvasBounds = new RectF(0, 0, w, h);
                if (box.length == 4 && box[2] > 0 && box[3] > 0) {
                    canvas.scale(w / box[2], h / box[3]);
                    canvas.translate(-box[0], -box[1]);
                }
                if (listener != null) listener.onSvgStart(canvas, canvasBounds);
                return;
            }
            canvas.save();
            String transform = style.remove("transform");
            if (transform != null) canvas.concat(transform(transform));
            String id = p.getAttributeValue(null, "id");
            Path shape = new Path();
            // display and visibility are never read, so an element marked display="none" is still
            // drawn, whereas Sharp skips hidden elements.
            switch (name) {
                case "rect":
                    float rx = attr(p, "rx", attr(p, "ry", 0)), ry = attr(p, "ry", rx);
                    RectF r = new RectF(attr(p, "x", 0), attr(p, "y", 0), 0, 0);
                    r.right = r.left + attr(p, "width", 0);
                    r.bottom = r.top + attr(p, "height", 0);
                    shape.addRoundRect(r, rx, ry, Path.Direction.CW);
                    break;
                case "circle":
                    shape.addCircle(attr(p, "cx", 0), attr(p, "cy", 0), attr(p, "r", 0), Path.Direction.CW);
                    break;
                case "ellipse":
                    float cx = attr(p, "cx", 0), cy = attr(p, "cy", 0), ex = attr(p, "rx", 0), ey = attr(p, "ry", 0);
                    shape.addOval(new RectF(cx - ex, cy - ey, cx + ex, cy + ey), Path.Direction.CW);
                    break;
                case "line":
                    shape.moveTo(attr(p, "x1", 0), attr(p, "y1", 0));
                    shape.lineTo(attr(p, "x2", 0), attr(p, "y2", 0));
                    break;
                case "polyline":
                case "polygon":
                    float[] pts = numbers(p.getAttributeValue(null, "points"));
                    for (int i = 0; i + 1 < pts.length; i += 2) {
                        if (i == 0) shape.moveTo(pts[0], pts[1]); else shape.lineTo(pts[i], pts[i + 1]);
                    }
                    if (name.equals("polygon")) shape.close();
                    break;
                case "path":
                    shape = parsePath(p.getAttributeValue(null, "d"));
                    break;
                case "text":
                    text = new SvgText(id, attr(p, "x", 0), attr(p, "y", 0));
                    return;
                default:
                    return;
            }
            RectF bounds = new RectF();
            shape.computeBounds(bounds, true);
            Paint fill = paint(style, "fill", "#000000", Paint.Style.FILL);
            if (fill != null) draw(id, shape, bounds, fill);
            Paint stroke = paint(style, "stroke", "none", Paint.Style.STROKE);
            if (stroke != null) draw(id, shape, bounds, stroke);
        }

        private void end(String name, Picture picture) {
            Map<String, String> style = styles.pop();
            if (name.equals("svg") && styles.isEmpty()) {
                if (listener != null) listener.onSvgEnd(canvas, canvasBounds);
                picture.endRecording();
                canvas = null;
                return;
            }
            if (name.equals("text") && text != null) {
                Paint fill = paint(style, "fill", "#000000", Paint.Style.FILL);
                if (fill != null) {
                    fill.setTextSize(size(style.get("font-size"), 16));
                    String anchor = style.get("text-anchor");
                    fill.setTextAlign("middle".equals(anchor) ? Paint.Align.CENTER : "end".equals(anchor) ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    fill.setTypeface(typeface(style.get("font-family"), style.get("font-weight")));
                    SvgText t = listener != null ? listener.onSvgElement(text.id, text, null, canvas, canvasBounds, fill) : text;
                    canvas.drawText(t.text.toString().trim(), t.x, t.y, fill);
                    if (listener != null) listener.onSvgElementDrawn(t.id, t, canvas, fill);
                }
                text = null;
            }
            canvas.restore();
        }

        private void draw(String id, Path shape, RectF bounds, Paint paint) {
            Path drawn = listener != null ? listener.onSvgElement(id, shape, bounds, canvas, canvasBounds, paint) : shape;
            canvas.drawPath(drawn, paint);
            if (listener != null) listener.onSvgElementDrawn(id, drawn, canvas, paint);
        }

        private Paint paint(Map<String, String> style, String key, String def, Paint.Style kind) {
            String value = style.containsKey(key) ? style.get(key) : def;
            if (value.equals("none") || value.startsWith("url(")) return null;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(kind);
            paint.setColor(color(value));
            float opacity = size(style.get(key + "-opacity"), 1) * size(style.get("opacity"), 1);
            paint.setAlpha(Math.round(255 * Math.max(0, Math.min(1, opacity))));
            // Only the width is set on a stroke: stroke-linecap, stroke-linejoin and dash arrays
            // are not read, so strokes keep Paint's butt caps and miter joins, whereas Sharp
            // applies those attributes.
            if (kind == Paint.Style.STROKE) paint.setStrokeWidth(size(style.get("stroke-width"), 1));
            return paint;
        }

        private Typeface typeface(String family, String weight) {
            int style = "bold".equals(weight) || (weight != null && weight.matches("[6-9]00")) ? Typeface.BOLD : Typeface.NORMAL;
            if (family != null && fontAssets != null) {
                for (String ext : new String[]{".ttf", ".otf"}) {
                    try {
                        return Typeface.create(Typeface.createFromAsset(fontAssets, "fonts/" + family.replace("'", "").trim() + ext), style);
                    } catch (RuntimeException ignored) {
                        // not in the assets under this name
                    }
                }
            }
            return Typeface.defaultFromStyle(style);
        }

        private float attr(XmlPullParser p, String name, float def) {
            return size(p.getAttributeValue(null, name), def);
        }

        /** A text element; the listener may change its words before it is drawn. */
        public static class SvgText {
            final String id;
            final float x;
            final float y;
            final StringBuilder text = new StringBuilder();

            SvgText(String id, float x, float y) {
                this.id = id;
                this.x = x;
                this.y = y;
            }

            public void replace(String search, String replacement) {
                String s = text.toString().replace(search, replacement == null ? "" : replacement);
                text.setLength(0);
                text.append(s);
            }
        }
    }


    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z]|" + NUMBER.pattern());

    static float size(String value, float def) {
        if (value == null) return def;
        Matcher m = NUMBER.matcher(value);
        return m.find() ? Float.parseFloat(m.group()) : def;
    }

    static float[] numbers(String value) {
        List<Float> list = new ArrayList<>();
        if (value != null) {
            Matcher m = NUMBER.matcher(value);
            while (m.find()) list.add(Float.parseFloat(m.group()));
        }
        float[] out = new float[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i);
        return out;
    }

    static int color(String value) {
        try {
            if (value.matches("#[0-9a-fA-F]{3}")) {
                return Color.parseColor("#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3));
            }
            if (value.startsWith("rgb(")) {
                float[] c = numbers(value);
                return Color.rgb((int) c[0], (int) c[1], (int) c[2]);
            }
            // Color.parseColor knows only Android's short list of colour names, so other SVG
            // keywords such as orange fall through to black below, whereas Sharp maps the full SVG
            // colour keyword list.
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    static Matrix transform(String value) {
        Matrix matrix = new Matrix();
        Matcher m = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(value);
        while (m.find()) {
            float[] a = numbers(m.group(2));
            Matrix step = new Matrix();
            switch (m.group(1)) {
                case "translate":
                    step.setTranslate(a[0], a.length > 1 ? a[1] : 0);
                    break;
                case "scale":
                    step.setScale(a[0], a.length > 1 ? a[1] : a[0]);
                    break;
                case "rotate":
                    step.setRotate(a[0], a.length > 2 ? a[1] : 0, a.length > 2 ? a[2] : 0);
                    break;
                case "matrix":
                    step.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                    break;
                // skewX, skewY and any other function name leave the matrix unchanged here,
                // whereas Sharp applies skews.
                default:
                    break;
            }
            matrix.preConcat(step);
        }
        return matrix;
    }

    static Path parsePath(String d) {
        Path path = new Path();
        List<String> t = new ArrayList<>();
        Matcher m = TOKEN.matcher(d == null ? "" : d);
        while (m.find()) t.add(m.group());
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char cmd = 0;
        int i = 0;
        try {
            while (i < t.size()) {
                if (Character.isLetter(t.get(i).charAt(0))) {
                    cmd = t.get(i++).charAt(0);
                    if (cmd == 'Z' || cmd == 'z') {
                        path.close();
                        x = ctrlX = startX;
                        y = ctrlY = startY;
                        continue;
                    }
                }
                boolean rel = Character.isLowerCase(cmd);
                float ox = rel ? x : 0, oy = rel ? y : 0;
                boolean curve = false;
                switch (Character.toUpperCase(cmd)) {
                    case 'M':
                        x = ox + f(t, i++);
                        y = oy + f(t, i++);
                        path.moveTo(x, y);
                        startX = x;
                        startY = y;
                        cmd = rel ? 'l' : 'L';
                        break;
                    case 'L':
                        x = ox + f(t, i++);
                        y = oy + f(t, i++);
                        path.lineTo(x, y);
                        break;
                    case 'H':
                        x = ox + f(t, i++);
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        y = oy + f(t, i++);
                        path.lineTo(x, y);
                        break;
                    case 'C':
                    case 'S': {
                        float x1, y1;
                        if (Character.toUpperCase(cmd) == 'C') {
                            x1 = ox + f(t, i++);
                            y1 = oy + f(t, i++);
                        } else {
                            x1 = 2 * x - ctrlX;
                            y1 = 2 * y - ctrlY;
                        }
                        ctrlX = ox + f(t, i++);
                        ctrlY = oy + f(t, i++);
                        x = ox + f(t, i++);
                        y = oy + f(t, i++);
                        path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
                        curve = true;
                        break;
                    }
                    case 'Q':
                        ctrlX = ox + f(t, i++);
                        ctrlY = oy + f(t, i++);
                        x = ox + f(t, i++);
                        y = oy + f(t, i++);
                        path.quadTo(ctrlX, ctrlY, x, y);
                        curve = true;
                        break;
                    case 'A':
                        i += 5;
                        x = ox + f(t, i++);
                        y = oy + f(t, i++);
                        path.lineTo(x, y);
                        break;
                    default:
                        i++;
                        break;
                }
                if (!curve) {
                    ctrlX = x;
                    ctrlY = y;
                }
            }
        } catch (RuntimeException e) {
            // a truncated path is drawn as far as it goes
        }
        return path;
    }

    private static float f(List<String> tokens, int i) {
        return Float.parseFloat(tokens.get(i));
    }
}
