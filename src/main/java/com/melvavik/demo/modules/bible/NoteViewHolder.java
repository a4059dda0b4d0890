/*
 * Shows one stored note as a list row. The constructor colours the four bound views from the
 * module theme once, and bind fills them from a Note each time the row is reused.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.TextWithIcon;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Note;
import com.melvavik.future.core.ContentViewHolder;

public class NoteViewHolder extends ContentViewHolder<Note> {


    @BindView(R.id.noteText)
    public TextView mText;
    @BindView(R.id.noteDate)
    public TextView mDate;
    @BindView(R.id.noteQuote)
    public TextView mQuote;

    @BindView(R.id.noteBook)
    public TextWithIcon mBook;

    /**
     * The body uses mText and the other views at once, so they must already be bound when
     * super(itemView) returns.
     */
    public NoteViewHolder(ModuleTheme theme, View itemView) {
        super(itemView);

        mText.setTextColor(theme.getFontColor());
        mDate.setTextColor(theme.getFontColor());
        mDate.setAlpha(0.9f);
        mBook.applyTheme(theme);
        mQuote.setTextColor(theme.getFontColor());
    }

    @Override
    public void bind(Note note) {

        super.bind(note);

        mText.setText(note.text);
        mDate.setText(note.date);
        mQuote.setText(note.bookQuote);
        mBook.setText(note.bookName);

    }


}
