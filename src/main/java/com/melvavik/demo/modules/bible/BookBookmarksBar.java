/*
 * Draws bookmark and note icons in a FrameLayout strip beside a BookTextView, placing each icon at
 * the vertical offset the text view reports for its verse. attachTo rebuilds the bookmark icons
 * from the database for the given navigation. toggleBookmark and toggleNote then add or remove
 * single icons and tell the Listener. Two SparseArrays keyed by verse number record which icon
 * belongs to which verse, and the presence of a key is what the toggle methods test to choose
 * between adding and removing.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.modules.bible.objects.BookTextView;
import com.melvavik.demo.modules.bible.objects.Bookmark;
import com.melvavik.future.core.BadgesManager;

import java.util.List;

public class BookBookmarksBar {
  /**
   * Verse number to bookmark icon; put replaces, so a verse has at most one entry.
   */
  public SparseArray<View> mBookmarks = new SparseArray<>();
  /**
   * Verse number to note icon; attachTo clears it but does not fill it from the database.
   */
  public SparseArray<View> mNotes = new SparseArray<>();
  public FrameLayout mContainer;
  public Listener mListener = null;
  
  public BookBookmarksBar(FrameLayout bookmarksBar, Listener listener) {
    this.mContainer = bookmarksBar;
    this.mListener = listener;
  }
  
  private Context getContext() {
      return mContainer.getContext();
    }
  
  public void attachTo(BookTextView bookTextView, BibleNavigation navigation) {
    // Both maps and the container are emptied before loading, so calling attachTo again does not
    // stack a second set of icons.
    mBookmarks.clear();
    mNotes.clear();
    
    mContainer.removeAllViews();
    
    List <Bookmark> bookmarks = DataBaseManager.getInstance().getBookmarks(navigation);
    for (Bookmark bookmark: bookmarks) {
      // The returned offset becomes the icon's top margin; a verse reported at y=480 puts the
      // icon's top 480 px down the container.
      int verseScrollY = bookTextView.getScrollToVerse(bookmark.verse);
      mBookmarks.put(bookmark.verse, addBookmarkAt(verseScrollY));
    }
  }

  /**
   * Returns the icon so the caller can store it under its verse.
   */
  private View addBookmarkAt(int verseScrollY) {
    ImageView imageView = new ImageView(getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    imageView.setImageResource(R.drawable.ico_bookmark);
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // LightingColorFilter multiplies each channel by the gray and adds 0, so white parts of the
    // drawable turn that gray and black stays black.
    imageView.setColorFilter(new LightingColorFilter(getContext().getResources().getColor(R.color.color_gray_414141), 0));

    params.topMargin = verseScrollY;
    // The view spans the full width, and the horizontal gravity centers the drawable inside that
    // width.
    params.gravity = Gravity.CENTER_HORIZONTAL;

    mContainer.addView(imageView, params);

    return imageView;
  }
  
  /**
   * Same placement and tint as addBookmarkAt, with the note drawable.
   */
  private View addNoteAt(int verseScrollY) {
    ImageView imageView = new ImageView(getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    imageView.setImageResource(R.drawable.ico_note_16);
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageView.setColorFilter(new LightingColorFilter(getContext().getResources().getColor(R.color.color_gray_414141), 0));

    params.topMargin = verseScrollY;
    params.gravity = Gravity.CENTER_HORIZONTAL;

    mContainer.addView(imageView, params);

    return imageView;
  }
  
  /**
   * Adds or removes the bookmark icon for the verse and notifies the listener.
   * @param bookTextView
   * @param navigation
   * @param verse
   */
  public void toggleBookmark(BookTextView bookTextView, BibleNavigation navigation, int verse) {
    // A stored icon for the verse means the bookmark exists, so this branch removes it; otherwise
    // the else branch creates one.
    if (mBookmarks.get(verse) != null) {
      //removing the bookmark
      View bookmarkIcon = mBookmarks.get(verse);
      mContainer.removeView(bookmarkIcon);
      mBookmarks.remove(verse);
      
      mListener.onBookmarkRemoved(navigation, verse);
      // The Bookmark passed to BadgesManager takes book and chapter from BibleNavigation's static
      // fields, not from the navigation argument, so those fields must describe the chapter on
      // screen.
      Bookmark removed = new Bookmark(null, null, Bookmark.ITEM);
      removed.book = BibleNavigation.bibleBook;
      removed.chapter = BibleNavigation.bibleChapter;
      removed.verse = verse;
      BadgesManager.getInstance(getContext()).notifyRemoved(removed);
      
      if (mNotes.get(verse) != null) {
        moveNoteUp(verse);
      }
      
    } else {
      //creating a bookmark
      int verseScrollY = bookTextView.getScrollToVerse(verse);
      if (mNotes.get(verse) != null) {
        moveNoteDown(verse);
      }
      mBookmarks.put(verse, addBookmarkAt(verseScrollY));
      
      // The listener is told only after the icon is in the container and the map.
      mListener.onBookmarkCreated(navigation, verse);
      Bookmark added = new Bookmark(null, null, Bookmark.ITEM);
      added.book = BibleNavigation.bibleBook;
      added.chapter = BibleNavigation.bibleChapter;
      added.verse = verse;
      BadgesManager.getInstance(getContext()).notifyAdded(Bookmark.class, added);
    }
    
  }
  
  /**
   * Adds or removes the note icon for the verse; does not update the database.
   * @param bookTextView
   * @param navigation
   * @param verse
   */
  public void toggleNote(BookTextView bookTextView, BibleNavigation navigation, int verse) {
    // Removing a note drops only the icon and calls no listener; creating one asks the listener
    // through onNoteCreateRequest.
    if (mNotes.get(verse) != null) {
      //removing the note
      View noteIcon = mNotes.get(verse);
      mContainer.removeView(noteIcon);
      mNotes.remove(verse);
      
    } else {
      //creating a note
      int verseScrollY = bookTextView.getScrollToVerse(verse);
      mNotes.put(verse, addNoteAt(verseScrollY));
      
      if (mBookmarks.get(verse) != null) {
        moveNoteDown(verse);
      }
      
      mListener.onNoteCreateRequest(navigation, verse);
    }
    
  }

  private void moveNoteDown(int verse) {
    
    
  }
  
  private void moveNoteUp(int verse) {
    
    
  }
  
  public interface Listener {
    void onBookmarkCreated(BibleNavigation navigation, int verse);
    
    void onBookmarkRemoved(BibleNavigation navigation, int verse);

    void onNoteCreateRequest(BibleNavigation navigation, int verse);

    void onNoteClicked(BibleNavigation navigation, int verse);
  }
  

}
