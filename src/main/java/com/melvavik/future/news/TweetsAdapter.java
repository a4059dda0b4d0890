/*
 * Shows tweets in a list: each row gets the author name, date, link-enabled text and avatar, and
 * tapping the row opens the tweet's status page on Twitter through an ACTION_VIEW intent. Rows are
 * inflated once and then reused through convertView. Drawing the last row calls the
 * IOnLastItemShown listener, which the owner uses to fetch the next page and hand it back through
 * addAll.
 */
package com.melvavik.future.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.demo.models.Tweet;
import com.melvavik.demo.modules.news.IOnLastItemShown;
import com.melvavik.demo.utils.HtmlUtils;
import com.melvavik.kcm.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TweetsAdapter extends ArrayAdapter<Tweet> {
    public final LayoutInflater twitsLayoutInflater;
    public final IOnLastItemShown mListener;

    /**
     * The passed list becomes the adapter's backing list, so the caller should change it only
     * through the adapter.
     */
    public TweetsAdapter(final Context context, final ArrayList<Tweet> twets, final IOnLastItemShown listener) {
        super(context, R.layout.news_tweets_list_panel, twets);
        twitsLayoutInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    /**
     * Adds one item at a time through add, which with ArrayAdapter's default setting refreshes the
     * list after each item.
     */
    public void addAll(final List<Tweet> twits) {
        for (final Tweet twit : twits) {
            add(twit);
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // call listener for last item in a list
        if(position == getCount() - 1) {
            // This fires on every draw of that row, for example after scrolling away and back, so
            // the listener must ignore repeats.
            mListener.onLastItemShown();
        }

        if (convertView == null) {
            // Inflated with no parent, so the layout's root layout params are not applied.
            convertView = twitsLayoutInflater.inflate(R.layout.news_tweets_list_panel, null);
        }

        final Tweet tweet = getItem(position);
        ((TextView) convertView.findViewById(R.id.news_tweets_list_panel_tweet_name)).setText(tweet.getName());
        ((TextView) convertView.findViewById(R.id.news_tweets_list_panel_date)).setText(tweet.getCreatedAt());
        ((TextView) convertView.findViewById(R.id.news_tweets_list_panel_text)).setText(HtmlUtils.clickify(getContext(), HtmlUtils.unescapeHtml(tweet.getText())));
        ((TextView) convertView.findViewById(R.id.news_tweets_list_panel_text)).setMovementMethod(new LinkMovementMethod());
        // Picasso replaces any earlier load aimed at the same recycled ImageView, so a reused row
        // does not end up with the previous tweet's avatar.
        Picasso.with(getContext()).load(tweet.getAvatar()).into((ImageView)convertView.findViewById(R.id.news_tweets_list_panel_photo));

        // Built anew on each call and captures this position's tweet, so a recycled row always
        // opens the tweet it now shows.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                                "http://twitter.com/" +
                                tweet.getName() + "/status/" +
                                tweet.getId())));
            }
        };

        convertView.setOnClickListener(listener);
        // The text view gets the listener too, since with LinkMovementMethod it takes its own
        // touches and a tap on plain text would not reach the row.
        convertView.findViewById(R.id.news_tweets_list_panel_text).setOnClickListener(listener);
        return convertView;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so they are not stable when items are inserted.
        return position;
    }
}
