package com.melvavik.midrange.widgets;

import android.view.View;

import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.future.core.CheckBoxValue;

/**
 * Checklist row for one checkbox value. The checked flags live outside (ICheckedFunc, by adapter
 * position); a click on the row flips the flag there and on the row.
 */
public class CheckBoxViewHolder extends StringViewHolder {

    public interface ICheckedFunc {
        boolean isChecked(int position);

        void setChecked(int position, boolean isChecked);
    }

    public ICheckedFunc mCheckedFunc;

    public CheckBoxViewHolder(ModuleTheme theme, View itemView, ICheckedFunc checkedFunc) {
        super(theme, itemView);
        mCheckedFunc = checkedFunc;
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position < 0) return;
            boolean checked = !mCheckedFunc.isChecked(position);
            mCheckedFunc.setChecked(position, checked);
            setChecked(checked);
        });
    }

    public void bind(Field.Value<CheckBoxValue> value) {
        bind(String.valueOf(value.getValue().label));
        int position = getAdapterPosition();
        setChecked(position >= 0 ? mCheckedFunc.isChecked(position) : value.getValue().checked);
    }
}
