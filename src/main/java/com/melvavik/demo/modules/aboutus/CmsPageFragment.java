/*
 * Tab page that renders one CMS body. onViewCreated reads the HTML string stored under ARG_BODY
 * and hands it to BlogContentBuilder, which builds views inside mContainer. The builder uses the
 * theme's font color and a 6 dp base text size.
 */
package com.melvavik.demo.modules.aboutus;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.BlogContentBuilder;
import com.melvavik.core.widgets.PageContentSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;

public class CmsPageFragment extends BaseModuleFragment {

    public static final String ARG_BODY = "page::body";

    @BindView(R.id.ll_container)
    public LinearLayout mContainer;

    /**
     * Leaves the background as the layout defines it.
     */
    @Override
    public void configureBackground(View contentView, ModuleTheme theme) {

    }

    public float getBaseTextSize() {
        // Converts 6 dp to pixels for the current screen; at density 2.0, for example, this gives
        // 12 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String content;
        // getArguments must be non-null here; without the body key the container stays empty.
        if (args.containsKey(ARG_BODY)) {
            content = args.getString(ARG_BODY);
            PageContentSettings settings = new PageContentSettings(getTheme().getFontColor(), this.getBaseTextSize());
            BlogContentBuilder.convertContent(mContainer, content, getContext(), settings);
        }
    }

    @Override
    public void applyTheme(View contentView, ModuleTheme theme) {
        super.applyTheme(contentView, theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cms_page_notitle;
    }
}
