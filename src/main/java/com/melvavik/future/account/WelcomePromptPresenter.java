/*
 * Binds the welcome screen, sets up a horizontal gallery list, and routes five button taps to hook
 * methods whose bodies are empty here and that a subclass can override. The fragment forwards
 * activity results to onActivityResult.
 */
package com.melvavik.future.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.kcm.R;

public class WelcomePromptPresenter {

    /**
     * A non-static inner class, so each item is created through a presenter instance, as gallery()
     * does.
     */
    public class GalleryItem {
        public String svgName;
        public String labelText;
    }

    @BindView(R.id.gallery)
    public RecyclerView mGallery;

    public WelcomePromptPresenter(ModuleTheme theme, View rootView) {
        // Binding must come first, because mGallery stays null until ButterKnife sets it.
        ButterKnife.bind(this, rootView);
        // Scrolls horizontally in normal, not reversed, order.
        mGallery.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        mGallery.setAdapter(new WelcomeGalleryAdapter());
    }

    /**
     * Builds a GalleryItem with the image name as the first argument and the label as the second.
     */
    private GalleryItem gallery(String img, String str) {
        GalleryItem   item =new GalleryItem();
        item.labelText = str;
        item.svgName = img;
        return item;
    }
    public class WelcomeGalleryAdapter extends RecyclerView.Adapter<WelcomeGalleryViewHolder>{

        public GalleryItem []  images = {
                gallery("","" )
        };

        @Override
        public void onBindViewHolder(@NonNull WelcomeGalleryViewHolder holder, int position) {
            // Items are read from images by adapter position.
            holder.bind(images[position]);
        }

        @NonNull
        @Override
        public WelcomeGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder wraps a new ImageView that has no layout parameters set.
            return new WelcomeGalleryViewHolder(new ImageView(parent.getContext()));
        }

        @Override
        public int getItemCount() {
            return 0;
        }

    }

    public class WelcomeGalleryViewHolder extends  RecyclerView.ViewHolder {
        public WelcomeGalleryViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(GalleryItem item) {
        }
    }


    /**
     * Each click method only calls its matching hook, so the behaviour for a tap comes from the
     * on... methods.
     */
    @OnClick(R.id.twitter)
    public void loginTwitter() {
        onLoginWithTwitter();
    }


    @OnClick(R.id.facebook)
    public void loginFacebook() {
        onLoginWithFacebook();
    }

    @OnClick(R.id.app_tour)
    public void apptour() {
        onAppTourRequested();
    }

    @OnClick(R.id.login)
    public void login() {
        onLoginSelected();
    }

    @OnClick(R.id.guest)
    public void guest() {
        onGuestRequested();
    }


    public boolean isApptourAllowed() {
        return true;
    }

    public boolean isGuestAllowed() {
        return true;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onAppTourRequested() {

    }

    public void onLoginSelected() {

    }

    public void onGuestRequested() {
    }

    public void onRegisterSelected() {

    }

    public void onLoginWithFacebook() {

    }

    public void onLoginWithTwitter() {

    }
}
