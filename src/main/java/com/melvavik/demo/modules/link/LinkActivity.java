/*
 * An activity that reads "open", "link" and "title" from its launch extras and hands the link on.
 * For "webview" or "uiwebview" it opens WebViewActivity; otherwise it sends the link to any app
 * that handles ACTION_VIEW. It finishes when the hand-off succeeds or there is no link. If no
 * handler is found, it stays open to show an error dialog.
 */
package com.melvavik.demo.modules.link;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvavik.demo.R;
import com.melvavik.demo.core.BaseActivity;
import com.melvavik.demo.modules.news.WebViewActivity;
import com.melvavik.demo.utils.dialogs.CustomAlertDialog;

public class LinkActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The launching intent must carry extras, because getExtras returns null when there are
        // none.
        final Bundle extras = intent.getExtras();
        String open = extras.getString("open");

        // Both open values mean the same in-app web view.
        if ("webview".equals(open) || "uiwebview".equals(open)) {
            Intent webIntent = new Intent(this, WebViewActivity.class);
            webIntent.putExtra("url", extras.getString("link"));
            webIntent.putExtra("title", extras.getString("title"));
            try {
                startActivity(webIntent);
                // finish runs only if startActivity did not throw. On failure the activity stays
                // alive to host the dialog.
                finish();
            } catch (ActivityNotFoundException e) {
                new CustomAlertDialog(this, getString(R.string.error_title), "unknown error [8763]").show();
            }
        } else {
            String link = extras.getString("link");
            // A missing or empty link skips the launch, and the activity just finishes.
            if (!TextUtils.isEmpty(link)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    new CustomAlertDialog(this, getString(R.string.error_title), "unknown error [8763]").show();
                    // Returning here skips finish, so the error dialog stays visible.
                    return;
                }
            }
            finish();
        }
    }
}
