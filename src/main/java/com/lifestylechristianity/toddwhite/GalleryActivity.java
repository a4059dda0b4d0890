package com.lifestylechristianity.toddwhite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.modules.media.Album;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.media.PhotoGalleryFragment;

import java.util.ArrayList;

/**
 * Full-screen gallery of an album: the photos handed over in a pager (PhotoGalleryFragment),
 * opened on the selected one.
 */
public class GalleryActivity extends AppCompatActivity {

    public static Intent intent(Context context, Album album, Photo current, ArrayList<Photo> photos, Item category) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("current", current);
        intent.putParcelableArrayListExtra("photos", photos);
        intent.putExtra("menuId", category.getId());
        return intent;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Added once the activity's own title is on the action bar, so the gallery's title stays;
        // after recreation the fragment manager restores the gallery itself.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Item category = MidrangeApp.from(this).getMenu().getItemByID(intent.getIntExtra("menuId", 0));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PhotoGalleryFragment.newInstance(intent.getParcelableExtra("album"),
                            intent.getParcelableExtra("current"), intent.getParcelableArrayListExtra("photos"), category))
                    .commit();
        }
    }
}
