/*
 * Fragment that shows an author's profile. newInstance packs the menu item id and the author into
 * arguments. onViewCreated reads the author back and binds it to an AuthorPresenter created with
 * the module theme and the root view.
 */
package com.melvavik.future.account;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.presenters.AuthorPresenter;

import su.calvarel.player.IAuthor;

public class AuthorProfileFragment extends BaseModuleFragment {

    public AuthorPresenter mAuthorPresenter;
    public static final String ARG_AUTHOR = "author";

    public static Fragment newInstance(Item menuItem, IAuthor author) {
        Fragment fragment = new AuthorProfileFragment();
        Bundle args = new Bundle();
        args.putInt("menuId", menuItem.getId());
        // Because of this cast, the author object must implement Parcelable, or a
        // ClassCastException is thrown here.
        args.putParcelable(ARG_AUTHOR, (Parcelable) author);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.author_profile_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAuthorPresenter = new AuthorPresenter(getTheme(), view) {
            @Override
            public void onSendClick(IAuthor author) {
            }
        };
        // getArguments() is null unless the fragment was created through newInstance or was given
        // arguments some other way.
        IAuthor author = (IAuthor) getArguments().getParcelable(ARG_AUTHOR);
        mAuthorPresenter.bind(author);
    }

    @Override
    public void onNoMenuItem() {

    }
}
