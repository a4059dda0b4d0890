/*
 * View holder for a series row that adds a 1-based position number to the base track row and
 * colors it with the module theme.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.kcm.R;

public class SerieHolder extends TrackViewHolder<Series> {

    @BindView(R.id.number)
    public TextView mNumber;

    @Override
    public void bind(Series serie) {
        super.bind(serie);
        // Uses the adapter position at bind time, so position 0 shows "1"; the number changes only
        // when the row is bound again.
        mNumber.setText(String.valueOf(getAdapterPosition()+1));
    }

    /**
     * Favorite changes have no effect on a series row.
     */
    @Override
    public void onFavorite(boolean favorite) {

    }

    public SerieHolder(ModuleTheme theme, View view, View btnFavorite) {
        super(theme, view, btnFavorite);
    }

    public SerieHolder(ModuleTheme theme, View itemView) {
        super(theme, itemView);
    }

    @Override
    public void applyTheme(ModuleTheme theme) {
        // The base theming runs first, then the number gets the theme's main text colors.
        super.applyTheme(theme);
        ThemeUtils.applyTextMainColors(theme,mNumber);
    }
}
