package com.melvavik.future.sermons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.sermons.ImageArtwork;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.models.sermons.VideoArtwork;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.core.FilterableFragmentPresenter;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubBackend;
import io.realm.Realm;

/** The Sermons item's tabs, the sermons list paged from the backend, series and a series' sermons. */
public class SermonsTest extends AppTestCase {

    @Test
    public void sermonsTabPagesTheBackendsSermonsNewestFirst() {
        LauncherActivityOld a = Screens.open("Sermons");
        SermonsSermonsRealmFragment list = Screens.find(Screens.section(a), SermonsSermonsRealmFragment.class);
        RecyclerView rv = list.mPresenter.mRecyclerView;
        waitUntil("both pages", () -> layout(rv).getAdapter().getItemCount() == 12);

        // pages of ten until one comes back empty (the Home screen's own sermons request has no onpage)
        assertEquals(List.of("onpage=10&page=1", "onpage=10&page=2", "onpage=10&page=3"), queries("/api/media/1.0/.json", "onpage"));
        assertEquals("Doers of the Word", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void sermonsOpenedAgainFromTheStoreAskForNoPageBeforeTheFirst() {
        LauncherActivityOld a = Screens.open("Sermons");
        RecyclerView first = Screens.find(Screens.section(a), SermonsSermonsRealmFragment.class).mPresenter.mRecyclerView;
        waitUntil("both pages", () -> layout(first).getAdapter().getItemCount() == 12);

        // opened again, the list starts from the sermons stored by the first visit
        LauncherActivityOldTest.tap(a, "News");
        LauncherActivityOldTest.tap(a, "Sermons");
        SermonsSermonsRealmFragment list = Screens.find(Screens.section(a), SermonsSermonsRealmFragment.class);
        waitUntil("the stored sermons", () -> layout(list.mPresenter.mRecyclerView).getAdapter().getItemCount() == 12);
        // the page after the stored ones is asked for again and answered, and the loading ends
        waitUntil("the next page", () -> queries("/api/media/1.0/.json", "&page=2").size() == 2 && list.mPresenter.mProgressBar.getVisibility() == View.GONE);
        // pages start at 1: nothing is asked for before the first
        assertEquals(List.of(), queries("/api/media/1.0/.json", "&page=0"));
    }

    @Test
    public void seriesTabListsTheSeriesAndASeriesShowsItsSermons() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        View popup = tapSeries(a, "Faith That Works");
        assertTrue(Screens.texts(layout(seriesList(Screens.find(Screens.section(a), Sermons.class)))).containsAll(List.of("Faith That Works", "Psalms of Ascent")));
        // the three sermons of series 1
        assertEquals(3, recycler(popup).getAdapter().getItemCount());
        assertTrue(Screens.texts(popup).containsAll(List.of("Faith That Works", "Doers of the Word", "Taming the Tongue")));
        assertEquals(List.of("filter[serie_id]=1&page=1"), queries("/api/media/1.0/.json", "serie"));
    }

    @Test
    public void backClosesTheFilterPanelAndGivesTheListBack() {
        LauncherActivityOld a = Screens.open("Sermons");
        SermonsSermonsRealmFragment list = Screens.find(Screens.section(a), SermonsSermonsRealmFragment.class);
        waitUntil("the filters", () -> list.mFilterableFragmentPresenter != null && list.getNavigationBar() != null);
        FilterableFragmentPresenter filters = list.mFilterableFragmentPresenter;
        filters.bind(list.getChildFragmentManager(), list.getNavigationBar());
        list.getNavigationBar().toggleFilter(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getNavigationBar().getCopyButton().isSelected());
        assertFalse(filters.mContentContainer.isFocusable());

        assertTrue(list.doBackPress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(filters.isFilterActive());
        assertFalse(list.getNavigationBar().getCopyButton().isSelected());
        assertTrue(filters.mContentContainer.isFocusable());
    }

    @Test
    public void aNarrowedSearchStillFiltersASermonStoredAfterIt() {
        LauncherActivityOld a = Screens.open("Sermons");
        SermonsSermonsRealmFragment list = Screens.find(Screens.section(a), SermonsSermonsRealmFragment.class);
        RecyclerView rv = list.mPresenter.mRecyclerView;
        waitUntil("both pages", () -> layout(rv).getAdapter().getItemCount() == 12);
        // typed on: the six sermons of Mary Ellis match both queries
        list.onSearchQueryChanged("Mary");
        list.onSearchQueryChanged("Mary Ellis");
        assertEquals(6, rv.getAdapter().getItemCount());

        // a newer sermon of John Carter is stored
        try (Realm realm = Realm.getDefaultInstance()) {
            Sermon sermon = realm.copyFromRealm(realm.where(Sermon.class).equalTo("Id", 12).findFirst());
            sermon.setId(13);
            realm.executeTransaction(r -> r.insertOrUpdate(sermon));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void aSeriesPassedThroughAParcelKeepsItsImageAndVideoArtwork() {
        Series series = new Series();
        series.Image = "http://127.0.0.1/cover.jpg";
        series.imageArtwork = new ImageArtwork();
        series.imageArtwork.anySizeUrl = "http://127.0.0.1/artwork.jpg";
        series.videoArtwork = new VideoArtwork();
        series.videoArtwork.fullUrl = "http://127.0.0.1/artwork.mp4";
        Parcel parcel = Parcel.obtain();
        series.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Series copy = Series.CREATOR.createFromParcel(parcel);
        assertEquals("http://127.0.0.1/artwork.jpg", copy.getImageArtwork());
        assertEquals("http://127.0.0.1/artwork.mp4", copy.getVideoArtwork());
    }

    /** Opens Sermons from the menu, taps this series in the series tab and hands back its popup once it lists the series' sermons. */
    public static View tapSeries(LauncherActivityOld a, String title) {
        LauncherActivityOldTest.tap(a, "Sermons");
        Sermons tabs = Screens.find(Screens.section(a), Sermons.class);
        tabs.mTabHost.setCurrentTab(1);
        // the tab host may re-create the tab's fragment, so it is looked up afresh
        waitUntil("the series", () -> seriesList(tabs) != null && layout(seriesList(tabs)).getAdapter().getItemCount() == 2);
        Screens.click(seriesList(tabs), title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // the list gets its adapter with the first page
        waitUntil("the series' sermons", () -> recycler(popup).getAdapter() != null && recycler(popup).getAdapter().getItemCount() > 0);
        return popup;
    }

    /** Opens Sermons from the menu, waits for the first page and taps the row of this sermon. */
    public static void tapSermon(LauncherActivityOld a, String title) {
        LauncherActivityOldTest.tap(a, "Sermons");
        RecyclerView rv = Screens.find(Screens.section(a), SermonsSermonsRealmFragment.class).mPresenter.mRecyclerView;
        waitUntil("the sermons", () -> layout(rv).getAdapter().getItemCount() >= 10);
        Screens.click(rv, title);
        // rows take the tap after a 150 ms pop animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static RecyclerView seriesList(Sermons tabs) {
        SermonsSeriesRealmFragment f = Screens.find(tabs, SermonsSeriesRealmFragment.class);
        return f == null || f.mPresenter == null ? null : f.mPresenter.mRecyclerView;
    }

    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Queries of the requests to path whose query holds this text. */
    public static List<String> queries(String path, String holding) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : StubBackend.requests()) {
            String query = URLDecoder.decode(String.valueOf(r.get("query")), StandardCharsets.UTF_8);
            if (r.get("path").equals(path) && query.contains(holding)) out.add(query);
        }
        return out;
    }
}
