/*
 * Shows a paged, filterable list of sermons for one menu item and routes each tap to either the
 * audio player or a player-selector popup. The presenter built in createPresenter subscribes to
 * the sermons data source, draws rows with TrackViewHolder in an accordion layout, and handles
 * selection. Selection marks the record as seen through BadgesManager, then opens
 * PlayerPlayerFragment directly or shows a PlayerSelectorPopup whose actions call back into
 * doListen, doWatch and onShare. getFormBuilder defines the filter form (unplayed checkbox,
 * speakers, years, and campuses when multi-campus is on), and makeCheckboxPredicate turns the
 * unplayed checkbox into a row predicate. The authors loader is created in onCreate, so the form
 * must not be built before onCreate has run.
 */
package com.melvavik.future.sermons;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.core.modules.sermons.SermonsDataSource;
import com.melvavik.core.ui.AccordeonLayoutManager;
import com.melvavik.demo.modules.base.ContentDescription;
import com.melvavik.demo.player.VideoActivity;
import com.melvavik.future.account.FieldDataLoader;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.future.player.PlayerPlayerFragment;
import com.melvavik.future.player.PlayerSelectorPopup;
import com.melvavik.kcm.R;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.utils.IPredicate;
import com.talvevex.realmpaginator.RealmPagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import su.calvarel.player.IContentRecord;
import su.calvarel.player.ITrackRecord;

public class SermonsSermonsRealmFragment extends
        BasePaginatedContentRecordsListFragmentRealm<Sermon, ContentViewHolder<Sermon>> {

    /**
     * Null until onCreate assigns an AuthorsLoader, because that loader needs the context and the
     * data source.
     */
    public FieldDataLoader mAuthorsLoader;
    /**
     * Supplies three unchecked year options, counting back from 2021: "2021", "2020", "2019", each
     * wrapped as a CheckBoxValue with id 0.
     */
    public FieldDataLoader mYearsLoader = new FieldDataLoader() {
        @Override
        public void loadFieldValues(FieldLoaderCallback callback) {
            final List<Field.Value> values = new ArrayList<>();
            Field.Value checkboxValue;

            String curYear = String.valueOf(2021);
            checkboxValue = new Field.Value<>();
            checkboxValue.setValue(new CheckBoxValue(0, curYear, false));
            values.add(checkboxValue);

            curYear = String.valueOf(2021 - 1);
            checkboxValue = new Field.Value<>();
            checkboxValue.setValue(new CheckBoxValue(0, curYear, false));
            values.add(checkboxValue);

            curYear = String.valueOf(2021 - 2);
            checkboxValue = new Field.Value<>();
            checkboxValue.setValue(new CheckBoxValue(0, curYear, false));
            values.add(checkboxValue);
            // The callback is invoked synchronously with the whole list once all three values are
            // added.
            callback.onFieldsValuesReady(values);
        }
    };
    /**
     * Only attached to the form when the general settings report multi-campus.
     */
    public FieldDataLoader mCampusLoader = new CampusesLoader();


    @Override
    public PagedRecyclerViewPresenter createPresenter(View view) {

        // Anonymous presenter; every list behaviour specific to sermons (layout, rows, tap
        // handling, data subscription) is defined here.
        return new PagedRecyclerViewPresenter(view, getTheme()) {

            @Override
            public RecyclerView.LayoutManager createLayoutManager(Context context) {

                return new AccordeonLayoutManager(context, getTheme());
            }

            @Override
            public Drawable getPlaceholderDrawable() {

                return getDrawable(R.drawable.pict_placeholder_content);
            }

            @Override
            public void initialRVAnimation(RecyclerView rv) {
                super.initialRVAnimation(rv);
            }

            @Override
            public TrackViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_record_layout, parent, false);
				return new TrackViewHolder<com.melvavik.core.modules.sermons.Sermon>(theme, v);
            }

            // Marks the record as seen, then picks a route: a video sermon whose audio URI is
            // already playing goes straight to the player; any other video sermon gets the
            // selector popup; every other record goes straight to the player.
            @Override
            public void onContentRecordSelected(IContentRecord contentModel) {

                // mark as seen
                BadgesManager.getInstance(getContext())
                        .markSeen(getMenuItem(), contentModel, new Date(System.currentTimeMillis() + 60000));

                // handle click
                if (contentModel instanceof Sermon && ((Sermon) contentModel).isVideo()) {
                    Sermon sermon = (Sermon) contentModel;
                    // Checks the audio URI, not the video URI, so an already playing audio track
                    // reopens the player instead of asking how to play.
                    if (Sermon.manager().isPlaying(sermon.getAudioURI())) {
                        switchNext(PlayerPlayerFragment.newInstance(getContext(), sermon, getCollection(), -1, getArguments()),
                                R.anim.translate_from_bottom_to_normal,
                                R.anim.translate_from_normal_to_bottom);
                    } else {
                        // The popup gets the fragment's root view as its parent and the current
                        // collection, so listening from it can start a queue over the same list.
                        PlayerSelectorPopup popup = new PlayerSelectorPopup(getTheme(), (ViewGroup) getView(),
                                (ITrackRecord) contentModel, getCollection(), -1, getMenuItem().getId()) {

                            @Override
                            public void onDismiss() {
                                // Casts the host activity to LauncherActivityOld to restore
                                // fullscreen after the popup closes, so this fragment relies on
                                // being hosted by that activity.
                                super.onDismiss();
                                ((LauncherActivityOld) getActivity()).fullscreen();
                            }

                            @Override
                            public void onFavorite(ITrackRecord record) {
                                super.onFavorite(record);
                            }

                            @Override
                            public void onListen(ITrackRecord record) {
                                super.onListen(record);
                                // Casting to Sermon holds because the popup only opens for records
                                // already checked to be Sermon.
                                doListen((Sermon) record, getCollection());
                            }

                            @Override
                            public void onWatch(ITrackRecord record) {
                                super.onWatch(record);
                                doWatch(record);
                            }

                            @Override
                            public void onShare(ITrackRecord record) {
                                // Shares one record: the description carries the menu id, the
                                // record id and its title.
                                ContentDescription description = new ContentDescription();
                                description.menuId = getMenuItem().getId();
                                description.details = record.getTitle();
                                description.contentId = record.getId();
                                SermonsSermonsRealmFragment.this.onShare(description);
                            }

                            @Override
                            public void onShare() {
                                // Share without a record: only the menu id is meaningful, with
                                // contentId 0.
                                ContentDescription description = new ContentDescription();
                                description.contentId = 0;
                                description.details = "";
                                description.menuId = getMenuItem().getId();
                                SermonsSermonsRealmFragment.this.onShare(description);
                            }
                        };

                        popup.showAt(Gravity.CENTER, 0, 0);
                    }
                } else {

                    // Non-video sermons and non-Sermon records are cast to ITrackRecord, so every
                    // selectable record here must implement it.
                    switchNext(PlayerPlayerFragment.newInstance(getContext(), (ITrackRecord) contentModel, getCollection(), -1, getArguments()),
                            R.anim.translate_from_bottom_to_normal,
                            R.anim.translate_from_normal_to_bottom);

                }
            }

            @Override
            public RealmPagedList subscribe() {

                // Passes no first argument and hands this presenter as the third argument along
                // with the menu URI.
                return ((SermonsDataSource) datasource()).sermons(null, getMenuItem().getUri(), this);
            }

        };
    }

    /**
     * Resumes from the saved position: played is multiplied by 1000 into startTimeMs, so played 42
     * starts at 42000; zero or negative starts from 0.
     */
    public void doListen(Sermon track, List<Sermon> list) {
        doListen(track, track.played > 0 ? track.played * 1000 : 0, list);
    }

    public void doListen(Sermon track, long startTimeMs, List<Sermon> list) {
        getArguments();
        // Copies the list into a new ArrayList before handing it to the player, and passes 0 where
        // the tap path passes -1.
        switchNext(PlayerPlayerFragment.newInstance(getActivity(), track, startTimeMs, new ArrayList<>(list), 0, getArguments()),
                R.anim.translate_from_bottom_to_normal,
                R.anim.translate_from_normal_to_bottom);
    }

    /**
     * Starts VideoActivity for the track; only Sermon records supply ids and a resume position,
     * any other track gets ids 0 and played 0 with just its video URI.
     */
    public void doWatch(ITrackRecord track) {

        int sermonId = 0;
        int videoId = 0;
        int videoPlayed = 0;

        if (track instanceof Sermon) {
            sermonId = ((Sermon) track).getId();
            videoId = ((Sermon) track).getVideoId();
            videoPlayed = ((Sermon) track).getVideoPlayed();
        }

        Intent intent = VideoActivity.intent(getActivity(), sermonId, videoId, track.getVideoURI(), videoPlayed);

        getContext().startActivity(intent);
    }

    @Override
    public FormBuilder getFormBuilder() {
        // Field names get the per-menu prefix, so filter values for different menu items are kept
        // apart.
        FormBuilder builder = new FormBuilder(getContext())
                .prefix(getFormDataPrefix())
                .br()
                .checkbox("unplayed", R.string.filter_unplayed)
                .br()
                .alphalist("authors", getString(R.string.label_by_speaker), Collections.emptyList())
                .loader(mAuthorsLoader)
                .br()
                .multilist("year", R.string.label_by_year, Collections.emptyList())
                .loader(mYearsLoader);

        // The campus list is appended only for multi-campus setups; otherwise the form ends with
        // the year list.
        if (app().generalSettings().isMultiCampus()) {
            builder = builder
                    .br()
                    .multilist("campus", getString(R.string.campus), Collections.emptyList())
                    .loader(mCampusLoader);
            builder.loader(mCampusLoader);
        }

        return builder;
    }

    @Override
    public String getFormDataPrefix() {
        // For a menu item with id 7 this yields "7:form:".
        return getMenuItem().getId() + ":form:";
    }

    @Override
    public IPredicate<Sermon> makeCheckboxPredicate(final Field field, final boolean value) {
        // endsWith matches the checkbox whether or not its name carries the form prefix, e.g.
        // "7:form:unplayed".
        if (field.getName().endsWith("unplayed")) {
            return new IPredicate<Sermon>() {
                @Override
                public boolean apply(Sermon type) {
                    // Null rows never pass, whatever the checkbox value.
                    if (type == null) return false;
                    // A sermon counts as unplayed when getAudioPlayed() is below 10; with the box
                    // checked, played 5 passes and 12 fails, and with it unchecked the result
                    // flips.
                    return value == (type.getAudioPlayed() < 10);
                }
            };
        } else {
            return super.makeCheckboxPredicate(field, value);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs datasource(), so it runs after super.onCreate and before the filter form is built.
        mAuthorsLoader = new AuthorsLoader(getContext(), (SermonsDataSource) datasource());
    }
}
