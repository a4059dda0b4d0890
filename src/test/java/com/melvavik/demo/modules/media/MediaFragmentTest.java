/*
 * Opens the photo albums from the stub backend, opens an album's photo grid, taps a photo and
 * builds the gallery activity from the recorded intent to check the photo it shows first and its
 * title. The test then waits until a pager child has an image drawable, which shows the photos
 * load from the backend. The second test replaces the backend's album list with a single album and
 * expects the section to go straight to that album's photos. photos() returns null until the
 * section has become the photos fragment, so it can be polled inside waitUntil.
 */
package com.melvavik.demo.modules.media;

import static com.melvavik.demo.modules.Screens.click;
import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.IntStream;

import backend.StubBackend;

/** Photo albums: albums, an album's photos, the full-screen gallery. */
public class MediaFragmentTest extends AppTestCase {

    @Test
    public void anAlbumShowsItsPhotosAndAPhotoOpensTheGalleryOnIt() throws Exception {
        LauncherActivityOld a = Screens.open("Photos");
        waitUntil("the albums", () -> texts(Screens.section(a).getView()).containsAll(List.of("Easter Sunday", "Summer Picnic")));

        click(Screens.section(a).getView(), "Easter Sunday");
        waitUntil("the photos", () -> photos(a) != null && photos(a).getAdapter().getItemCount() == 3);
        // The title is the album title in capitals with its photo count.
        assertEquals("EASTER SUNDAY (3)", photos(a).getNavigationBar().getTitle().toString());

        RecyclerView grid = photos(a).mRecyclerViewPresenter.mRecyclerView;
        // Laying the grid out by hand gives its cells view holders; position 1 is the second
        // photo.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        Screens.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // A null resolve means the manifest does not declare the activity the intent names.
        assertNotNull("the manifest declares the gallery", app().getPackageManager().resolveActivity(intent, 0));
        // the full-screen gallery the intent names
        FragmentActivity gallery = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(FragmentActivity.class), intent).setup().get();
        // The gallery's first fragment is its pager.
        PhotoGalleryFragment pager = (PhotoGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, pager.mViewPager.getCurrentItem());
        // The pager opens on index 1, the tapped photo, and its title counts from 1, so it reads 2
        // of 3.
        assertEquals("EASTER SUNDAY (2/3)", pager.getNavigationBar().getTitle().toString());
        // the photos come from the backend's image files
        waitUntil("a photo", () -> IntStream.range(0, pager.mViewPager.getChildCount())
                .anyMatch(i -> ((ImageView) pager.mViewPager.getChildAt(i)).getDrawable() != null));
    }

    @Test
    public void aSingleAlbumOpensAtOnce() {
        // Must be stored before the section opens so the first album load sees a single album.
        StubBackend.store().put("about.albums", "[{\"id\": 22, \"title\": \"Summer Picnic\"}]");
        LauncherActivityOld a = Screens.open("Photos");
        waitUntil("the album's photos", () -> photos(a) != null && photos(a).getAdapter().getItemCount() == 1);
        // Only the start is checked because the title ends with the photo count.
        assertTrue(photos(a).getNavigationBar().getTitle().toString().startsWith("SUMMER PICNIC"));
    }

    static MediaPhotosFragment photos(LauncherActivityOld a) {
        Fragment f = Screens.section(a);
        return f instanceof MediaPhotosFragment ? (MediaPhotosFragment) f : null;
    }
}
