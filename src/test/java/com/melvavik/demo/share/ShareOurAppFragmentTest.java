/*
 * Runs the launcher under Robolectric to check two sharing paths: the four buttons of the Share
 * section, and the share action on a news detail page. After each click the test reads the next
 * activity the launcher started from its shadow, so every click must be followed by exactly one
 * read, in the same order. The first test checks each intent's extras against the configured share
 * text and the app's link. The second checks that the shared subject follows the pager's record
 * after a page change.
 */
package com.melvavik.demo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.facebook.FacebookActivity;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.future.news.NewsDetailsPagerFragment;
import com.melvavik.future.news.NewsListRealmFragmentTest;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

import java.util.List;

/** The share item shares the app with the settings' text; detail pages share their record. */
public class ShareOurAppFragmentTest extends AppTestCase {

    @Test
    public void shareItemSendsTheSettingsShareTextBySmsEmailFacebookAndTwitter() {
        LauncherActivityOld a = Screens.open("Share");
        ShareOurAppFragment share = (ShareOurAppFragment) Screens.section(a);
        // the account item's share settings title the buttons
        assertTrue(Screens.texts(share.getView()).containsAll(
                List.of("Share by Email", "Share via Facebook", "Share by SMS", "Share via Twitter")));

        Screens.click(share.getView(), "Share by SMS");
        // getNextStartedActivity takes the oldest intent from the shadow's queue of started
        // activities, so this read consumes the intent started by the click just before it.
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        // The SMS body starts with a newline and the mail body below does not, so the two expected
        // texts differ by that character.
        assertEquals("\nCheck out the Grace Community Church app", sms.getStringExtra(Intent.EXTRA_TEXT));

        Screens.click(share.getView(), "Share by Email");
        // The started intent carries the mail intent in its EXTRA_INTENT extra, so the type,
        // subject and body are read from that inner intent.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/html", mail.getType());
        assertEquals("Grace Community Church", mail.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        assertEquals("Check out the Grace Community Church app", mail.getStringExtra(Intent.EXTRA_TEXT));

        // no Facebook app on the phone: the SDK's web share dialog, with the app's link
        Screens.click(share.getView(), "Share via Facebook");
        // The Facebook share is started for a result, so its intent is in the for-result queue and
        // not in the queue getNextStartedActivity reads.
        Intent facebook = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The SDK puts the share request in the METHOD_ARGS bundle: an action string plus a nested
        // params bundle that holds the link.
        Bundle feed = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("feed", feed.getString("action"));
        assertEquals("https://www.church.example/app", feed.getBundle("params").getString("link"));

        // the web tweet composer, with the text and the app's link
        Screens.click(share.getView(), "Share via Twitter");
        Intent twitter = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        Uri tweet = twitter.getData();
        // clearQuery strips the parameters so only the endpoint is compared here;
        // getQueryParameter returns decoded values, so the text keeps its leading newline.
        assertEquals("https://twitter.com/intent/tweet", tweet.buildUpon().clearQuery().toString());
        assertEquals("\nCheck out the Grace Community Church app", tweet.getQueryParameter("text"));
        assertEquals("https://www.church.example/app", tweet.getQueryParameter("url"));
    }

    @Test
    public void aNewsPageSharesItsRecordWithTheNewsItemsSharingText() {
        LauncherActivityOld a = Screens.open("News");
        // rows waits until the list holds exactly 11 news before the row is clicked.
        Screens.click(NewsListRealmFragmentTest.rows(a, 11), "Christmas Eve services announced");
        waitUntil("the page", () -> Screens.section(a) instanceof NewsDetailsPagerFragment);
        NewsDetailsPagerFragment pager = (NewsDetailsPagerFragment) Screens.section(a);

        // Each owned item with the share id has its action view clicked, and performClick runs
        // that view's listener.
        for (MenuItem item : pager.ownMenuItems) {
            if (item.getItemId() == R.id.menu_item_share) item.getActionView().performClick();
        }
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Church news", send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the description of the pager's record at mCurrent.
        assertEquals(pager.mItems.get(pager.mCurrent).getDescription(), send.getStringExtra(Intent.EXTRA_SUBJECT));

        // the user swipes to a neighbouring record, and sharing sends that record
        int shown = pager.mViewPager.getCurrentItem() > 0 ? pager.mViewPager.getCurrentItem() - 1 : 1;
        // With false the page changes without a scroll animation, so there is no animation to wait
        // for before the next share.
        pager.mViewPager.setCurrentItem(shown, false);
        for (MenuItem item : pager.ownMenuItems) {
            if (item.getItemId() == R.id.menu_item_share) item.getActionView().performClick();
        }
        send = shadowOf(a).getNextStartedActivity();
        // The expected subject comes from index shown, which the test set itself, and not from
        // mCurrent.
        assertEquals(pager.mItems.get(shown).getDescription(), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
