/*
 * Pages through post details. The base text pager asks getDetailsFragment for one page per Post
 * record, and each page is a PostPageFragment built for that record. The class also implements the
 * customizable-font interface.
 */
package com.melvavik.demo.modules.readingplan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.Post;
import com.melvavik.demo.modules.base.ICustomizableFontFragment;
import com.melvavik.future.core.BaseDetailsPage;
import com.melvavik.future.core.BaseTextPagerFragment;

public class PostDetailsPagerFragment extends BaseTextPagerFragment<Post> implements ICustomizableFontFragment {

    public static final String TAG = "PostDetailsFragment";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Fragment getDetailsFragment(Post record) {
        // Copies the pager's arguments into a new Bundle, so each page gets its own instance and
        // changes on one page do not reach the others.
        return BaseDetailsPage.newInstance(PostPageFragment.class, record, new Bundle(getArguments()));
    }


}
