/*
 * Dialog that shows either an HTML help page from the app's assets or a string resource as text,
 * with a close button. The file constructor builds a WebView with JavaScript, zoom and form saving
 * turned off, and loads the asset with a base URL so relative references resolve. The resource
 * constructor inflates a text layout instead. Closing by the back key or by the button runs
 * through onBackPressed, which tears the WebView down once.
 */
package com.melvavik.demo.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melvavik.core.widgets.CustomFontTextView;
import com.melvavik.demo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HelpDialog extends Dialog implements View.OnClickListener {

    public WebView mWebView;

    public HelpDialog(Context context, String file) {

        super(context, R.style.DialogWindow);

        setContentView(R.layout.help_dialog);

        // The close button goes through onClick to onBackPressed, so it uses the same teardown as
        // the back key.
        findViewById(R.id.btnClose).setOnClickListener(this);

        mWebView = new WebView(context);

        LinearLayout layout = (LinearLayout) findViewById(R.id.webView);
        layout.addView(mWebView);

        WebSettings settings = mWebView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);

        // Fully transparent, so the dialog's own background shows behind the page.
        mWebView.setBackgroundColor(0x00000000);

        String text = readFileFromAssets(context, "help/" + file);
        String base = "file:///android_asset/" + "help/" + file.replace(".html", ".files/");

        mWebView.loadDataWithBaseURL(base, text, "text/html", null, null);
    }

    private String readFileFromAssets(Context context, String file) {

        try {
            InputStream is = context.getAssets().open(file);
            // readLine drops line breaks, so a newline is added after each line; on any read
            // failure the method returns null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            reader.close();
            is.close();
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {

        // The null check makes the WebView teardown run only once; the text constructor never
        // creates a WebView, so it goes straight to the default back handling.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;

            System.gc();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        onBackPressed();
    }

    /**
     * Shows the given string resource as plain text instead of a web page.
     */
    public HelpDialog(Context context, int stringResId) {

        super(context, R.style.DialogWindow);

        setContentView(R.layout.help_dialog);

        findViewById(R.id.btnClose).setOnClickListener(this);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.webView);

        LayoutInflater inflator = LayoutInflater.from(context);
        inflator.inflate(R.layout.help_text, linearLayout);
        // inflate with a root attaches the text layout to the container, so its first child is
        // taken as the text view, which requires the container to start empty.
        CustomFontTextView textView = (CustomFontTextView) linearLayout.getChildAt(0);

        textView.setTextColor(context.getResources().getColor(android.R.color.black));
        textView.setText(stringResId);

    }
}
