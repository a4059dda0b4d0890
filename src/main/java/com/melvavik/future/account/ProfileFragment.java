/*
 * Shows the signed-in user's profile as an editable settings form and sends edits, password
 * resets, account deletion and logout through the account data source. On its first call, load
 * builds the form from the adapted registration steps and the saved user info. Later calls only
 * restore the title and show the stored form again. Every built form passes through onFormReady,
 * which keeps it in mForm for saveUpdates, resetChanges and find. Field edits notify the attached
 * ProfilePreference view holder unless resetChanges is rewriting values, and server results update
 * the stored user info and are broadcast on EventBus.
 */
package com.melvavik.future.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.tasks.NoopTask;

import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldJsonDef;
import com.melvavik.core.models.auth.LoginResponse;
import com.melvavik.core.models.auth.RegistrationFields;
import com.melvavik.core.models.auth.RegistrationStep;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.account.AuthDataSource2;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.core.BaseFormFragment;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.future.preferences.ProfilePreference;
import com.melvavik.kcm.R;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ProfileFragment extends BaseFormFragment implements OnFieldChangeListener {

    public static final String TAG = "ProfileFragment";
    /**
     * Checked by onBackPressed. While true, back saves the form and the back press is consumed.
     */
    public boolean mIsChanged = false;
    /**
     * False until the first step's title has become the screen title. After that, each further
     * step shows its title as an inline notice field instead.
     */
    public boolean mTitleSelected = false;
    public ProfilePreference.ViewHolder mProfilePreferenceHolder = null;
    /**
     * True while resetChanges writes defaults, so that onFieldChanged ignores those writes.
     */
    public boolean mResetFormInProgress = false;

    public ModuleTheme mTheme;

    public AuthDataSource2 mAuthDataSource2;

    /**
     * Restores each form field that has a key in the saved user info map; fields with no key keep
     * their current value. mForm must already be set.
     */
    public void resetChanges() {
        Map<String, Object> map = AuthUtils.loadUserInfo2();
        mResetFormInProgress = true;
        for (Field f : mForm.getFields()) {
            if (map.containsKey(f.getName())) {
                f.setDefault(map.get(f.getName()));
            }
        }
        mResetFormInProgress = false;
        if (mProfilePreferenceHolder != null) {
            // Tells the holder the edits are gone, which is the same call made after a save.
            mProfilePreferenceHolder.onNormalBack();
        }
    }

    /**
     * Builds a form of ten checkbox fields and passes it to onFormReady, which replaces mForm.
     */
    private void showPrivacyFields() {
        List<FieldJsonDef> fields = new ArrayList<>();
        fields.add(checkbox("photo", "Profile photo"));
        fields.add(checkbox("email", "Email"));
        fields.add(checkbox("phone", "Phone"));
        fields.add(checkbox("address", "Address"));
        fields.add(checkbox("website", "Website"));
        fields.add(checkbox("social", "My social media"));
        fields.add(checkbox("bio", "Bio"));
        fields.add(checkbox("birthday", "Birthday"));
        fields.add(checkbox("status", "Relationship status"));
        fields.add(checkbox("message", "Allowdirect messages from other users"));

        SettingsFormBuilder builder = new SettingsFormBuilder(getContext());
        showFields(builder, fields);
        onFormReady(builder.build(getTheme(), this));
    }

    private FieldJsonDef checkbox(String name, String label) {
        FieldJsonDef f = new FieldJsonDef();
        f.type = "checkbox";
        f.name = name;
        f.label = label;
        return f;
    }

    /**
     * Decides whether load does the first-time build or shows the stored form again.
     */
    public boolean isLoaded = false;

    private void doSave() {
    }

    private void deleteAccount() {
        logout();
        datasource().deleteAccount();
    }

    private void resetPassword(String email) {
        datasource().resetPassword(email, new BaseHandler<ResponseBody>() {
            @Override
            public void accept(@NonNull ResponseBody loginResponse) {
                // On success, an info popup names the address the instructions were sent to.
                String message = "Instruction sent to " + email;
                infoPopup(message, NoopTask.instance);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the profile form from up to three registration steps and prefills fields from data.
     * It then appends centred reset-password, delete-account and logout buttons, each followed by
     * a line break.
     */
    public void buildForm(RegistrationFields f, Map<String, Object> data) {
        Log.d(TAG, "data:" + data);
        SettingsFormBuilder builder = new SettingsFormBuilder(getContext());
        List<Field> allFields = new ArrayList<>();
        // showFields skips null steps, and only the first non-null step sets the screen title.
        showFields(builder, f.step1, data);
        showFields(builder, f.step2, data);
        showFields(builder, f.step3, data);

        builder.button(R.string.reset_password, -1, () -> {
            // The click can arrive after the fragment is detached, and then nothing happens.
            if (!isAdded()) {
                return;
            }
            UserInfo userInfo = AuthUtils.loadUserInfo();
            // A reset needs a stored, non-empty email; without one the button does nothing.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
                resetPassword(userInfo.getEmail());
            }
        }).align(Gravity.CENTER);
        builder.br();
        // Deletion runs only after the user confirms the popup.
        builder.button(R.string.delete_account, -1, () -> confirmPopup(R.string.are_you_sure_delete_account, () -> deleteAccount())).align(Gravity.CENTER);
        builder.br();
        builder.button(R.string.logout, -1, new Runnable() {
            @Override
            public void run() {
                confirmPopup(R.string.confirm_logout, () -> {
                    if (!isAdded()) {
                        return;
                    }
                    logout();
                });
            }
        }).align(Gravity.CENTER);
        builder.br();
        onFormReady(builder.build(getTheme(), this));
    }

    /**
     * Local sign-out runs on success and again on error: AuthUtils.logout, clearing the stored
     * user info, and posting an empty UserInfo event. So the app is logged out locally even when
     * the server call fails. The parent is notified on error and on completion.
     */
    private void logout() {
        datasource().logout(new BaseHandler<LoginResponse>() {
            @Override
            public void accept(@NonNull LoginResponse loginResponse) {
                AuthUtils.logout();
                AuthUtils.saveUserInfo(null);
                EventBus.getDefault().post(new UserInfo());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, ":(");
                runOnUiThread(() -> {
                    AuthUtils.logout();
                    AuthUtils.saveUserInfo(null);
                    EventBus.getDefault().post(new UserInfo());
                    // Only a direct parent that implements IAuthHandler is notified, whereas
                    // LoginFragment searches further up the chain.
                    if (getParentFragment() instanceof IAuthHandler) {
                        ((IAuthHandler) getParentFragment()).onLoggedOut();
                    }
                });
            }

            @Override
            public void onComplete() {
                runOnUiThread(() -> {
                    AuthUtils.logout();
                    if (getParentFragment() instanceof IAuthHandler) {
                        ((IAuthHandler) getParentFragment()).onLoggedOut();
                    }
                });
            }
        });

    }

    @Override
    public void configureBackground(View v, ModuleTheme theme) {
    }

    public ModuleTheme mWrappedTheme = null;

    /**
     * Wraps the inherited theme once, on first use, with white text. Later calls return that same
     * instance, so changes made to the parent theme afterwards are not picked up.
     */
    @Override
    public ModuleTheme getTheme() {
        if (mWrappedTheme == null) {
            mWrappedTheme = new ModuleTheme(super.getTheme());
            mWrappedTheme.setFontColor(Color.WHITE);
        }
        return mWrappedTheme;
    }

    @Override
    public boolean onBackPressed() {
        // With unsaved changes, back triggers a save and the fragment stays in place.
        if (mIsChanged) {
            saveUpdates();
            return true;
        } else return super.onBackPressed();
    }

    /**
     * The last form passed to onFormReady. It is null until the first build: saveUpdates checks
     * for that, and find requires the form to be set.
     */
    public Form mForm = null;

    @Override
    public void onFormReady(Form form) {
        mForm = form;
        super.onFormReady(form);
    }

    private FieldJsonDef notice(String labelText) {
        FieldJsonDef f1 = new FieldJsonDef();
        f1.type = "notice";
        f1.label = labelText;
        return f1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings_profile;
    }

    @Override
    public boolean isNavigationBarEnabled() {
        return false;
    }

    /**
     * Sends each field with a non-null, non-empty value as text, keyed by field name in form
     * order. No request is made when no field qualifies. Example: a Boolean true default is sent
     * as "true", while an empty string is left out.
     */
    public void saveUpdates() {
        if (mForm == null) {
            return;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (Field f : mForm.getFields()) {
            Object def = f.getDefault();
            if (def != null && f.getName() != null) {
                String val = String.valueOf(f.getDefault());
                if (!TextUtils.isEmpty(val)) {
                    map.put(f.getName(), val);
                }
            }
        }
        if (map.size() > 0) {
            datasource().update(map, new BaseHandler<UserInfo>() {
                @Override
                public void accept(@NonNull UserInfo loginResponse) {
                    // A response without an email counts as a failure and takes the same error
                    // path.
                    if (loginResponse == null || TextUtils.isEmpty(loginResponse.getEmail())) {
                        onError(new Exception());
                        return;
                    }
                    if (mProfilePreferenceHolder != null) {
                        mProfilePreferenceHolder.onNormalBack();
                    }
                    // Both the stored user info and the EventBus event use the profile the server
                    // returned, not the form values.
                    AuthUtils.saveUserInfo(loginResponse);
                    EventBus.getDefault().post(loginResponse);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    errorPopup("Error while save profile");
                    if (mProfilePreferenceHolder != null) {
                        mProfilePreferenceHolder.onNormalBack();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onNoMenuItem() {

    }

    @Override
    public AuthDataSource2 datasource() {
        // Gets the account data source from the application through the title view's context, so
        // mTitle must already exist.
        return (AuthDataSource2) MidrangeApp.from(mTitle.getContext()).getDataSource(ItemType.ACCOUNT, false);
    }


    @Override
    public void load() {
        // The first call builds the form and returns. The loading title is replaced by the first
        // non-null step's title inside showFields, because mTitleSelected is still false at that
        // point.
        if (!isLoaded) {
            isLoaded = true;
            setTitle("Loading...");
            buildForm(AuthUtils.adaptedProfileInfo(), AuthUtils.loadUserInfo2());
            return;
        }
        // On later calls the title is restored from the first step, mTitleSelected is marked, and
        // the existing form is shown again without a rebuild.
        RegistrationFields fields = AuthUtils.adaptedProfileInfo();
        if (fields != null && fields.step1 != null) {
            setTitle(fields.step1.title);
        }
        mTitleSelected = true;
        onFormReady(mForm);
    }

    @Override
    public void onFieldChanged(Field f) {
        Log.d(TAG, "field changed: f" + f);
        // Values written by resetChanges are not reported to the holder as user edits.
        if (mResetFormInProgress) {
            return;
        }
        if (mProfilePreferenceHolder != null) {
            mProfilePreferenceHolder.onUserInfoChanged();
        }
    }

    public void onFieldsReady(RegistrationFields f) {

    }

    @Override
    public void onKeyboardRequired() {

    }

    @Override
    public void onKeyboardNotRequired() {
        BaseModuleFragment.hideKeyboard(getContext());
    }

    public Fragment setProfilePreferenceHolder(ProfilePreference.ViewHolder viewHolder) {
        mProfilePreferenceHolder = viewHolder;
        return this;
    }

    /**
     * Turns one step into Field objects and adds them to the builder, letting values in data
     * override each field's default. It uses the step's own fields, or the first group's fields
     * when the step has none. A step with neither returns before anything reaches the builder,
     * though it may already have set the screen title.
     */
    public void showFields(FormBuilder builder, RegistrationStep s, Map<String, Object> data) {
        if (s == null) {
            return;
        }
        List<Field> form = new ArrayList<>();
        if (!mTitleSelected) {
            setTitle(s.title);
            mTitleSelected = true;
        } else {
            // Each later step gets its title as a notice field at the top of its list, with the
            // title as both label and value.
            Field title = new Field();
            title.setType(FieldType.NOTICE);
            title.setDefault(s.title);
            title.setLabel(s.title);
            form.add(0, title);
        }
        List<FieldJsonDef> fields = s.fields;
        if (fields == null) {
            if (s.groups == null || s.groups.size() <= 0) {
                return;
            }
            fields = s.groups.get(0).fields;
        }
        for (FieldJsonDef f : fields) {
            Field field = new Field(f);
            if (data.containsKey(field.getName())) {
                field.setDefault(data.get(field.getName()));
            }
            form.add(field);
        }
        builder.fields(form);
    }

    /**
     * Builds fields straight from the definitions, with no prefill and no title handling.
     */
    public void showFields(FormBuilder builder, List<FieldJsonDef> fields) {

        List<Field> form = new ArrayList<>();
        for (FieldJsonDef f : fields) {
            form.add(new Field(f));
        }

        builder.fields(form);
    }

    @Override
    public void applyTheme(View view, ModuleTheme rootTheme) {
        // The derived theme is created once, from the first root theme seen, using the given RGB
        // background components at 0.9 alpha.
        if (mTheme == null) {
            mTheme = new ModuleTheme(rootTheme);
            mTheme.setBackgroundWIthAlpha(new int[]{51, 51, 51}, 0.9f);
        }
        super.applyTheme(view, mTheme);
    }

    /**
     * Searches by exact name and returns the first match, or null. mForm must be set.
     */
    private Field find(String name) {
        for (Field field : mForm.getFields()) {
            if (name.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Gives "public" only when the field holds Boolean true. A missing field, a non-Boolean value
     * or false gives "personal". Example: an "email" field holding Boolean.TRUE gives "public".
     */
    private String fieldVisibility(String name) {
        Field field = find(name);
        if (field != null && (field.getDefault() instanceof Boolean) && (Boolean) field.getDefault()) {
            return "public";
        }
        return "personal";
    }

    private FieldJsonDef button(String name, String label) {
        FieldJsonDef button = new FieldJsonDef();
        button.type = "button";
        button.label = label;
        button.name = name;
        return button;
    }
}
