/*
 * Shows one ministry's detail card. The item comes from the fragment arguments, and bind() fills
 * the views in order: optional-button visibility, then the header image or a hidden banner, then
 * the body as styled text. Last, the body is rewritten with tap-to-call links and loaded as HTML
 * into a WebView. Links tapped in the WebView open external apps through a chooser and .m4v
 * resources open the video player, while the share buttons send the text view's content through
 * the share center.
 */
package com.melvavik.demo.modules.ministries;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvavik.core.models.ministries.MinistryItem;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.player.VideoActivity;
import com.squareup.picasso.Picasso;

public class MinistryCardFragment extends BaseModuleFragment {
	@BindView(R.id.bannerMinistriesLayout) public View mMinistriesBanner;
	@BindView(R.id.ministrieInvolvedLayout) public View mMinistriesInvolved;
	@BindView(R.id.ministryOpenImage) public ImageView mLogo;
	@BindView(R.id.ministriesOpenText) public WebView mBody;
	@BindView(R.id.HtmlToText) public TextView mHtmlToText;
	@BindView(R.id.share_plate) public View mShare;

    /**
     * Argument key for the parcelable item; onViewCreated reads the same literal directly.
     */
    public static String ARG_ITEM = "ministry";

    public WebSettings mWebSettings;
	public MinistryItem mBinded;

	public static Fragment newInstance(MinistryItem ministryItem, Bundle args) {
		Fragment fragment = new MinistryCardFragment();
		// The item is written into the caller's bundle, which then becomes this fragment's
		// arguments.
		args.putParcelable(MinistryCardFragment.ARG_ITEM, ministryItem);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getArguments().getString("section");

		// Requires arguments built by newInstance; without an item, bind fails at the first
		// getter.
		bind((MinistryItem) getArguments().getParcelable("ministry"));
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ministry_details;
	}

	private void bind(MinistryItem ministryItem) {
		checkAdditionalButtonsEnabled();
		mBinded = ministryItem;

		String imageUrl = mBinded.getImage();

		// The string "null" counts as no image; the banner is then hidden even if
		// checkAdditionalButtonsEnabled just showed it, since this step runs after it.
		if (!TextUtils.isEmpty(imageUrl)&& !imageUrl.equals("null")) {
			Picasso.with(getContext()).load(imageUrl).into(mLogo);
		} else {
			mMinistriesBanner.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mBinded.getBody())&& !mBinded.getBody().equals("null")) {
			String textBody = mBinded.getBody();
			// Each closing </li> gets a line break after it, so list items stay on separate lines
			// in the TextView.
			textBody = textBody.replace("</li>","</li><br>");

			mHtmlToText.setText(Html.fromHtml(textBody),TextView.BufferType.SPANNABLE);
		}

		mWebSettings = mBody.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setAllowFileAccess(true);
		mBody.setBackgroundColor(Color.TRANSPARENT);
		// A non-null body is rewritten whether or not it was shown above.
		String text = mBinded.getBody();
		if (text != null) {
		text= text.replace("11.818181991577148px","11px");
		// wrap phone numbers in tel: links, unless the body already has them
		if (!text.contains("href=\"tel:")) {
			// Example: 800-555-0199 is wrapped in an anchor whose href is tel:800-555-0199; the
			// pattern matches ten digits with an optional dash or dot after the third and sixth
			// digits.
			text = text.replaceAll("[0-9][0-9][0-9][-\\.]?[0-9][0-9][0-9][-\\.]?[0-9][0-9][0-9][0-9]","<a href=\"tel:$0\">$0</a>");
		}

		// The rewritten body is stored on the item and loaded into the WebView, while the TextView
		// keeps the earlier version that the share methods read.
		mBinded.setBody(text);
		}

		if (!TextUtils.isEmpty(mBinded.getBody())&& !mBinded.getBody().equals("null")) {
			mBody.loadDataWithBaseURL(null, mBinded.getBody(),"text/html", "UTF-8", null);
		}

		mBody.setWebViewClient(new WebViewClient() {

			@Override
			public void onLoadResource(WebView view, String url) {
				// Any loaded resource ending in .m4v opens VideoActivity instead of loading inside
				// the page.
				if (url.endsWith(".m4v")) {
					showVideo(url);
				} else {
					super.onLoadResource(view, url);
				}

				Log.i(">>>URL<<<", url);
			}


			@Override
			public void onPageFinished (WebView view, String url){
				super.onPageFinished(view,url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// launchUrl's result is returned, so when no app resolves the intent the WebView
				// loads the URL itself.
				if (url.startsWith("tel:")) {
					return launchUrl(Intent.ACTION_DIAL, url);
				} else if (url.startsWith("mailto:")) {
					return launchUrl(Intent.ACTION_VIEW, url);
				} else if (url.startsWith("geo:")) {
					return launchUrl(Intent.ACTION_VIEW, url);
				} else if (!url.endsWith(".m4v")) {
					return launchUrl(Intent.ACTION_VIEW, url);
				}

				showVideo(url);
				return true;
			}
		});
	}

	private boolean launchUrl(String action, String url) {
		Intent intent = new Intent(action, Uri.parse(url));
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// The chooser is started only when some activity resolves the intent.
		if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
			startActivity(Intent.createChooser(intent, ""));
			return true;
		}
		return false;
	}

	private void checkAdditionalButtonsEnabled(){

		if (getResources().getBoolean(R.bool.request_more_info_enabled)){
			mMinistriesInvolved.setVisibility(View.VISIBLE);
		}

		if (getResources().getBoolean(R.bool.request_more_info_enabled)){
			mMinistriesBanner.setVisibility(View.VISIBLE);
		}
	}



	private void showVideo(String url) {
		startActivity(VideoActivity.intent(getContext(), -1, -1, url, 0L));
	}

	@OnClick(R.id.shareTwitter)
	public void shareTwitter() {
		// The text view holds text that was already rendered, and it is parsed as HTML once more
		// before being shared as plain text.
		String socialMessage = Html.fromHtml(mHtmlToText.getText().toString()).toString();
		getShareCenter().share(2, socialMessage);
	}

	@OnClick(R.id.shareFacebook)
	public void shareFacebook() {
		String socialMessage =  Html.fromHtml(mHtmlToText.getText().toString()).toString();
		getShareCenter().share(1, socialMessage);
	}

	@OnClick(R.id.shareEmail)
	public void shareEmail() {
		SpannableStringBuilder emailMessage = new SpannableStringBuilder();
		// The navigation title comes first and the body text follows it directly, with no
		// separator; the title is also passed as its own argument.
		emailMessage.append(getNavigationBar().getTitle());
		emailMessage.append(mHtmlToText.getText());

		getShareCenter().share(3, getNavigationBar().getTitle(), emailMessage.toString());
	}

	@OnClick(R.id.shareKey)
	public void shareKey() {
		mShare.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.shareSms)
	public void shareSms() {
		String socialMessage =  Html.fromHtml(mHtmlToText.getText().toString()).toString();
		getShareCenter().share(4, getNavigationBar().getTitle(), socialMessage);
	}


	@OnClick(R.id.share)
	public void share() {
		mShare.setVisibility(View.GONE);
	}

	@OnClick(R.id.ministries_request)
	public void request() {

	}

	@OnClick(R.id.ministries_involved)
	public void involved() {

	}

}
