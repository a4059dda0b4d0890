/*
 * Drives a themed sign-in screen that toggles between a register mode, which shows one of three
 * steps from mSteps, and a login mode with a two-field form, with a forgot-password panel and
 * Facebook and Twitter sign-in beside them. The left button flips modes through onLogin, and the
 * right button's onFinishForm picks login, registration or the next step. Both modes rewrite the
 * same title, buttons and field container. Mode and step state (mRegisterMode, mStepNumber,
 * mSteps, mLoginForm) lives in RegisterFormPresenter and is read and written here. The bound views
 * must already be set when super returns, because the constructor styles them at once.
 */
package com.melvavik.future.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import app.tasks.NoopTask;

import com.facebook.FacebookSdk;
import com.melvavik.core.models.FieldInputType;
import com.melvavik.core.models.auth.RegistrationStep;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.Utils;
import com.jaychang.sa.AuthCallback;
import com.jaychang.sa.SocialUser;
import com.jaychang.sa.facebook.SimpleAuth;

import java.util.Arrays;
import java.util.List;

public class SettingsRegisterFormPresenter extends RegisterFormPresenter {

    /**
     * Static, so it is shared by every instance; when true, the social panel is shown on step 1
     * and on returning to register mode, and when false nothing here makes it visible.
     */
    public static boolean sSocialButtonsEnabled;

    @BindView(R.id.left_btn)
    public Button mLeftButton;

    @BindView(R.id.right_btn)
    public Button mRightButton;

    @BindView(R.id.reset)
    public Button mResetButton;

    @BindView(butterknife.R.id.title)
    public TextView mTitle;

    @BindView(R.id.forgot_form)
    public View mForgotPasswordForm;

    @BindView(R.id.forgot_password)
    public View mForgot;

    @BindView(R.id.buttons)
    public View mButtons;

    @BindView(R.id.forgot_email)
    public TextInput mForgotEmail;
    @BindView(R.id.social_inject)
    public View mSocials;
    /**
     * Looks strings up through mFields, so it needs the superclass's field container set.
     */
    private String getString(@StringRes int id) {
        return mFields.getResources().getString(id);
    }

    public SettingsRegisterFormPresenter(ModuleTheme theme, View fieldsContainer) {
        super(theme, fieldsContainer);
        // The left button takes only the line colour as text, while the right and reset buttons
        // get state lists built from the line and background colours.
        mLeftButton.setTextColor(theme.getLinesColor());
        mRightButton.setBackgroundColor(Color.WHITE);
        mRightButton.setBackgroundTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getBackgroundColor()));
        // The text passes the tint's two theme colours in swapped order.
        mRightButton.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getBackgroundColor(), theme.getLinesColor()));
        mResetButton.setBackgroundTintList(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getBackgroundColor()));
        mResetButton.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getBackgroundColor(), theme.getLinesColor()));
        mTitle.setTextColor(theme.getFontColor());
    }

    @Override
    public void showFields(RegistrationStep step) {
        // super.showFields handles the step itself; this override only copies step.title into the
        // header.
        super.showFields(step);
        mTitle.setText(step.title);
    }

    /**
     * mStepNumber selects the step; any value other than 1 to 3, or steps that failed to load,
     * leave the view as it was. Only step 1 keeps the left (login) button, and step 3 relabels the
     * right button as register.
     */
    @Override
    public void onFieldsReady() {
        if (mSteps == null) {
            return;
        }
        if (mStepNumber == 1) {
            // The social panel is only shown here and never hidden, so with the flag off it keeps
            // whatever visibility it had.
            if (sSocialButtonsEnabled) {
                mSocials.setVisibility(View.VISIBLE);
            }
            showFields(mSteps.step1);
            mLeftButton.setVisibility(View.VISIBLE);
        } else if (mStepNumber == 2) {
            mSocials.setVisibility(View.GONE);
            showFields(mSteps.step2);
            mLeftButton.setVisibility(View.GONE);
        } else if (mStepNumber == 3) {
            mSocials.setVisibility(View.GONE);
            showFields(mSteps.step3);
            mLeftButton.setVisibility(View.GONE);
            // Steps 1 and 2 never relabel the right button, so after step 3 it keeps saying
            // register until onLogin sets it again.
            mRightButton.setText(R.string.register);
        }
    }

    @OnClick(R.id.left_btn)
    @Override
    public void onLogin() {
        // mRegisterMode true means the register steps are showing, so a press switches to the
        // login form; otherwise it switches back to registration.
        if (mRegisterMode) {
            mSocials.setVisibility(View.GONE);
            // Clearing the container first keeps the login fields from stacking on top of the step
            // fields.
            mFields.removeAllViews();
            // The login form is built once and cached in mLoginForm, so later toggles reuse it.
            if (mLoginForm == null) {
                mLoginForm = new FormBuilder(mFields.getContext())
                        .text(":username", R.string.username, FieldInputType.EMAIL.getValue())
                        .text(":password", R.string.password, FieldInputType.PASSWORD.getValue())
                        .build(mTheme, this);
            }
            mTitle.setText(R.string.login);
            // Any open forgot-password panel is closed, and the mForgot link is made visible only
            // in this branch and in backToLogin.
            mForgotPasswordForm.setVisibility(View.GONE);
            onFormReady(mLoginForm);
            mLeftButton.setText(R.string.register);
            mRightButton.setText(R.string.log_in);
            mRegisterMode = false;
            mForgot.setVisibility(View.VISIBLE);
        } else {
            if (sSocialButtonsEnabled) {
                mSocials.setVisibility(View.VISIBLE);
            }
            mFields.removeAllViews();
            mLeftButton.setText(R.string.log_in);
            mRightButton.setText(R.string.continue_str);
            mForgotPasswordForm.setVisibility(View.GONE);
            mForgot.setVisibility(View.GONE);
            // onFieldsReady redraws the current mStepNumber; if mSteps has not loaded, it returns
            // at once and the cleared container stays empty.
            onFieldsReady();
            mRegisterMode = true;
        }
    }

    /**
     * Picks the action from the mode and the step: with mRegisterMode false it logs in; in
     * register mode, mStepNumber 2 calls doRegister while mStepNumber 0 calls onNext.
     */
    @OnClick(R.id.right_btn)
    public void onFinishForm() {
        if (!mRegisterMode) {
            doLogin();
        } else if (mStepNumber > 0) {
            doRegister();
        } else {
            onNext();
        }
    }

    @OnClick(R.id.forgot_password)
    public void onForgot() {
        // Replaces the whole form with the reset panel by hiding both the fields and the button
        // row; backToLogin reverses these four changes and also hides the social panel.
        mForgot.setVisibility(View.GONE);
        mForgotPasswordForm.setVisibility(View.VISIBLE);
        mFields.setVisibility(View.GONE);
        mButtons.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_to_login)
    public void backToLogin() {
        // The mode flag and the button labels are left as they were.
        mSocials.setVisibility(View.GONE);
        mForgot.setVisibility(View.VISIBLE);
        mFields.setVisibility(View.VISIBLE);
        mForgotPasswordForm.setVisibility(View.GONE);
        mButtons.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.reset)
    public void onResetPassword() {
        String email = mForgotEmail.getText().toString();
        // Only an empty string is rejected; text made only of spaces still goes on to
        // onResetPasswordToEmail.
        if (!TextUtils.isEmpty(email)) {
            onResetPasswordToEmail(email);
        } else {
            Dialogs.errorPopup(mForgotEmail.getContext(), getString(R.string.error_invalid_email), NoopTask.instance);
        }
    }

    public void onResetPasswordToEmail(String email) {
    }

    @BindView(R.id.facebook)
    public Button mFacebook;

    @OnClick(R.id.facebook)
    public void onFacebookReg() {
        // Asks for the birthday and friends permissions and turns on the SDK's debug mode before
        // connecting.
        List<String> permissionNeeds = Arrays.asList("user_birthday", "user_friends");
        FacebookSdk.setIsDebugEnabled(true);
        SimpleAuth.connectFacebook(permissionNeeds, new AuthCallback() {
            @Override
            public void onSuccess(SocialUser socialUser) {
                // A new AuthDataSource is made for each successful connection and is handed the
                // user's access token.
                AuthDataSource authDS = new AuthDataSource();
                Log.d("Register[F,P]", "connected:" + socialUser);
                // On success, login and the user-info request are posted through
                // Utils.runOnUiThread; failures are logged and shown as a toast.
                authDS.getFacebookLogin(socialUser.accessToken,
                        (response) -> Utils.runOnUiThread(() -> {
                            Log.d("Register[F,P]", "response:" + response);
                            AuthUtils.login();
                            // The fetched profile is only written to the log; NoopTask.instance is
                            // passed as the second argument.
                            AuthUtils.requestUserInfo((profile) ->
                                    Log.e("Register[F,P]", "userInfo:" + profile), NoopTask.instance);
                        }), (error) -> {
                            Log.e("Register[F,P]", "error:" + error);
                            Utils.runOnUiThread(() -> {
                                if (mButtons.isAttachedToWindow()) {
                                    Toast.makeText(mButtons.getContext(), "error login with facebook", Toast.LENGTH_SHORT).show();
                                }
                            });
                        });
            }

            @Override
            public void onError(Throwable error) {
                // The toast appears only while mButtons is attached to a window, so a closed
                // screen gets no message.
                if (mButtons.isAttachedToWindow()) {
                    Toast.makeText(mButtons.getContext(), "error login with facebook", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                Log.e("Register[F,P]", "cancelled");
                // A cancel shows a long toast built from mButtons' context.
                Toast.makeText(mButtons.getContext(), "cancel, or not configured", Toast.LENGTH_LONG).show();
            }
        });
    }

    @BindView(R.id.twitter)
    public Button mTwitter;

    @OnClick(R.id.twitter)
    public void onTwitterReg() {
        // Same flow as onFacebookReg, except the error toast has no attachment check.
        com.jaychang.sa.twitter.SimpleAuth.connectTwitter(new AuthCallback() {
            @Override
            public void onSuccess(SocialUser socialUser) {
                AuthDataSource authDS = new AuthDataSource();
                Log.d("Register[F,P]", "connected:" + socialUser);
                authDS.getFacebookLogin(socialUser.accessToken,
                        (response) -> Utils.runOnUiThread(() -> {
                            Log.d("Register[F,P]", "response:" + response);
                            AuthUtils.login();
                            AuthUtils.requestUserInfo((profile) ->
                                    Log.e("Register[F,P]", "userInfo:" + profile), NoopTask.instance);
                        }), (error) -> {
                            Log.e("Register[F,P]", "error:" + error);
                            Utils.runOnUiThread(() -> {
                                if (mButtons.isAttachedToWindow()) {
                                    // Unlike the Facebook path, this toast shows the error's own
                                    // text, for a long duration.
                                    Toast.makeText(mButtons.getContext(), String.valueOf(error), Toast.LENGTH_LONG).show();
                                }
                            });
                        });
            }

            @Override
            public void onError(Throwable error) {
                Log.e("Register[F,P]", "onError:" + error);
                // Logs the error, then shows its text followed by a reminder about the Twitter
                // app's callback URLs.
                Toast.makeText(mButtons.getContext(), error.toString() + "\n Please be reminded to fill in the Callback URLs (e.g. twittersdk://) of your twitter app.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
                Log.e("Register[F,P]", "onCancel");
                Toast.makeText(mButtons.getContext(), "cancel, or not configured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
