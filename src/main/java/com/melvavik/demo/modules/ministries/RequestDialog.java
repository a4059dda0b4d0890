package com.melvavik.demo.modules.ministries;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.datasource.MinistriesDataSource;
import com.melvavik.demo.models.UserInfo;
import com.melvavik.demo.modules.auth.LoginActivity;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.dialogs.CustomAlertDialog;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contact-request form for a ministry section. The dialog handles the close, login and submit
 * clicks and the email/phone checkboxes itself. The details checkbox has its own listener.
 */
public class RequestDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

	public static final String MORE_INFO = "Request more Information";
	public static final String GET_INVOLVED = "Get Involved";
	public final String errorMessage = "";
	public final int mId;
	public final String mSection;
	public String mType;
	public ImageView closeButton;
	public TextView requestLabel;
	public CheckBox detailsCheckbox;
	public EditText nameField;
	public EditText phoneField;
	public EditText emailField;
	public CheckBox emailCheckBox;
	public CheckBox phoneCheckBox;
	public Button loginButton;
	public Button submitButton;
	public String contactBy = "email";
	public final Activity mContext;



	/**
	 * context must be an Activity, or the cast throws. type must be non-null: "more-info" shows
	 * the more-info label and every other value shows the get-involved label.
	 */
	public RequestDialog(Context context, String type, String section, int id)
	{
		super(context, R.style.Theme_Dialog_Translucent);
		// The window feature has to be requested before setContentView. The layout must be set
		// before the label lookup and init(), or findViewById returns null.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ministry_request_layout);
		mContext = (Activity) context;
		mId = id;
		mSection = section;
		mType = type;

		// set the correct label here
		if(mType.equals("more-info")) {
			TextView textView = (TextView) findViewById(R.id.request_label);
			textView.setText(MORE_INFO);
		} else {
			TextView textView = (TextView) findViewById(R.id.request_label);
			textView.setText(GET_INVOLVED);
		}

		init();

		// Login state is read once here. Call updateButtonState again after a login to refresh it.
		updateButtonState();
 	}




	/*
	 * Locks the form buttons and sends the request through the ministries data source; a sent
	 * request closes the form and shows the thanks dialog, a failure shows its message.
	 */
	private void MakeRequest() {
		// Both buttons are made unclickable, and a failed request makes them clickable again.
		submitButton.setClickable(false);
		loginButton.setClickable(false);

		new MinistriesDataSource().getMoreInfo(mId, mId, mType, contactBy, mSection, nameField.getText().toString(),
				emailField.getText().toString(), phoneField.getText().toString(),
				(OnSuccess<Object>) result -> mContext.runOnUiThread(() -> {
					dismiss();
					new GetInvolvedDialog(mContext).show();
				}),
				(OnFailure) message -> mContext.runOnUiThread(() -> {
						submitButton.setClickable(true);
						loginButton.setClickable(true);
						new CustomAlertDialog(mContext, mContext.getString(R.string.ministries_request_failed), message).show();
				}));
	}


	private void clearUserInfo() {
		nameField.setText("");
		emailField.setText("");
		phoneField.setText("");
	}


	/*
	 * Initialization routine
	 */
	private void init()
	{

		// set the references to the form controls
		closeButton = (ImageView) findViewById(R.id.close);
		requestLabel = (TextView) findViewById(R.id.request_label);
		detailsCheckbox = (CheckBox) findViewById(R.id.details_checkbox);
		nameField = (EditText) findViewById(R.id.name_edittext);
		phoneField = (EditText) findViewById(R.id.phone_edittext);
		emailField = (EditText) findViewById(R.id.email_edittext);
		emailCheckBox = (CheckBox) findViewById(R.id.email_checkbox);
		phoneCheckBox = (CheckBox) findViewById(R.id.phone_checkbox);
		loginButton = (Button) findViewById(R.id.login_button);
		submitButton = (Button) findViewById(R.id.submit_button);


		// set the listeners
		closeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		phoneCheckBox.setOnCheckedChangeListener(this);
		emailCheckBox.setOnCheckedChangeListener(this);

		detailsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking fills the fields from the account. Unchecking clears all three fields,
				// including any text typed by hand.
				if(isChecked) {
					// get the user information
					useUserInfo();
				} else{
					clearUserInfo();
				}
			}
		});
	}


	/*
	 * Use this to verify an email
	 */
	private boolean isValidEmail(String email) {
		String regExpn =
				"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(
				regExpn
		);
		Matcher matcher = pattern.matcher(inputStr);

		return matcher.matches();
	}

	/**
	 * Accepts ten digits grouped 3-3-4, with optional parentheses around the first group and a
	 * single space or hyphen between groups. "(555) 123-4567" and "5551234567" match, but a
	 * leading "+1" does not.
	 */
	private boolean isValidPhoneNumber(String phone) {
		String regExpn =
				"^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$";

		CharSequence inputStr = phone;

		Pattern pattern = Pattern.compile(
				regExpn
		);
		Matcher matcher = pattern.matcher(inputStr);

		return matcher.matches();
	}


	/*
	 * Given the checkbox has been clicked (checked) we must
	 * get the users information and populate the form
	 */
	private void useUserInfo() {
		// The progress dialog stays up until the lookup succeeds or fails, and both paths dismiss
		// it.
		final ProgressDialog dial = new ProgressDialog(mContext);
		dial.setIndeterminate(true);
		dial.setMessage(mContext.getString(R.string.loading));
		dial.show();

		// get the users information for the details
		AuthDataSource dataSource = new AuthDataSource();
		final OnSuccess<UserInfo> success = new OnSuccess<UserInfo>() {
			@Override
			public void onSuccess(final UserInfo info) {
				// Setting EditText text must happen on the UI thread, so success posts there. On
				// failure the fields are left unchanged.
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						nameField.setText(info.getName());
						emailField.setText(info.getEmail());
						phoneField.setText(info.getPhone());
						dial.dismiss();
					}
				});
			}
		};
		final OnFailure failure = new OnFailure() {
			@Override
			public void onFailure(String message) {
				dial.dismiss();
			}
		};
		dataSource.getUserInfo(success, failure);
	}


	/*
	 * This will handle the email/phone checkbox click
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean state) {

		// Unchecking does nothing, so both boxes can end up unchecked while contactBy keeps its
		// last value. Checking one clears both and then re-checks the clicked one, so at most one
		// stays checked.
		if(state)
		{
			// uncheck the other and set the method of contact
			emailCheckBox.setChecked(false);
			phoneCheckBox.setChecked(false);
			buttonView.setChecked(true);

			if(buttonView.getId() == R.id.email_checkbox){
				contactBy = "email";
			}
			else if(buttonView.getId() == R.id.phone_checkbox){
				contactBy = "phone";
			}
		}
	}



	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.close)
		{
			this.dismiss();
		}
		else if(v.getId() == R.id.login_button)
		{
			// show the login page
			Intent intent = new Intent(mContext, LoginActivity.class);
			// The extra is the string "true", not a boolean. The result is delivered to the host
			// Activity, not to this dialog.
			intent.putExtra("need_return", "true");
			mContext.startActivityForResult(intent, 0);
		}
		else if(v.getId() == R.id.submit_button)
		{
			// send the request

			// validate the name - must be something
			String name = nameField.getText().toString();
			// Checks run in order: the name first, then the checked contact method. Only the first
			// failing check shows an alert. With neither box checked, a non-empty name is enough
			// to send.
			if(name.equals("")) {
				// alert box for this name
				CustomAlertDialog dialog = new CustomAlertDialog(mContext, "The name is empty.", "Please supply your name.");
				dialog.show();
			}
			else
			{
				// validate the email
				String email = emailField.getText().toString();
				if(emailCheckBox.isChecked())
				{
					// email is mandatory

					if(email.equals("")) {
						// alert
						CustomAlertDialog dialog = new CustomAlertDialog(mContext, "The email is empty.", "You have selected email as preferred way to contact. Please supply your email...");
						dialog.show();
					}
					else if(isValidEmail(email) == false) {
						// alert
						CustomAlertDialog dialog = new CustomAlertDialog(mContext, "The email is incorrect.", "Please check the information for accuracy and re-submit.");
						dialog.show();
					}
					else {

						// test for . and @
						if(email.contains("@"))
						{
							if(email.endsWith("@") == false && email.endsWith(".") == false) {
								MakeRequest();
							}
							else
							{
								// alert
								CustomAlertDialog dialog = new CustomAlertDialog(mContext, "The email is incorrect.", "Please check the information for accuracy and re-submit.");
								dialog.show();
							}
						}
						else
						{
							// alert
							CustomAlertDialog dialog = new CustomAlertDialog(mContext, "The email is incorrect.", "Please check the information for accuracy and re-submit.");
							dialog.show();
						}
					}
				}
				else if (phoneCheckBox.isChecked()){
					// you must supply
					String phone = phoneField.getText().toString();
					// The phone text is only checked for emptiness, and any non-empty text
					// proceeds.
					if(phone.equals("")) {
						CustomAlertDialog dialog = new CustomAlertDialog(mContext, "The phone number is empty.", "You have selected phone as preferred way to contact. Please supply your phone...");
						dialog.show();
					}
					else
					{
						MakeRequest();
					}
				}
				else
				{
					// null email, or phone
					MakeRequest();
				}
			}
		}
	}


	/*
	 * Set the request label.  this will replace other labeling
	 */
	public void setRequestLabel(String label) {
		requestLabel.setText(label);
		// mType is set only on an exact match with one of the two label constants. Any other
		// wording or case gives an empty type.
		if(label.equals(GET_INVOLVED)) {
			mType = "get-involved";
		}
		else if(label.equals(MORE_INFO))
		{
			mType = "more-info";
		}
		else
		{
			mType = "";
		}
	}

	/**
	 * The form gets the focus back when LoginActivity closes, so a login made there shows at once.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) updateButtonState();
	}

	/*
	 * Set the state of the login button and the details checkbox
	 * depending on whether the user is logged in
	 */
	public void updateButtonState()
	{
		if( AuthUtils.isLoggedIn(mContext))
		{
			loginButton.setEnabled(false);
			// "#99FFFFFF" is white with alpha 0x99 (153 of 255, about 60% opaque).
			loginButton.setTextColor(Color.parseColor("#99FFFFFF"));
			detailsCheckbox.setEnabled(true);
		}
		else
		{
			loginButton.setEnabled(true);
			loginButton.setTextColor(Color.BLACK);
			detailsCheckbox.setEnabled(false);

		}
	}
}
