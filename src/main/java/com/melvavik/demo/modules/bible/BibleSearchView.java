/*
 * Slide-in picker that leads the user from a testament's book grid to a chapter grid and then a
 * verse grid, and reports the verse picked. setNavigationHooks fills the book grids and marks the
 * reader's current place. A book tap fills and slides in the chapter selector, a chapter tap fills
 * the verse grid, and a verse tap reaches OnVerseSelectedListener. The view and its chapter
 * selector move by translationX, and until the first layout show and hide only record the wanted
 * state. The three mSelected fields keep the last selected cell of each grid so that choosing
 * another can deselect it.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Book;
import com.melvavik.demo.modules.bible.objects.Chapter;

import java.util.ArrayList;
import java.util.List;

public class BibleSearchView extends FrameLayout {

    @BindView(R.id.newTestament)
    public GridPickView mNewTestaments;
    @BindView(R.id.oldTestament)
    public GridPickView mOldTestaments;
    @BindView(R.id.searchResults)
    public View mSearchResults;
    @BindView(R.id.bookSelector)
    public View mBookSelector;
    @BindView(R.id.chapterSelector)
    public View mChapterSelector;
    @BindView(R.id.chaptersGrid)
    public GridPickView mChaptersView;
    @BindView(R.id.versesGrid)
    public GridPickView mVersesView;

    /**
     * Book cell tints, indexed 0 to 3 by the position ranges in makeBooksAdapter.
     */
    public int[] group_colors = new int[]{
            Color.parseColor("#EB5757"),
            Color.parseColor("#F2994A"),
            Color.parseColor("#F2C94C"),
            Color.parseColor("#6FCF97")
    };
    public OnVerseSelectedListener mVerseSelectedListener;

    /**
     * mVisible is the wanted state; mLayouted turns true at the first layout, before which the
     * measured width is 0 and a slide would go nowhere.
     */
    public boolean mVisible = false,
            mLayouted = false;

    /**
     * Shared by all holders of each kind, even across the adapters made for different books or
     * chapters.
     */
    public BookHolder mSelectedBook = null;
    public ChapterHolder mSelectedChapter = null;
    public VerseHolder mSelectedVerse = null;

    public BibleSearchView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BibleSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BibleSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public BibleSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The layout is inflated into this view before binding, since the bound ids live in it;
        // only the book selector starts visible.
        inflate(context, R.layout.bible_search_view, this);
        ButterKnife.bind(this);
        mSearchResults.setVisibility(GONE);
        mChapterSelector.setVisibility(GONE);
        mBookSelector.setVisibility(VISIBLE);
    }

    public void show() {
        if (getVisibility() != VISIBLE && getParent() != null) {
            // On the first show the view is parked one parent width to the right before it becomes
            // visible, so it does not appear in place.
            setTranslationX(((View)getParent()).getMeasuredWidth() );
            setVisibility(VISIBLE);
        }
        if (mLayouted) {
            // Once laid out, it restarts from its own width and slides to 0, coming in from the
            // right edge.
            setTranslationX(getMeasuredWidth());
            animate().translationX(0);
        }
        mVisible = true;
    }

    public void hide() {
        // Before layout nothing moves; onLayout will park the view off to the right because
        // mVisible is false.
        if (mLayouted) {
            animate().translationX(getMeasuredWidth());
        }
        mVisible = false;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On the first layout or a size change the wanted state is applied: a visible view slides
        // in through show, and a hidden one is parked one width to the right.
        if (changed || ! mLayouted ) {
            mLayouted = true;
            if (mVisible) {
                show();
            } else {
                setTranslationX(getMeasuredWidth());
            }
        }
    }

    public void onVerseSelected(Book book, Chapter chapter, int verse) {
        if (mVerseSelectedListener != null)
            mVerseSelectedListener.onVerseSelected(book, chapter, verse);
    }

    /**
     * Groups books by testament, 0 being the old one; chapterHook and selectedVerse are zero-based
     * positions, compared with the chapter and verse grid positions.
     */
    public void setNavigationHooks(List<Book> books, Book bookHook, int verseHook, int chapterHook, int testamentHook, int selectedVerse) {
        List<Book> oldTestament = new ArrayList<>();
        List<Book> newTestament = new ArrayList<>();

        for (Book book : books) {
            if (book.testament == 0)
                oldTestament.add(book);
            else
                newTestament.add(book);
        }

        // A book tap clears the verses and builds a chapter grid that marks chapterHook only if
        // the tapped book equals bookHook, then slides in the chapter selector. A chapter tap
        // builds its verse grid with selectedVerse marked, whatever the chapter, and scrolls to
        // it.
        mOldTestaments.setAdapter(makeBooksAdapter(oldTestament, bookHook, (book) -> {
            mVersesView.clearAll();
            mChaptersView.setAdapter(makeChaptersAdapter(book.chapters, book.equals(bookHook) ? chapterHook : -1, selectedVerse, mVersesView, (chapter) -> {
                // The verse passed on is the zero-based cell position, so tapping the cell
                // labelled 1 emits 0.
                mVersesView.setAdapter(makeVersesAdapter(chapter.verseCount, selectedVerse, (verse -> {
                    // emit verse change here
                    onVerseSelected(book, chapter, verse);
                })));
                scrollToVerseSelector();
            }));
            showChaptersSelector();
        }));
        mOldTestaments.setText(getResources().getString(R.string.bible_testament_old));
        // Same wiring as the old testament grid, for the new testament books.
        mNewTestaments.setAdapter(makeBooksAdapter(newTestament, bookHook, (book) -> {
            mVersesView.clearAll();
            mChaptersView.setAdapter(makeChaptersAdapter(book.chapters, book.equals(bookHook) ? chapterHook : -1, selectedVerse, mVersesView, (chapter) -> {
                mVersesView.setAdapter(makeVersesAdapter(chapter.verseCount, selectedVerse, (verse -> {
                    // emit verse change here
                    onVerseSelected(book, chapter, verse);
                })));
                scrollToVerseSelector();
            }));
            showChaptersSelector();
        }));
        mNewTestaments.setText(getResources().getString(R.string.bible_testament_new));
        // The grid holding bookHook starts selected; a hook not among the old testament books,
        // null included, selects the new testament grid.
        if (oldTestament.contains(bookHook)) {
            mOldTestaments.setSelected(true);
            mNewTestaments.setSelected(false);
        } else {
            mNewTestaments.setSelected(true);
            mOldTestaments.setSelected(false);
        }
        // Selecting one testament grid deselects the other, so the two do not stay selected
        // together.
        mOldTestaments.setOnSelectedChangedListener((gridPickView, selected) -> {
            if (selected && mNewTestaments.isSelected()) {
                mNewTestaments.setSelected(false);
            }
        });
        mNewTestaments.setOnSelectedChangedListener((gridPickView, selected) -> {
            if (selected && mOldTestaments.isSelected()) {
                mOldTestaments.setSelected(false);
            }
        });

        mVersesView.setText(getResources().getString(R.string.bible_verses));
        mChaptersView.setText(getResources().getString(R.string.bible_chapters));

        mVersesView.setTextGravity(Gravity.RIGHT);
        mChaptersView.setTextGravity(Gravity.RIGHT);
    }

    public void setOnVerseSelectedListener(OnVerseSelectedListener selectedListener) {
        mVerseSelectedListener = selectedListener;
    }

    private GridPickView.GridAdapter<BookHolder> makeBooksAdapter(List<Book> books, Book selectedHook, IOnItemSelectedListener<Book> listener) {
        return new GridPickView.GridAdapter<BookHolder>() {
            @Override
            public int getItemCount() {
                return books.size();
            }

            @Override
            public BookHolder onCreateViewHolder(LayoutInflater inflater) {
                BookHolder holder = new BookHolder(inflater.inflate(R.layout.grid_text_square_item, null));
                holder.itemView.setClickable(true);
                // The position is read at click time since holders are reused; the listener runs
                // before setSelected(true), whose onSelected deselects the previous book.
                holder.itemView.setOnClickListener((v) -> {
                    int position = holder.getAdapterPosition();
                    listener.onItemSelected(books.get(position));
                    holder.setSelected(true);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(BookHolder holder, int position) {
                Book book = books.get(position);
                holder.bind(books.get(position));
                // tint book cells by the group their position falls into
                if (position < 22) {
                    if (position < 17) {
                        if (position < 5) {
                            holder.tone(group_colors[0]);
                        } else {
                            holder.tone(group_colors[1]);
                        }
                    } else {
                        holder.tone(group_colors[2]);
                    }
                } else {
                    holder.tone(group_colors[3]);
                }
                // Binding the hook book selects it, and through onSelected that makes it
                // mSelectedBook.
                holder.setSelected(book.equals(selectedHook));
            }
        };
    }

    /**
     * selectedHook is a zero-based chapter position, or -1 for none.
     */
    private GridPickView.GridAdapter<ChapterHolder> makeChaptersAdapter(List<Chapter> chapters, int selectedHook, int selectedVerse, GridPickView mVersesView, IOnItemSelectedListener<Chapter> listener) {
        return new GridPickView.GridAdapter<ChapterHolder>() {
            @Override
            public int getItemCount() {
                return chapters.size();
            }

            @Override
            public ChapterHolder onCreateViewHolder(LayoutInflater inflater) {
                ChapterHolder holder = new ChapterHolder(inflater.inflate(R.layout.grid_text_square_item, null));
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener((v) -> {
                    int position = holder.getAdapterPosition();
                    listener.onItemSelected(chapters.get(position));
                    holder.setSelected(true);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(ChapterHolder holder, int position) {
                holder.bind(chapters.get(position));
                holder.setSelected(selectedHook == position);
            }
        };
    }

    /**
     * Makes versesCount cells; selectedHook is compared with zero-based positions.
     */
    private GridPickView.GridAdapter<VerseHolder> makeVersesAdapter(int versesCount, int selectedHook, IOnItemSelectedListener<Integer> listener) {
        return new GridPickView.GridAdapter<VerseHolder>() {
            @Override
            public int getItemCount() {
                return versesCount;
            }

            @Override
            public VerseHolder onCreateViewHolder(LayoutInflater inflater) {
                VerseHolder holder = new VerseHolder(inflater.inflate(R.layout.grid_text_square_item, null));
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener((v) -> {
                    int position = holder.getAdapterPosition();
                    listener.onItemSelected(position);
                    holder.setSelected(true);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(VerseHolder holder, int position) {
                // Labels are one-based: position 0 shows 1.
                holder.bind(position + 1);
                holder.setSelected(selectedHook == position);
            }
        };
    }

    private void scrollToVerseSelector() {
        // Scrolls the chapter selector down by the verse grid's top offset so the new verses come
        // into view.
        mChapterSelector.scrollTo(0, mVersesView.getTop());
    }

    private void showChaptersSelector() {
        // Starts one view width to the right and slides to 0, entering from the right edge.
        mChapterSelector.setTranslationX(getMeasuredWidth());
        mChapterSelector.setVisibility(VISIBLE);
        mChapterSelector.animate().translationX(0);
    }

    @OnClick(R.id.bibleSearchClose)
    public void hideChaptersSelector() {
        // Only slides it back out; it stays VISIBLE, and the next book tap slides it in again.
        mChapterSelector.animate().translationX(getMeasuredWidth());
    }

    public interface OnVerseSelectedListener {
        void onVerseSelected(Book book, Chapter chapter, int verse);
    }

    public interface IOnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    /**
     * Common base for the three cell kinds: binds the background and label from the item view and
     * draws the selected state.
     */
    abstract public class BaseHolder<T> extends GridPickView.ViewHolder<T> {

        @BindView(R.id.background)
        public View mBackground;
        @BindView(R.id.label)
        public TextView mLabel;

        public BaseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Selected cells get full background alpha, elevation 22 and a 1.1 scale over 200 ms, then
         * the onSelected hook. Deselected cells drop to 0.5 alpha and elevation 5, and shrink back
         * only when enlarged.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                mBackground.clearAnimation();
                mBackground.animate().alpha(1.0f);
                mBackground.setElevation(22.0f);

                itemView.clearAnimation();
                itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200);
                onSelected();
            } else {
                mBackground.clearAnimation();
                mBackground.animate().alpha(0.5f);
                mBackground.setElevation(5.0f);

                if (itemView.getScaleX() > 1.0f) {
                    itemView.clearAnimation();
                    itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
                }
            }
        }

        /**
         * Hook for subclasses, run only when a cell becomes selected.
         */
        public void onSelected() {
        }
    }

    public class BookHolder extends BaseHolder<Book> {

        public BookHolder(View itemView) {
            super(itemView);
        }

        public void onSelected()  {
            super.onSelected();
            // Deselects the previously selected cell unless it is this same cell, then
            // records this one. The field is shared by both testament grids.
            if (mSelectedBook != null && mSelectedBook != this) {
                mSelectedBook.setSelected(false);
            }
            mSelectedBook = this;
        }

        public void tone(int color) {
            // Keeps the old drawable's alpha on the new color drawable; mBackground must already
            // have a background.
            int a = mBackground.getBackground().getAlpha();
            mBackground.setBackground(new ColorDrawable(color));
            mBackground.getBackground().setAlpha(a);
        }

        @Override
        public void bind(Book item) {
            // Whitespace is stripped and the rest cut to three characters, so "Song of Songs"
            // shows "Son"; a null or empty name is set unchanged.
            String label = item.shortName;
            if (!TextUtils.isEmpty(label)) {
                label = label.replaceAll("\\s+", "");
                if (label.length() > 3) {
                    label = label.substring(0, 3);
                }
            }
            mLabel.setText(label);
        }
    }

    public class ChapterHolder extends BaseHolder<Chapter> {

        public ChapterHolder(View itemView) {
            super(itemView);
        }

        public void onSelected()  {
            super.onSelected();
            // Compares positions, not holders: the earlier chapter cell is deselected only when it
            // sits at a different position.
            if (mSelectedChapter != null && mSelectedChapter.getAdapterPosition() != getAdapterPosition()) {
                mSelectedChapter.setSelected(false);
            }
            mSelectedChapter = this;
        }

        @Override
        public void bind(Chapter item) {
            // The label comes from the adapter position, not the Chapter, so position 0 shows 1.
            mLabel.setText(String.valueOf(getAdapterPosition() + 1));
        }
    }

    public class VerseHolder extends BaseHolder<Integer> {
        public VerseHolder(View itemView) {
            super(itemView);
        }

        public void onSelected()  {
            super.onSelected();
            // Same position test as for chapters.
            if (mSelectedVerse != null && mSelectedVerse.getAdapterPosition() != getAdapterPosition()) {
                mSelectedVerse.setSelected(false);
            }
            mSelectedVerse = this;

        }

        @Override
        public void bind(Integer item) {
            mLabel.setText(String.valueOf(item));
        }
    }
}
