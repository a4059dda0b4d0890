/*
 * Static helpers: read a raw resource into a string, check an email address against the platform
 * pattern, and show a toast on each clipboard copy. One static field holds the clipboard listener,
 * so repeated calls replace it instead of adding more.
 */
package com.melvavik.demo.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.melvavik.demo.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextTools {

    /**
     * Reads a raw resource as UTF-8 text; a read error gives an empty string.
     */
    public static String readRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are collected until read returns -1 at the end of the stream and are decoded
            // only once at the end, so a multi-byte character split across two buffers stays
            // intact.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean isEmailValid(String email) {
        // Checking for empty first keeps null away from the matcher, which would throw on it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private static ClipboardManager.OnPrimaryClipChangedListener sClipListener;

    /**
     * Shows the app's own "copied" toast whenever something is put on the clipboard while the
     * activity's process runs.
     */
    public static void addCustomToastOnCopyToClicboard(final Activity activity) {
        final Context app = activity.getApplicationContext();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // Removing the previous listener keeps at most one registered, so calling this from
        // several activities still gives one toast per copy.
        if (sClipListener != null) {
            clipboard.removePrimaryClipChangedListener(sClipListener);
        }
        sClipListener = () ->
                Toast.makeText(app, app.getString(R.string.clipboard), Toast.LENGTH_SHORT).show();
        clipboard.addPrimaryClipChangedListener(sClipListener);
    }
}
