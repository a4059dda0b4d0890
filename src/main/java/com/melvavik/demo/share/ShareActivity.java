package com.melvavik.demo.share;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.utils.TwitterUtils;

/**
 * Class ShareActivity for editing a message to share on Twitter or Facebook
 * 
 *
 */
public class ShareActivity extends Activity {
	
	/*
	 * follow parameters being hold in SharedPref
	 */
	public SharedPreferences twitterPrefs;
	
	/*
	 * follow GUI-elements
	 */
	public ImageButton close;
	public ImageButton logout;
	public ImageButton shareIcon;
	public TextView nameField;
	public TextView symbolsLeft;
	public TextView symbolsLeftLabel;
	public EditText shareText;
	
	public String community;
	
	/*
	 * follow params
	 */
	public boolean isPosted = false;
	
	/*
	 * let's check does text contain link
	 */
	private boolean hasLink(String text) {
		// Any of these substrings anywhere in the text counts as a link, with or without a scheme,
		// e.g. "example.com".
		return text.contains("http://") || text.contains("https://") || text.contains(".ru") || text.contains(".com") || text.contains(".net") || text.contains(".org");
	}
	
	/*
	 * define max text length
	 */
	private int maxLength(String text) {
		// A link costs 20 characters of the limit: 120 instead of 140.
		if(hasLink(text)) {
			return 120;
		} else {
			return 140;
		}
	}
	
	/*
	 * This method is call early in the activity lifecycle, and is where you 
	 * should do all of your normal static set up: create views,
	 * bind data to lists, and so on. This method is passed a Bundle 
	 * object containing the activity's previous state, if that state was captured.
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        
        // get shared preferences
        twitterPrefs = getSharedPreferences("TwitterPreferences", Activity.MODE_PRIVATE);
        
        // The intent must carry a "community" extra; only "twitter" and "facebook" get their own
        // setup below.
        community = getIntent().getExtras().getString("community");
        /*
         * init GUI-elements 
         */
        logout = (ImageButton) findViewById(R.id.logout); 
        nameField = (TextView) findViewById(R.id.name);
        symbolsLeft = (TextView) findViewById(R.id.symbols_left);
        symbolsLeftLabel = (TextView) findViewById(R.id.symbols_left_label);
        shareIcon = (ImageButton) findViewById(R.id.ico_button);
        close = (ImageButton)findViewById(R.id.btnClose);
        
        close.setOnClickListener(new View.OnClickListener() {
            
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        shareText = (EditText) findViewById(R.id.text_field);
        String message = getIntent().getExtras().getString("message");
        
        if(community.equals("twitter")) {
	        // The incoming Twitter message is cut to its limit and the counter starts from what is
	        // left. For example, a 150-character message with a link is cut to 120 and the counter
	        // shows 0.
	        int max = maxLength(message);
	        if (message.length() > max)
	        	message = message.substring(0, max);
        	symbolsLeft.setText(""+((max - message.length())));
        	
        } else {
        	
           // Any other community has a fixed 500-character cap and no counter, since its counter
           // views are hidden further down.
           InputFilter[] FilterArray = new InputFilter[1];
           FilterArray[0] = new InputFilter.LengthFilter(500);
           shareText.setFilters(FilterArray);
        	
        }
        
        shareText.setText(message);
        shareText.setHorizontallyScrolling(false);
        shareText.setLines(6);
        
        shareText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
		        if(community.equals("twitter")) {
		        	// The cap is rebuilt after every edit because adding or removing a link moves
		        	// it between 140 and 120. LengthFilter only limits new input, so text already
		        	// longer than a lowered cap stays, and the counter goes negative. For example,
		        	// 130 characters with a link show -10.
		        	InputFilter[] FilterArray = new InputFilter[1];
		        	FilterArray[0] = new InputFilter.LengthFilter(maxLength(s.toString()));
		        	shareText.setFilters(FilterArray);
		        }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
		        // Remaining characters are the limit for the current text minus its length.
		        symbolsLeft.setText(""+((maxLength(shareText.getText().toString()) - shareText.length())));
			}
        });
        
        shareText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        
        shareText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Log.i("ShareActivity", "onEditorAction");
				// Any editor action sets this flag, so the next key event in onKey passes straight
				// through once and clears it.
				isPosted = true;
				if(actionId == EditorInfo.IME_ACTION_SEND) {
					// no posting action is taken here
					community.equals("facebook");
				}
				// Returning false leaves the default editor handling in place.
				return false;
			}
		});
        
        if(community.equals("facebook")) {
        	shareIcon.setBackgroundResource(R.drawable.share_facebook);
        	symbolsLeft.setVisibility(View.GONE);
        	symbolsLeftLabel.setVisibility(View.GONE);
        } else if(community.equals("twitter")) {
        	shareIcon.setBackgroundResource(R.drawable.share_twitter);
        	// The greeting uses the stored Twitter token and secret, with an empty string for each
        	// one not yet saved.
        	nameField.setText("Hello, " + TwitterUtils.getName(
					this, 
					twitterPrefs.getString("twitter_token", ""), 
					twitterPrefs.getString("twitter_token_secret", "")));
        }
        
        InputMethodManager imm = (InputMethodManager)getSystemService(
        	      INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which onPause does.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        shareText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.i("ShareActivity", "onKey in setOnKeyListener");
				if(isPosted) {
					isPosted=false;
					return false;
				}
				
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
					// no posting action is taken here
					community.equals("facebook");
				}
				
				// Key events are never consumed here, so typing and deleting behave normally.
				return false;
			}
		});
    	
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(shareText.getWindowToken(), 0);
    }

	/*
	 * This method is called after onCreate(Bundle) when the activity's window 
	 * has been attached to the WindowManager and is now visible on the screen, 
	 * though not necessarily ready for interaction (for example, 
	 * it may not have gotten focus yet).
	 * This method is followed by onResume() when the activity's interaction 
	 * with the user has begun.
	 * (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();

	}
	
	/*  
	 * This method is called when your Activity 
	 * is no longer visible to the user. 
	 * (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
