/*
 * Profile entry of a collapsible settings list. The preference shows the user's name and avatar
 * from AuthUtils, and its ViewHolder expands into a ProfileFragment when the user is logged in or
 * a RegisterFragment when not. The preference and each holder both register with the default
 * EventBus, and UserInfo events reach both on the main thread, so the preference's title and icon
 * and the holder's widgets are refreshed from the same event. makeViewHolder keeps only the newest
 * holder in holder and unregisters the previous one. The back button acts as exit, collapse or
 * save, depending on mSaveOnBack and whether the list is expanded.
 */
package com.melvavik.future.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.menu.SettingsChoice;
import com.melvavik.demo.modules.menu.folding_square_menu.CustomAnimations;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.account.ProfileFragment;
import com.melvavik.future.account.RegisterFragment;
import com.melvavik.future.core.GlideApp;
import com.melvavik.kcm.R;
import com.theartofdev.edmodo.cropper.CropImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfilePreference extends BaseCollapsedPreference {
    public static final String TAG = "ProfilePreference";

    public Runnable mTakePhoto, mOnBackPressed;
    public ViewHolder holder;
    public boolean mIsEnabled = true;
    public Bundle mArguments;

    public ProfilePreference(Context context, Runnable onBackPressed, Runnable takePhoto, Bundle arguments, boolean hasPersonalization) {
        super(context);
        mOnBackPressed = onBackPressed;
        mTakePhoto = takePhoto;
        mArguments = arguments;
        mIsEnabled = false;
        // Without personalization the constructor returns before registering with EventBus, so
        // this instance then receives no onAuthStateChanged or onChoice events.
        if(!hasPersonalization){
            mIsEnabled = false;
            return;
        }
        setPersistent(false);
        EventBus.getDefault().register(this);
        if(AuthUtils.isLoggedIn()){
            setTitle(AuthUtils.getUsername());
            if(!TextUtils.isEmpty(AuthUtils.getAvatarURL())){
                // The avatar is preloaded, and the listener sets the preference icon itself.
                // Returning true in both callbacks marks the result as handled for Glide. A failed
                // load falls back to the default medium avatar.
                GlideApp.with(getContext()).load(AuthUtils.getAvatarURL()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setIcon(R.drawable.pict_avatar_medium);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setIcon(resource);
                        return true;
                    }
                }).preload();
                disablePhoto();
            }else{
                // With no avatar URL, the icon is a text drawable built from the username, gray on
                // white.
                setIcon(ThemeUtils.textDrawable(AuthUtils.getUsername(), Color.GRAY, Color.WHITE));
            }
        }else{
            setTitle(context.getString(R.string.register_or_login));
            setIcon(R.drawable.pict_avatar_medium_s);
            disablePhoto();
        }
        if(holder != null)
            holder.doCollapse();
    }

    private void disablePhoto(){
        if(holder != null){
            holder.mPhoto.setVisibility(View.GONE);
        }
    }

    private void enablePhoto(){
        if(holder != null){
            holder.mPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CustomPreferenceViewHolder makeViewHolder(LayoutInflater inflater, ViewGroup container, ModuleTheme theme) {
        // The holder registers itself with EventBus in its constructor. The old holder is
        // therefore unregistered before being replaced, so only the newest one keeps receiving
        // UserInfo events.
        View item = inflater.inflate(R.layout.preference_profile_view, container, false);
        if(holder != null)
            EventBus.getDefault().unregister(holder);
        holder = new ViewHolder(theme, item, mTakePhoto, mArguments);
        // The back behaviour is set after construction because setOnBackRunnable needs the bound
        // mBack view.
        holder.setOnBackRunnable(mOnBackPressed);
        return holder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthStateChanged(UserInfo user){
        setTitle(user.getName());
        if(AuthUtils.isLoggedIn()){
            setTitle(user.getName());
            if(!TextUtils.isEmpty(AuthUtils.getAvatarURL())){
                GlideApp.with(getContext()).load(AuthUtils.getAvatarURL()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setIcon(R.drawable.pict_avatar_medium);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setIcon(resource);
                        return true;
                    }
                }).preload();
            }else{
                setIcon(R.drawable.pict_avatar_medium);
            }
            enablePhoto();
        }else{
            // The logged-out title string is read through the holder's view context, so this
            // branch does nothing until a holder exists.
            if(holder != null){
                setTitle(holder.mPhoto.getContext().getString(R.string.register_or_login));
                setIcon(R.drawable.pict_avatar_medium_s);
                disablePhoto();
            }
        }
        onChange();
    }

    /**
     * Resets the holder to a collapsed state that matches the current login. An attached fragment
     * is removed and the list emptied, then the title and icon are filled from the stored
     * UserInfo. Example: logged in with an empty avatar URL gives the small default avatar, while
     * a URL loads that image circle-cropped into mIcon.
     */
    public void onChange(){
        if(holder == null)
            return;
        if(holder.mFragment != null){
            holder.mFragmentManager.beginTransaction().remove(holder.mFragment).commit();
            holder.mFragment = null;
            holder.mList.removeAllViews();
            holder.mList.setVisibility(View.GONE);
        }
        holder.doCollapse();

        UserInfo user = AuthUtils.loadUserInfo();
        if(AuthUtils.isLoggedIn() && user != null){
            holder.mTitle.setText(user.getName());
            String url = AuthUtils.getAvatarURL();
            if(TextUtils.isEmpty(url))
                holder.mIcon.setImageResource(R.drawable.pict_avatar_medium_s);
            else
                GlideApp.with(holder.mIcon).load(url).transform(new CircleCrop()).into(holder.mIcon);
        }else{
            holder.mTitle.setText(R.string.register_or_login);
            holder.mIcon.setImageResource(R.drawable.pict_avatar_medium_s);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoice(SettingsChoice choice){
        // A choice value of 1 expands the profile; any other value is ignored.
        if(choice.getChoice() == 1)
            holder.doExpand();
    }

    public static class ViewHolder extends CollapsedPreferenceViewHolder {

        /**
         * Set by bind; doExpand and doCollapse depend on it being set first.
         */
        public FragmentManager mFragmentManager;
        @BindView(R.id.back) public ImageButtonIF mBack;

        public Runnable mTakePhoto;
        @BindView(R.id.photo) public ImageButtonIF mPhoto;

        public Bundle mArguments;
        /**
         * Starts false, and nothing shown here sets it, so doExpand turns into a back-button click
         * until it is set elsewhere.
         */
        public boolean mExpandEnabled = false;
        public Fragment mFragment;

        /**
         * Both flags are set together by onSaveBack and cleared together by onNormalBack.
         */
        public boolean mSaveOnBack = false, mResetOnCollapse = false;
        public ViewHolder(ModuleTheme theme, View itemView, Runnable takePhoto, Bundle arguments) {
            super(theme, itemView);
            mTakePhoto = takePhoto;
            mArguments = arguments;
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUserInfoUpdated(UserInfo user){
            showAvatar(user);
            doCollapse();
        }

        @OnClick(R.id.photo)
        public void onPhoto(){
            if(mTakePhoto != null)
                mTakePhoto.run();
        }

        /**
         * Switches to save mode once. Later calls do nothing until onNormalBack clears
         * mSaveOnBack.
         */
        public void onUserInfoChanged() {
            if(!mSaveOnBack){
                onSaveBack();
            }
        }

        /**
         * The back icon becomes a save icon and the mark becomes a close icon. From now on, back
         * saves through the fragment, and collapsing resets the edits.
         */
        private void onSaveBack(){
            mSaveOnBack = true;
            mResetOnCollapse = true;
            mBack.setImageDrawable(ThemeUtils.makeNavigationBarDrawable(mBack.getContext(), R.drawable.ico_save_small, android.R.color.transparent, getTheme().getLinesColor(), getTheme().getLinesColor(), getTheme().getBackgroundColor()));
            mMark.setImageDrawable(ThemeUtils.makeNavigationBarDrawable(mBack.getContext(), R.drawable.ico_close_small, android.R.color.transparent, getTheme().getLinesColor(), getTheme().getLinesColor(), getTheme().getBackgroundColor()));
        }

        /**
         * Restores the back icon and the right chevron that match plain collapse behaviour.
         */
        public void onNormalBack(){
            mSaveOnBack = false;
            mResetOnCollapse = false;
            mBack.setImageDrawable(ThemeUtils.makeNavigationBarDrawable(mBack.getContext(), R.drawable.ico_back_small, android.R.color.transparent, getTheme().getLinesColor(), getTheme().getLinesColor(), getTheme().getBackgroundColor()));
            mMark.setImageDrawable(ThemeUtils.makeNavigationBarDrawable(mBack.getContext(), R.drawable.ico_shevron_right_small, android.R.color.transparent, getTheme().getLinesColor(), getTheme().getLinesColor(), getTheme().getBackgroundColor()));
        }

        private void showAvatar(UserInfo user){
            if(user != null && AuthUtils.isLoggedIn()){
                mTitle.setText(user.getName());
                if(!TextUtils.isEmpty(AuthUtils.getAvatarURL())){
                    // If the avatar fails to load, the glide callback swaps in the small default
                    // avatar.
                    GlideApp.with(mIcon).load(AuthUtils.getAvatarURL()).transform(new CircleCrop()).listener(ThemeUtils.glideCallback(() -> {
                            mIcon.setImageResource(R.drawable.pict_avatar_medium_s);
                            return true;
                    })).into(mIcon);
                }else{
                    mIcon.setImageResource(R.drawable.pict_avatar_medium_s);
                }
            }else{
                mTitle.setText(R.string.login_or_register);
                mIcon.setImageResource(R.drawable.pict_avatar_medium_s);
            }
        }

        @Override
        public void applyTheme(ModuleTheme theme) {
            super.applyTheme(theme);
            // A copy of the theme with a fixed font color is applied to the back button only, so
            // the holder's own theme is left unchanged.
            ModuleTheme dimTheme = new ModuleTheme(theme);
            dimTheme.setFontColor(Color.parseColor("#bdbdbd"));
            mBack.applyTheme(dimTheme);
            mBack.setImageResource(R.drawable.ico_back_small);
            //setup text color
            mTitle.setTextColor(dimTheme.getLinesColor());
        }

        @Override
        public void bind(final Preference p, FragmentManager fragmentManager) {
            super.bind(p, fragmentManager);
            mPhoto.setVisibility(View.GONE);
            if(mFragment != null){
                fragmentManager.beginTransaction().remove(mFragment).commit();
                mFragment = null;
            }
            mBack.disableInternalTheming();
            onNormalBack();
            mFragmentManager = fragmentManager;
            if(AuthUtils.isLoggedIn()){
                showAvatar(AuthUtils.loadUserInfo());
            }else{
                if(mExpandEnabled){
                    mTitle.setText(R.string.register_or_login);
                }else{
                    mTitle.setText(R.string.settings);
                    mPhoto.setVisibility(View.GONE);
                    mMark.setVisibility(View.GONE);
                }
            }
        }

        public void rebind(Preference p){
            // Rebinds with the manager stored by the last bind call.
            bind(p, mFragmentManager);
            isExpanded();
        }

        @Override
        public ColorStateList wrapTitleTextColor(ModuleTheme theme) {
            return ThemeUtils.makeFocusableAndSelectableColorStateList(theme.getLinesColor(), theme.getFontColor());
        }

        @Override
        public boolean isExpanded(){
            return mList.getVisibility() == View.VISIBLE;
        }

        @Override
        public void doExpand(){
            // While expanding is disabled, the back button's click handler runs instead. Because
            // the list is not visible here, that handler runs the outer back runnable.
            if(!mExpandEnabled){
                mBack.performClick();
                return;
            }
            if(mFragmentManager == null){
                Log.e("Preference[VH]", "error, fragmentManager are null");
                return;
            }
            CustomAnimations.animateRotation(mMark, 0, 90);
            mList.setVisibility(View.VISIBLE);
            // Chooses the fragment. After login, a leftover RegisterFragment is replaced by a
            // ProfileFragment, and a missing fragment is created to match the login state with
            // mArguments attached. An existing ProfileFragment is reused and pointed back at this
            // holder.
            if(AuthUtils.isLoggedIn() && mFragment instanceof RegisterFragment){
                mFragment = new ProfileFragment().setProfilePreferenceHolder(this);
            }else if(mFragment == null){
                if(AuthUtils.isLoggedIn()){
                    mFragment = new ProfileFragment().setProfilePreferenceHolder(this);
                }else{
                    mFragment = new RegisterFragment();
                }
                mFragment.setArguments(mArguments);
            }else if (mFragment instanceof ProfileFragment){
                ((ProfileFragment)mFragment).setProfilePreferenceHolder(this);
            }else{
                Log.e("Preference[VH]", "mFragment not null");
            }
            if(AuthUtils.isLoggedIn()){
                mPhoto.setVisibility(View.VISIBLE);
            }else{
                mPhoto.setVisibility(View.GONE);
            }
            // commit() is applied asynchronously, so a relayout of the list is posted to measure
            // it after the fragment's view has been added.
            mFragmentManager.beginTransaction().replace(R.id.pref_content_fragment, mFragment).commit();
            mList.post(() -> mList.requestLayout());
        }

        @Override
        public void doCollapse(){
            // With unsaved edits, collapsing only resets the ProfileFragment's changes and
            // returns, so the list stays open. Otherwise the fragment is detached from this holder
            // before it is removed.
            if(mFragment != null && mFragment instanceof ProfileFragment){
                if(mResetOnCollapse) {
                    ((ProfileFragment)mFragment).resetChanges();
                    return;
                }else {
                    ((ProfileFragment)mFragment).setProfilePreferenceHolder(null);
                }
            }
            mPhoto.setVisibility(View.GONE);
            CustomAnimations.animateRotation(mMark, 90, 0);
            // The fragment is looked up in the container rather than taken from mFragment.
            // mFragment keeps its reference, which lets doExpand reuse a ProfileFragment later.
            Fragment fromManager = mFragmentManager.findFragmentById(R.id.pref_content_fragment);
            if(fromManager != null) {
                mFragmentManager.beginTransaction().remove(fromManager).commit();
                mList.post(() -> mList.requestLayout());
            }
            mList.removeAllViews();
            mList.setVisibility(View.GONE);
        }

        public void setOnBackRunnable(Runnable onBackRunnable) {
            // Expanded in save mode: save through the ProfileFragment. Expanded otherwise:
            // collapse. Collapsed: run onBackRunnable, which must then be non-null.
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isExpanded()){
                        if(mSaveOnBack){
                            ((ProfileFragment)mFragment).saveUpdates();
                        }else{
                            doCollapse();
                        }
                    }else{
                        onBackRunnable.run();
                    }
                }
            });
        }
    }

    /**
     * Shows the image at url circle-cropped in the holder icon; it does nothing while no holder
     * exists.
     */
    public void onPhotoTaken(String url){
        if(holder != null){
            GlideApp.with(holder.mIcon).load(url).transform(new CircleCrop()).into(holder.mIcon);
        }
    }

    public void onPhotoTaken(Intent data) {
        Log.d(TAG, "photo taken!");
        if(data == null || data.getExtras() == null){
            Toast.makeText(getContext(), "Could not retrieve photo (null)", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle extras = data.getExtras();
        // The bitmap is read from the "data" extra and shown on the photo button.
        Bitmap photo = (Bitmap) extras.get("data");
        holder.mPhoto.setImageDrawable(new BitmapDrawable(photo));
    }

    /**
     * Shows the cropped bitmap on the photo button, or shows a toast when no crop result arrived.
     */
    public void onPhotoTaken(CropImage.ActivityResult croppedImage) {
        Log.d(TAG, "photo taken!");
        if(croppedImage != null){
            Bitmap photo = croppedImage.getBitmap();
            holder.mPhoto.setImageDrawable(new BitmapDrawable(photo));
        }else{
            Toast.makeText(getContext(), "Could not retrieve photo (null)", Toast.LENGTH_SHORT).show();
        }
    }
}
