/*
 * Shows the sermon series of one menu item as a paged list that comes from the sermons data source
 * as a RealmPagedList, with a filter form next to it. Tapping a series opens a centered
 * SerieSelectorPopup. Its listen action pushes the player fragment with slide animations, its
 * watch action starts the video activity and its share action hands a ContentDescription to the
 * fragment's share handler. Closing the popup puts the launcher activity back into fullscreen. The
 * filter form always has an unplayed checkbox and a year list, and it gets a campus list only when
 * general settings report several campuses.
 */
package com.melvavik.future.sermons;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.account.FieldDataLoader;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.player.PlayerPlayerFragment;
import com.melvavik.future.player.SerieSelectorPopup;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.talvevex.realmpaginator.RealmPagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public class SermonsSeriesRealmFragment extends BasePaginatedContentRecordsListFragmentRealm<Series, SerieViewHolder> {

    /**
     * Builds the year choices in place and hands them over in a single onFieldsValuesReady call,
     * in the order 2021, 2020, 2019. Each is an unchecked CheckBoxValue with id 0, so the label is
     * what tells the entries apart.
     */
    public FieldDataLoader mYearsLoader = new FieldDataLoader() {
        @Override
        public void loadFieldValues(final FieldLoaderCallback cb) {
            List<Field.Value> items = new ArrayList<>();
            {
                CheckBoxValue v = new CheckBoxValue( 0, "2021", false);
                Field.Value<CheckBoxValue> item = new Field.Value<>();
                item.setValue(v);
                items.add(item);
            }
            {
                CheckBoxValue v = new CheckBoxValue( 0, "2020", false);
                Field.Value<CheckBoxValue> item = new Field.Value<>();
                item.setValue(v);
                items.add(item);
            }
            {
                CheckBoxValue v = new CheckBoxValue( 0, "2019", false);
                Field.Value<CheckBoxValue> item = new Field.Value<>();
                item.setValue(v);
                items.add(item);
            }
            cb.onFieldsValuesReady(items);
        }

    };
    /**
     * Campus choices, which getFormBuilder attaches only in multi-campus setups.
     */
    public FieldDataLoader mCampusLoader = new CampusesLoader();

    /**
     * Called from the presenter's selection callback, while the view exists; getView() must not be
     * null here because the popup is anchored to its root view.
     */
    private void showSerieSelectorPopup(final Series series) {
        SerieSelectorPopup popup = new SerieSelectorPopup(getTheme(), getView().getRootView(), series, getMenuItem(), (SermonsDataSource) datasource()) {

            @Override
            public void onDismiss() {
                // Casts the hosting activity to LauncherActivityOld, so this fragment must run
                // inside that activity or dismissing throws ClassCastException.
                super.onDismiss();
                ((LauncherActivityOld) SermonsSeriesRealmFragment.this.getActivity()).fullscreen();
            }

            @Override
            public void onListen(final ITrackRecord record) {
                // The player gets the adapter's full item list and the record's index so it can
                // step through neighbours. It gets a new Bundle built from this fragment's
                // arguments rather than the arguments object itself.
                SermonsSeriesRealmFragment.this.switchNext(PlayerPlayerFragment.newInstance(SermonsSeriesRealmFragment.this.getContext(), record, getAdapter().getItems(), getAdapter().indexOf(record), new Bundle(SermonsSeriesRealmFragment.this.getArguments())),
                        R.anim.translate_from_bottom_to_normal,
                        R.anim.translate_from_normal_to_bottom
                );
            }

            @Override
            public void onShare(ITrackRecord record) {
                // Sharing carries the record's description and id, plus the current menu item id
                // so the share target knows the module.
                ContentDescription descr = new ContentDescription();
                descr.details = record.getDescription();
                descr.contentId = record.getId();
                descr.menuId = SermonsSeriesRealmFragment.this.getMenuItem().getId();
                SermonsSeriesRealmFragment.this.onShare(descr);
            }

            @Override
            public void onWatch(ITrackRecord rec) {
                // Assumes every record passed to onWatch is a Sermon; any other ITrackRecord
                // throws ClassCastException.
                Sermon sermon = (Sermon) rec;
                SermonsSeriesRealmFragment.this.startActivity(VideoActivity.intent(SermonsSeriesRealmFragment.this.getContext(), rec.getId(), sermon.getVideoId(), sermon.getVideoURI(), sermon.getVideoPlayed()));
            }
        };

        popup.showAt(Gravity.CENTER, 0, 0);
    }

    @Override
    public PagedRecyclerViewPresenter createPresenter(View contentView) {
        // Connects the list to the Realm pager: subscribe supplies the data, makeViewHolder builds
        // rows, and a tap routes to the series popup.
        return new PagedRecyclerViewPresenter<Series, SerieViewHolder>(this, contentView, getTheme()) {

            @Override
            public Drawable getPlaceholderDrawable() {
                return SermonsSeriesRealmFragment.this.drawable(R.drawable.pict_placeholder_content);
            }

            @Override
            public void onContentRecordSelected(IContentRecord rec) {
                showSerieSelectorPopup((Series) rec);
            }

            @Override
            public RealmPagedList subscribe() {
                // Asks the data source for the series under this menu item's URI, with the
                // presenter passed in as the second argument. Fails with ClassCastException if
                // datasource() is not a SermonsDataSource.
                return ((SermonsDataSource) SermonsSeriesRealmFragment.this.datasource()).seriesList(SermonsSeriesRealmFragment.this.getMenuItem().getUri(), this);
            }

            @Override
            public SerieViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
                // Inflates with attachToRoot false so the RecyclerView adds the row itself.
                View view = ViewInflateHelper.inflate(parent, R.layout.serie_record_layout, parent, false);
                return new SerieViewHolder(theme, view);
            }
        };
    }

    @Override
    public String getFormDataPrefix() {
        // For a menu item with id 12 this gives "12:form:", which getFormBuilder passes to
        // FormBuilder.prefix.
        return getMenuItem().getId() + ":form:";
    }

    @Override
    public FormBuilder getFormBuilder() {
        FormBuilder b = new FormBuilder(getContext()).prefix(getFormDataPrefix())
                .br().checkbox("unplayed", R.string.filter_unplayed)
                .br().multilist("year", R.string.label_by_year, Collections.emptyList()).loader(mYearsLoader);
        // The campus list is appended after the year list only when general settings report
        // multiple campuses.
        if (app().generalSettings().isMultiCampus()) {
            b = b.br().multilist("campus", getString(R.string.campus), Collections.emptyList()).loader(mCampusLoader);

            b.loader(mCampusLoader);
        }
        return b;
    }
}
