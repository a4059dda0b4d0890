/*
 * Full-screen account fragment that hosts a RegisterFormPresenter in fragment_form_login_first
 * without a navigation bar. It derives two theme copies: applyTheme darkens the background, and
 * getTheme forces a white font for the presenter. onViewPrepared builds the presenter with
 * popup-based error, message and password-reset handling, then shows the login form first, and
 * resume, pause and activity results are forwarded to it.
 */
package com.melvavik.future.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.account.AuthDataSource2;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.kcm.R;

import io.reactivex.annotations.NonNull;

import okhttp3.ResponseBody;

public class RegisterFragment extends BaseModuleFragment
{

	public static final String TAG = "Register[F]";

	public RegisterFormPresenter mRegisterFormPresenter;
	public ModuleTheme mTheme;
	public ModuleTheme mWrappedTheme = null;

	@Override
	public void applyTheme(View root, ModuleTheme theme) {
		// Copied only once, so later calls reuse the same background of RGB 51,51,51 at 0.9 alpha.
		if (mTheme == null) {
			mTheme = new ModuleTheme(theme);
			mTheme.setBackgroundWIthAlpha(new int[] {51, 51, 51}, 0.9f);
		}
		super.applyTheme(root, mTheme);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_form_login_first;
	}

	@Override
	public void configureBackground(View root, ModuleTheme theme) {

	}

	@Override
	public boolean isNavigationBarEnabled() {
		return false;
	}

	@Override
	public ModuleTheme getTheme() {
		if (mWrappedTheme == null) {
			// Built lazily so every caller gets the same copy; 0xffffffff is opaque white in ARGB.
			mWrappedTheme = new ModuleTheme(super.getTheme());
			mWrappedTheme.setFontColor(0xffffffff);
		}
		return mWrappedTheme;
	}

	@Override
	public void onViewPrepared(View v) {
		super.onViewPrepared(v);

		mRegisterFormPresenter = new SettingsRegisterFormPresenter( getTheme(), v) {
			@Override
			public void onError(String message) {
				// Shows errors as a popup tied to this fragment instead of the base class's toast.
				Dialogs.errorPopup(RegisterFragment.this, message, null);
			}

			@Override
			public void onResetPasswordToEmail(String email) {
				((AuthDataSource2) RegisterFragment.this.datasource()).resetPassword(email, new BaseHandler<ResponseBody>() {
					@Override
					public void onComplete() {
					}

					@Override
					public void onError(@NonNull Throwable e) {
						Dialogs.errorPopup(RegisterFragment.this.getContext(), "Error reset password",
								null);
					}

					@Override
					public void accept(@NonNull ResponseBody responseBody) {
						// On success the popup names the address the instructions went to.
						Dialogs.infoPopup(RegisterFragment.this.getContext(), "Reset password instructions sent to " + email,
								null);
					}
				});
			}

			@Override
			public void showMessage(String msg) {
				// Empty text, as after a successful registration, shows a greeting with the
				// username; any other text is shown as a plain popup.
				if (TextUtils.isEmpty(msg))
					Dialogs.registerGreeting(v.getContext(), getUsername(), null);
				else
					Dialogs.infoPopup(v.getContext(), msg, null);
			}

			@Override
			public void onLoggedIn() {
			}
		};

		// The presenter starts with mRegisterMode true, so this first toggle shows the login form.
		mRegisterFormPresenter.onLogin();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Relies on onViewPrepared having created the presenter.
		mRegisterFormPresenter.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mRegisterFormPresenter.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mRegisterFormPresenter.onActivityResult(requestCode, resultCode, data);
	}
}
