/*
 * Drives a multi-step registration form and an alternate login form inside one container view, and
 * fetches the step definitions from the ACCOUNT data source at construction. Field edits arrive
 * through onFieldChanged and are collected in mValues in register mode, or in mUsername and
 * mPassword in login mode. onNext either logs in, has the server validate the current step and
 * advances mStepNumber, or after step 2 submits everything through onFormFilled. A successful
 * registration logs in with the entered credentials, then fetches and saves the profile. Callbacks
 * return to the UI thread through mFields.post, and several hooks are empty so a subclass such as
 * the one in RegisterFragment can override them.
 */
package com.melvavik.future.account;

import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.auth.ErrorRecord;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldJsonDef;
import com.melvavik.core.models.auth.FieldsValidationResult;
import com.melvavik.core.models.auth.LoginResponse;
import com.melvavik.core.models.auth.RegisterResult;
import com.melvavik.core.models.auth.RegistrationFields;
import com.melvavik.core.models.auth.RegistrationStep;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.account.AuthDataSource2;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.kcm.R;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterFormPresenter implements OnFieldChangeListener {

	public static final String TAG = "Register[F,P]";
	/**
	 * Current registration step, from 1 to 3; onNext moves it forward after a valid step, and a
	 * failed registration can move it back.
	 */
	public int mStepNumber = 1;
	/**
	 * True while the registration steps are shown and false while the login form is; onLogin flips
	 * it, and onFieldChanged and onNext branch on it.
	 */
	public boolean mRegisterMode = true;
	public ModuleTheme mTheme;

	@BindView(R.id.fields_container)
	public ViewGroup mFields;

	@BindView(R.id.skip)
	@Nullable
	public Button mSkip;

	@BindView(R.id.signin)
	@Nullable
	public Button mSignIn;


	/**
	 * Latest Field per name from the registration forms; a later change to a name replaces the
	 * earlier entry, and keys starting with ':' are skipped when submitting.
	 */
	public Map<String, Field> mValues = new HashMap<>();
	/**
	 * Form currently in the container, set only by onFormReady; server error messages are attached
	 * to it by field name.
	 */
	public Form mForm;
	/**
	 * Built on the first switch to login mode and reused after that.
	 */
	public Form mLoginForm;
	public String mUsername;
	public String mPassword;
	/**
	 * Names and values of the shown step's fields; showFields resets it and onNext sends it to
	 * validate.
	 */
	public Map<String, Object> mCurrentStepFields = new HashMap<>();
	public boolean mLockUI = false;
	/**
	 * Null until the constructor's fields request delivers, and onFieldsReady draws nothing while
	 * it is null.
	 */
	public RegistrationFields mSteps;

	public RegisterFormPresenter(ModuleTheme theme, View v) {
		ButterKnife.bind(this, v);

		mTheme = theme;


		((AuthDataSource2) MidrangeApp.from(v.getContext()).getDataSource(ItemType.ACCOUNT, false))
				.fields(new BaseHandler<RegistrationFields>() {
			@Override
			public void accept(@io.reactivex.annotations.NonNull RegistrationFields registrationFields) {
				// Only stores the steps; nothing is drawn until onFieldsReady is called.
				mSteps = registrationFields;
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onError(@io.reactivex.annotations.NonNull Throwable e) {
				// Posted to the view's message queue so the error is shown on the UI thread.
				mFields.post(() -> RegisterFormPresenter.this.onError(e));
			}
		});

	}

	private AuthDataSource2 datasource() {
		// Looks the data source up again on every call through the container's context, so mFields
		// must already be bound.
		return (AuthDataSource2) MidrangeApp.from(mFields.getContext()).getDataSource(ItemType.ACCOUNT, false);
	}

	private void lockUI() {
		mLockUI = true;
	}

	// searches the step's fields and, recursively, its groups
	private boolean stepContains(RegistrationStep step, String name) {

		// Names must match exactly; null or empty lists are passed over, so a step with neither
		// fields nor groups returns false.
		if (step.fields != null && step.fields.size() > 0)
			for (FieldJsonDef field : step.fields)
				if (field.name.equals(name))
					return true;

		if (step.groups != null && step.groups.size() > 0)
			for (RegistrationStep group : step.groups)
				if (stepContains(group, name))
					return true;

		return false;
	}

	private boolean uiLocked() {
		return mLockUI;
	}

	private void unlockUI() {
		mLockUI = false;
	}

	/**
	 * Sends whatever credentials onFieldChanged in login mode or doLoginWithRegistrationInfo set
	 * last; on success it marks the app logged in and goes on to fetch the profile.
	 */
	public void doLogin() {
		datasource().login(mUsername, mPassword, new BaseHandler<LoginResponse>() {
			@Override
			public void accept(@io.reactivex.annotations.NonNull LoginResponse loginResponse) {
				mFields.post(() -> {
					AuthUtils.login();
					updateProfileInfoAndLogIn();
				});
			}

			@Override
			public void onError(@io.reactivex.annotations.NonNull Throwable e) {
				mFields.post(() -> {
					RegisterFormPresenter.this.onError(e);
					unlockUI();
				});
			}

			@Override
			public void onComplete() {
			}
		});
	}

	public void doLoginWithRegistrationInfo(String msg) {

		Log.d(TAG, "LOGIN WITH:" + mValues);
		// If the forms produced no field with either name, get returns null and the dereference
		// throws NullPointerException.
		mPassword = mValues.get("data[plainPassword]").getDefault().toString();
		mUsername = mValues.get("data[email]").getDefault().toString();

		// onFormFilled passes an empty msg, and RegisterFragment's subclass then shows a greeting
		// with getUsername, which is the email just read.
		showMessage(msg);

		RegisterFormPresenter.this.doLogin();
	}


	public void doRegister() {
		onFormFilled();
	}


	public int getStepNumber() {
		return mStepNumber;
	}

	public String getUsername() {
		return mUsername;
	}

	/**
	 * Builds "<unrecognized_server_response text>: <message>" and shows it as a long toast.
	 */
	public void onError(String message) {
		Toast.makeText(mFields.getContext(),
				String.format("%s: %s", mFields.getResources().getString(R.string.unrecognized_server_response), message),
				Toast.LENGTH_LONG).show();
	}

	public void onError(Throwable e) {
		// String.valueOf yields the throwable's toString, usually its class name followed by its
		// message.
		onError(String.valueOf(e));
	}

	@Override
	public void onFieldChanged(Field value) {
		if (mRegisterMode)
			mValues.put(value.getName(), value);
		else {
			// In login mode only the two ':'-prefixed login fields are read, and they are
			// converted to text.
			if (":username".equals(value.getName()))
				mUsername = value.getDefault().toString();
			else if (":password".equals(value.getName()))
				mPassword = value.getDefault().toString();
		}
	}

	@Override
	public void onKeyboardRequired() {
	}

	@Override
	public void onKeyboardNotRequired() {
	}

	/**
	 * Unlocks first. A step number outside 1..3, or steps that failed to load, redraw nothing.
	 */
	public void onFieldsReady() {
		unlockUI();
		if (mSteps == null)
			return;
		if (mStepNumber == 1)
			showFields( mSteps.step1 );
		else if (mStepNumber == 2)
			showFields( mSteps.step2);
		else if (mStepNumber == 3)
			showFields( mSteps.step3 );
	}

	public void onFormFilled() {
		lockUI();

		Log.d(TAG, "form filled!");

		// String.valueOf flattens each field to text, so a null default is sent as the string
		// "null".
		Map<String, String> values = new HashMap<String, String>();

		for (String key : mValues.keySet()) {
			// ':'-prefixed names belong to the login form and are never submitted.
			if (key.startsWith(":")) {
				Log.e(TAG, "invalid field!");
				continue;
			}
			values.put(key, String.valueOf(mValues.get(key).getDefault()));
		}

		datasource().register(values, new BaseHandler<RegisterResult>() {
			@Override
			public void accept(@io.reactivex.annotations.NonNull RegisterResult result) {
				if (result.isSuccess()) {
					// On success the step handling is skipped, and the app logs in straight away
					// with the entered credentials.
					doLoginWithRegistrationInfo("");
				}
				else if (result.getErrors().size() > 0) {
					// Starts at the last step and drops to the earliest step that holds an error
					// field. For example, errors on one step-2 field and one step-1 field give 1,
					// so a user on step 3 is sent back to step 1.
					int minimalStep = 3;

					for (ErrorRecord error : result.getErrors()) {
						mForm.setError(error.name, error.error);

						if (stepContains(mSteps.step1, error.name))
							minimalStep = 1;
						else if (stepContains(mSteps.step2, error.name) && minimalStep > 2)
							minimalStep = 2;
						else if (stepContains(mSteps.step3, error.name) && minimalStep > 3)
							minimalStep = 3;
					}

					// Only moves backwards; if the earliest error is on the step already shown,
					// the form is not redrawn.
					if (mStepNumber > minimalStep) {
						mStepNumber = minimalStep;
						onFieldsReady();
					}
				}
			}

			@Override
			public void onError(@io.reactivex.annotations.NonNull Throwable e) {
				mFields.post(() -> {
					RegisterFormPresenter.this.onError(e);
					unlockUI();
				});
			}

			@Override
			public void onComplete() {
				unlockUI();
			}
		});

	}

	public void onNext() {
		if (!mRegisterMode) {
			doLogin();
			return;
		}

		// Steps 1 and 2 are validated one at a time; from step 3 on, the whole form is submitted
		// instead.
		if (mStepNumber > 2)
			onFormFilled();

		else {
			lockUI();

			// Refreshes only the names the current step declared, so values from other steps are
			// not sent with this step's validation.
			for (String key : mCurrentStepFields.keySet()) {
				if (mValues.containsKey(key))
					mCurrentStepFields.put(key, mValues.get(key).getDefault());
			}

			datasource().validate(mStepNumber, mCurrentStepFields, new BaseHandler<FieldsValidationResult>() {
				@Override
				public void accept(@io.reactivex.annotations.NonNull FieldsValidationResult result) {
					if (result.isValid()) {
						mFields.post(() -> {
							// Incrementing before onFieldsReady makes it draw the next step and
							// unlock; a valid step 2 moves to 3, where the next onNext submits.
							mStepNumber ++;
							onFieldsReady();
						});
					}
					else {
						mFields.post(() -> {
							if (result.getErrors().size() > 0) {
								// Server messages are attached to their fields before the generic
								// error is shown.
								for (String key : result.getErrors().keySet())
									mForm.setError(key, result.getErrors().get(key));
							}

							onError(new Exception("fields validation error"));
							unlockUI();
						});
					}
				}

				@Override
				public void onError(@io.reactivex.annotations.NonNull Throwable e) {
					mFields.post(() -> {
						RegisterFormPresenter.this.onError(e);
						unlockUI();
					});
				}

				@Override
				public void onComplete() {
				}
			});
		}
	}

	public void onResume() {
	}

	public void onPause() {

	}

	/**
	 * Both buttons may be absent from the layout; their clicks go to onSkip and onSignIn, which
	 * are empty here.
	 */
	@OnClick(R.id.skip)
	@Optional
	public void performSkip() {
		onSkip();
	}

	@OnClick(R.id.signin)
	@Optional
	public void performSignIn() {
		onSignIn();
	}


	public void onSignIn() {

	}

	public void onSkip() {

	}


	/**
	 * Switches between the login form and the registration steps. RegisterFragment calls this once
	 * right after construction, and because mRegisterMode starts true, that first call shows the
	 * login form.
	 */
	public void onLogin() {
		if (mRegisterMode) {
			if (mLoginForm == null)
				mLoginForm = new FormBuilder(mFields.getContext())
						.text(":username", R.string.username, FieldInputType.EMAIL.getValue())
						.text(":password", R.string.password, FieldInputType.PASSWORD.getValue())
						.build(mTheme, this);


			onFormReady(mLoginForm);
			mRegisterMode = false;
		}
		else {
			// Going back to registration rebuilds the current step from mSteps rather than reusing
			// the removed views.
			mFields.removeAllViews();
			onFieldsReady();
			mRegisterMode = true;
		}
	}

	/**
	 * Every form that is drawn passes through here, so mForm always refers to what is on screen.
	 */
	public void onFormReady(Form form) {
		mForm = form;
		mFields.removeAllViews();
		mFields.addView(form.getView());
	}

	public void showMessage(String msg) {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onLoggedIn() {

	}

	/**
	 * Uses the step's own fields or, when those are null, only the first group's fields; a step
	 * with neither leaves the screen unchanged.
	 */
	public void showFields(RegistrationStep step) {

		List<Field> fields = new ArrayList<>();
		List<FieldJsonDef> source = step.fields;

		if (source == null) {
			if (step.groups != null && step.groups.size() > 0)
				source = step.groups.get(0).fields;
			else
				return;
		}

		// Cleared only once a field list is found, so an early return keeps the previous step's
		// names.
		mCurrentStepFields.clear();

		for (FieldJsonDef field : source) {
			fields.add(new Field(field));
			mCurrentStepFields.put(fields.get(fields.size()-1).getName(), fields.get(fields.size()-1).getDefault());
		}

		FormBuilder builder = new SettingsFormBuilder(mFields.getContext());
		builder.fields(fields);
		// Converts 14dp to pixels for the device; at a density of 2.0 that gives 28 px.
		builder.setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
				mFields.getResources().getDisplayMetrics()));

		onFormReady(builder.build(mTheme, this));
	}


	/**
	 * Runs after a login succeeds: it saves the fetched profile, calls the onLoggedIn hook, and
	 * posts the UserInfo to any EventBus subscriber before unlocking.
	 */
	public void updateProfileInfoAndLogIn() {

		datasource().info(new BaseHandler<UserInfo>() {
			@Override
			public void accept(@io.reactivex.annotations.NonNull UserInfo response) {
				mFields.post(() -> {
					AuthUtils.saveUserInfo(response);

					onLoggedIn();

					EventBus.getDefault().post(response);

					unlockUI();
				});
			}

			@Override
			public void onError(@io.reactivex.annotations.NonNull Throwable e) {
				mFields.post(() -> {
					RegisterFormPresenter.this.onError(e);
					unlockUI();
				});
			}

			@Override
			public void onComplete() {
				mFields.post(() -> {
					unlockUI();
				});
			}
		});
	}
}
