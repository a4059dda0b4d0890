/*
 * FrameLayout for choosing a book. init inflates the books_view layout into itself, and populate
 * reports currentBook to the listener straight away without reading list.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Book;

import java.util.List;

public class BooksView extends FrameLayout {

  public BooksView(@NonNull Context context) {
    super(context);
  }

  public BooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BooksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public BooksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  
  public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    // Inflating with this as root attaches the layout's views as children of this view.
    inflate(context, R.layout.books_view, this);
  }

  public void populate(List<Book> list, Book currentBook, IBookSelectedListener selectedListener) {
    // The listener is called synchronously, before populate returns.
    selectedListener.onBookSelected(currentBook);
  }


  public interface IBookSelectedListener {
    void onBookSelected(Book book);
  }

}
