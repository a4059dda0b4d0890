/*
 * Full-screen photo pager on a black background with a see-through navigation bar, one child
 * fragment per photo. The arguments carry the album, an optional current photo and an optional
 * photo list. When the list is absent, page 1 of the album's photos is fetched and the pager is
 * set up when it arrives. makeAdapter also stores the list in mPhotos, which the title counter,
 * the jump to the current photo and the info pop-up read. The title shows the album name with
 * position and total, and it is updated on each page change.
 */
package com.melvavik.demo.modules.media;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.models.PaginatedResult;
import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.media.Album;
import com.melvavik.core.modules.media.MediaDataSource;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.widgets.NavigationBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoGalleryFragment extends BaseModuleFragment {

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    /**
     * Starts empty, so size reads 0 and the jump loop finds nothing until a list is set.
     */
    public List<Photo> mPhotos = Collections.emptyList();

    private PagerAdapter makeAdapter(List<Photo> photos) {
        // The adapter and mPhotos share one list, so the title count matches the pager's page
        // count.
        mPhotos = photos;
        // Child fragment manager because the pages live inside this fragment.
        // FragmentStatePagerAdapter saves the state of off-screen pages instead of keeping them
        // all alive.
        return new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Fragment getItem(int position) {
                return PhotoSlideFragment.newInstance(photos.get(position));
            }
        };
    }

    public static BaseModuleFragment newInstance(Album album, Photo current , ArrayList<Photo> photos , Item category) {
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();

        Bundle args = new Bundle();
        args.putParcelable("album", album);
        args.putParcelable("current" , current);
        args.putParcelableArrayList("photos", photos);
        args.putInt("menuId", category.getId());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    /**
     * Shows the current photo's description in a pop-up at the bottom, only when it is non-empty.
     * It returns true either way, and it needs mPhotos to hold the pager's current index.
     */
    private boolean showInfoPopup() {
        Photo photo = mPhotos.get(mViewPager.getCurrentItem());
        if (!TextUtils.isEmpty(photo.getDescription())) {
            NotifyPopup popup = new NotifyPopup(getTheme(), (ViewGroup) getView() , photo.getDescription());
            popup.showAt(Gravity.BOTTOM, 0, 0);
        }
        return true;
    }

    @Override
    public void configureBackground(View view, ModuleTheme appearance) {
        view.setBackgroundColor(Color.BLACK);
    }

    @Override
    public int getNavigationBarWrapLayoutId() {
        return R.layout.transparent_navbar_fragment;
    }

    @Override
    public void configureNavigationBar(NavigationBar navigationBar) {
        super.configureNavigationBar(navigationBar);
        // ARGB colour string: black with partial opacity, so photos show through the bar.
        navigationBar.setBackground(new ColorDrawable(Color.parseColor("#ad000000")));
        navigationBar.setTitleTextColor(getResources().getColor(R.color.color_gray_BDBDBD));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(final View view , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        final Album album = getArguments().getParcelable("album");
        Photo current = getArguments().getParcelable("current");
        final ArrayList<Photo> photos = getArguments().getParcelableArrayList("photos");
        // Without a passed list, photos arrive asynchronously from page 1 only, and the activity
        // title is set only on this path.
        if(photos==null) {
            ((MediaDataSource) datasource()).photos(album.getId(), 1, new Handler<PaginatedResult<Photo>>() {
                @Override
                public void accept(PaginatedResult<Photo> result) {
                    mViewPager.setAdapter(makeAdapter(result.getResults()));
                }
            });
            getActivity().setTitle(album.title);
        }
        else {
            mViewPager.setAdapter(makeAdapter(photos));
        }
        // Reads mPhotos as it stands at this point. With a passed list of 12 photos it shows, for
        // example, "Trip (1/12)".
        getNavigationBar().setTitle(String.format("%s (%d/%d)", album.title, 1, mPhotos.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, hence the +1. For example, position 4 of 12 shows
                // "(5/12)".
                getNavigationBar().setTitle(String.format("%s (%d/%d)", album.title, position + 1, mPhotos.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        View image_logo = view.findViewById(R.id.background_logo);
        // Not every layout has this logo, hence the null check.
        if (image_logo!=null) image_logo.setVisibility(View.GONE);

        //if a current photo is provided in the args, jump to that image
        if(current != null) {
            // Linear search by id. The first match is selected, and nothing moves if no id matches
            // or the list has not arrived yet.
            for(int i = 0; i < mPhotos.size(); i++) {
                if(mPhotos.get(i).getId() == current.getId()) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            Activity activity = getActivity();
            if (activity != null) {
                // When the gallery becomes visible, the activity may rotate to any orientation the
                // sensor reports.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }
    }

    /**
     * One pager page: a bare ImageView that Picasso fills from the full-size URL of the photo
     * passed in the arguments under "photo".
     */
    public static class PhotoSlideFragment extends Fragment {
        public static Fragment newInstance(Photo photo) {
            Fragment fragment = new PhotoSlideFragment();
            Bundle args = new Bundle();
            args.putParcelable("photo", photo);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Only the container's context is used; the view is not inflated from a layout.
            return new ImageView(container.getContext());
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            Bundle args = getArguments();
            // Without arguments or the "photo" key, the page stays blank.
            if(args != null) {
                if(args.containsKey("photo")) {
                    Photo photo = args.getParcelable("photo");
                    Picasso.with(getContext()).load(photo.getUrl()).into((ImageView) view);
                }
            }
        }
    }
}
