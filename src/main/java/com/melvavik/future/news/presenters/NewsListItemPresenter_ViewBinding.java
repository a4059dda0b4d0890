/*
 * Binds and clears the two extra views of NewsListItemPresenter on top of the base presenter
 * binding. The new-mark view is required and must be an ImageView, while the image container is
 * looked up with findViewById and stays null when the layout lacks it. unbind clears these fields
 * before the base unbind and may run only once; a second call throws IllegalStateException.
 */
package com.melvavik.future.news.presenters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.ContentRecordPresenter_ViewBinding;
import com.melvavik.kcm.R;

public class NewsListItemPresenter_ViewBinding extends ContentRecordPresenter_ViewBinding {
    public NewsListItemPresenter target;

    @UiThread
    public NewsListItemPresenter_ViewBinding(NewsListItemPresenter target, View source) {
        super(target, source);
        this.target = target;
        target.mMark = Utils.findRequiredViewAsType(source, R.id.newMark, "field 'mMark'", ImageView.class);
        target.mImageContainer = source.findViewById(R.id.imageContainer);
    }

    @Override
    public void unbind() {
        NewsListItemPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMark = null;
        target.mImageContainer = null;
        super.unbind();
    }
}
