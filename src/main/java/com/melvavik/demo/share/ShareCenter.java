/*
 * Shares text through Facebook, Twitter, email, SMS or a generic send intent. The constructor
 * reads the church name, app URL, store link and the titles of the EVENTS and SERMONS menu items
 * from the SettingsManger singleton. Entry points fill a sharing template through the filter
 * methods and pass the result to shareInternal, which picks a sender by channel code. The optional
 * field item, set by the two-argument constructor, supplies the template and decides which name
 * placeholder is replaced. Sharing that depends on the template does nothing without it.
 */
package com.melvavik.demo.share;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.utils.NotImplementedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import su.calvarel.player.IContentRecord;

/**
 * Fills configured share templates and sends the result by Facebook dialog, web tweet composer,
 * email chooser, SMS app or phone call. Channel codes are 1 Facebook, 2 Twitter, 3 email and
 * 4 SMS, as dispatched in shareInternal.
 */
public class ShareCenter {

	/**
	 * This is created only when the constructor receives an Activity, and stays null otherwise.
	 */
	public ShareDialog shareDialog;
	
	public final Context mContext;
	public String mChurchName;
	public String mAppUrl;
	public String mStoreLink;
	
	/**
	 * Only the two-argument constructor sets this. When it is null, share(int, CharSequence,
	 * String) only logs, and filter(String) returns its text unchanged.
	 */
	public Item item;
	
	/**
	 * Both maps are keyed by menu item id and filled once in the constructor. They supply
	 * %events_name% and %sermons_name% for the current item.
	 */
	public SparseArray<String> mEventsNames = new SparseArray<>();
	public SparseArray<String> mSermonsNames = new SparseArray<>();

	public static final String TAG = "ShareCenter";
	
	public ShareCenter(Context context) {
		mContext = context;

        // mContext must be assigned before this call, because preloadShares reads the package
        // manager from it.
        preloadShares();
		
		if (context instanceof Activity) 
			shareDialog = new ShareDialog((Activity) context);
		else
			Log.e(TAG, "invalid context type for share center");
		
		SettingsManger settingsManger = SettingsManger.getInstance();
		GeneralSettings gSettings = settingsManger.getGeneralSettings();

        settingsManger.getGeneralSettings().getSettings();
		mChurchName = SettingsManger.getInstance().getGeneralSettings().getSettings().getChurchName();
		mAppUrl = gSettings.getAppUrl();
		mStoreLink = gSettings.getStoreLink();
		
		// Only menu items of type EVENTS or SERMONS are recorded. A duplicate id keeps the title
		// of the last such item.
		List<Item> items = gSettings.getMenu().getItems();
		for (Item item : items) {
			if (item.getItemType() == ItemType.EVENTS)
				mEventsNames.put(item.getId(), item.getTitle());
			else if (item.getItemType() == ItemType.SERMONS)
				mSermonsNames.put(item.getId(), item.getTitle());
		}
		
	}
	
	public ShareCenter(Context context, Item menu) {
		this(context);
		this.item = menu;
	}

	public void facebook(String message) {
		// This goes through share(int, CharSequence, String) with the message as %title% and the
		// store link as %url%, so it needs item to be set.
		share(1, message, mStoreLink);
	}

	public void twitter(String message) {
		share(2, message, mStoreLink);
	}

	public void sms(String message) {
		share(4, message, mStoreLink);
	}

	public void email(String title, String body) {
		// The empty destination means no recipient address is added. The body gets only the events
		// or sermons name replacement.
		shareToEmail("", title, filter(body));
	}
	
	/**
	 * Returns "1" once the call intent is started. Returns "0" when CALL_PHONE is not granted,
	 * checked against mContext, or when no activity handles the call (a toast is shown then).
	 */
	public String call(Context context, String number) {
		String url = "tel:" + number;
		try {
		    Intent callIntent = new Intent(Intent.ACTION_CALL);
		    callIntent.setData(Uri.parse(url));         
		    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (ContextCompat.checkSelfPermission(mContext,
					Manifest.permission.CALL_PHONE)
					!= PackageManager.PERMISSION_GRANTED) {
				return "0";
			}
		    context.startActivity(callIntent);
		    return "1";
		} catch (ActivityNotFoundException activityException) {
		    Toast.makeText(context, "Your device does not support calls", Toast.LENGTH_SHORT).show();
		    return "0";
		}
	}

	public void other() {
		throw new NotImplementedException("");
	}
	
	public void share(IContentRecord content, Item menu) {
	}
	
	public void share(int channel, boolean shortText, String text) {
		// The text gets only the filter(String) pass, so template placeholders such as
		// %church_name% stay as written. The empty title makes the Facebook, Twitter and SMS
		// messages begin with a newline.
		shareInternal(channel, null, filter(text), "", getAppUrl());
	}

	public void shareToTwitter(String text, String url) {
		// the web tweet composer, filled with the text and the link
		Uri.Builder tweet = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
				.appendQueryParameter("text", text);
		// appendQueryParameter encodes the text. The url parameter is left out when url is null or
		// empty.
		if (!TextUtils.isEmpty(url)) tweet.appendQueryParameter("url", url);
		Intent share = new Intent(Intent.ACTION_VIEW, tweet.build());
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(share);
	}

	public void shareToFacebook(String text, String url) {
		// When the dialog cannot show link content, the method returns without sharing or notice.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
            
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            
			builder
				.setContentTitle(text);
				
			if (!TextUtils.isEmpty(url)) builder.setContentUrl(Uri.parse(url));
 			
            ShareLinkContent linkContent = builder.build();
            shareDialog.show(linkContent);
            
        }
			
	}

	public void shareToEmail(String destination, CharSequence title, String text) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The HTML body goes in EXTRA_HTML_TEXT and a plain version goes in EXTRA_TEXT. A chooser
		// is built for each send.
		share.setType("text/html");
		if (!TextUtils.isEmpty(destination))
			share.putExtra(Intent.EXTRA_EMAIL, new String[] { destination });
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		// in the plain text, link targets are inserted after their link texts
		share.putExtra(Intent.EXTRA_TEXT, plainText(text));
		share.putExtra(Intent.EXTRA_HTML_TEXT, text);
		mContext.startActivity(Intent.createChooser(share, "Send email with...")); // method using static title.
	}

	public void shareBySMS(String messageBody) {
		try {
			String defaultPackage;
			// From KitKat on, the intent is pinned to the default SMS app when one is reported.
			// With a null package, any ACTION_SEND text handler can take it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Use the Telephony APIs if they are available
				defaultPackage = Telephony.Sms.getDefaultSmsPackage(mContext);
			} else {
				// On earlier versions of Android, we use an intent filter
				defaultPackage = null;
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			share.putExtra(Intent.EXTRA_TEXT, messageBody);
			if (defaultPackage != null) {
				share.setPackage(defaultPackage);
			}
			mContext.startActivity(share);
		} catch (ActivityNotFoundException activityException) {
			Toast.makeText(mContext, "Your device does not support sending SMS", Toast.LENGTH_SHORT).show();
		}
	}

	public void preloadShares() {

		// Activities that answer ACTION_SENDTO with no data are only logged. Nothing is stored for
		// later use.
		PackageManager pm = mContext.getPackageManager();
		Intent sendTo = new Intent(Intent.ACTION_SENDTO, null);
		List<ResolveInfo> infos = pm.queryIntentActivities(sendTo, 0);
		for (ResolveInfo info : infos) {
			Log.d(TAG, "supported send to:" + info.loadLabel(pm));
		}

	}

	
	public void share(ContentDescription content, Item menu) {
		// This intent has no FLAG_ACTIVITY_NEW_TASK, unlike the other senders, so it relies on
		// mContext being an Activity.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		
		String text = "<sharing text not configured>";

		if (menu != null && menu.getItemSetting() != null) {
			// The content details fill %title% and the app URL fills %url%. The last
			// filter(String) pass looks at the field item, not at menu.
			text = filter(content == null ? "" : content.details, menu.getItemSetting().getSharingText(), mAppUrl);
		} 
		
		intent.putExtra(Intent.EXTRA_TEXT, text);
		
		// The subject is added only when the details are non-empty.
		if (content != null && !TextUtils.isEmpty(content.details)) 
			intent.putExtra(Intent.EXTRA_SUBJECT, content.details);
			
		intent.setType("text/plain");
		mContext.startActivity(intent);		
	}
	
    public void share(int channel, CharSequence title) {
        share(channel, title, getAppUrl());
    }

    private String getAppUrl() {
	    return mAppUrl;
    }
    
	public void share(int channel, CharSequence title, String url) {
		if (item != null) { 
			String msg = item.getItemSetting().getSharingText();
			String text = filter(title, msg, url);
			// The destination template is empty, so it filters to "" and the email sender adds no
			// recipient. The title passed on is also empty.
			shareInternal(channel, filter(title, "", url), text, "", url);
		} else {
			Log.e(TAG, "context:" + mContext + " created without menuPos");
		}
	}
	
	/**
	 * Only the placeholder for the current item's type is replaced. For example, an EVENTS item
	 * with title "Events" turns "See %events_name%" into "See Events".
	 */
	public String filter(String text) {
		if (item != null) {
			if (item.getItemType() == ItemType.EVENTS) {
				return text.replace("%events_name%", mEventsNames.get(item.getId()));
			}
			else if (item.getItemType() == ItemType.SERMONS) {
				text = text.replace("%sermons_name%", mSermonsNames.get(item.getId()));
			}
		}
		return text;
	}

	private String filter(CharSequence title, String text, String url) {
		
		// Curly double quotes become straight ones before the placeholders are replaced. A null
		// title becomes "null" through String.valueOf.
		text = text
				.replaceAll("\\u201c", "\"") 
				.replaceAll("\\u201d", "\"") 
				.replace("%church_name%", mChurchName)
				.replace("%title%", String.valueOf(title)) 
				.replace("%link%", TextUtils.isEmpty(mStoreLink) ? "" : mStoreLink)
				.replace("%url%", TextUtils.isEmpty(url) ? "" : url);
		
		return filter(text);
	}
	
    private String plainText(String s) {
        @SuppressWarnings("deprecation") Spanned spanned = Html.fromHtml(s);
        // The builder starts from the parsed text without tags, so the span positions index into
        // it directly.
        StringBuilder sb = new StringBuilder(spanned);
        int end;
        final String SEPARATOR = " ";
        URLSpan urls[] = spanned.getSpans(0, spanned.length(), URLSpan.class);
        List<InsertText> inserts = new ArrayList<>();
        if (urls != null && urls.length > 0) {
            for (URLSpan c : urls) {
                end = spanned.getSpanEnd(c);
                inserts.add(new InsertText(end, ": " + c.getURL() + SEPARATOR));
            }
            if (inserts.size() > 0) {
                // insert from the end so earlier positions stay valid
                Collections.reverse(inserts);
                for (InsertText i : inserts) {
                    sb.insert(i.pos, i.text);
                }
            }
        }
        return sb.toString();
    }

    /**
     * A pending insertion for plainText: the string text goes in at character offset pos.
     */
    public class InsertText {
        public int pos;
        public String text;

        public InsertText(int pos, String text) {
            this.pos = pos;
            this.text = text;
        }
    }
    
    /**
     * Email receives the HTML text as it is. The other channels get the title, a newline and the
     * plain version. A channel code outside 1 to 4 does nothing.
     */
    private void shareInternal(int channel, String destination, String text,
			CharSequence title, String url) {
		switch (channel) {
			case 3: // email
				shareToEmail(destination, title, text);
				break;
			case 2: // twitter
				// The link goes to the tweet composer as its own url parameter rather than inside
				// the text.
				shareToTwitter(title + "\n" + plainText(text), url);
				break;
			case 1: // facebook
				shareToFacebook(title + "\n" + plainText(text), url);
				break;
			case 4: // SMS
				shareBySMS(title + "\n" + plainText(text));
				break;
		}
	}
    
}
