/*
 * Shows one Note as a card. newInstance stores the note as a Parcelable argument, onCreateView
 * inflates bible_note_card, and onViewCreated binds the two text views and fills them with the
 * note's text and date. The arguments must be set through newInstance or makeArguments before the
 * view is created, because onViewCreated reads the note from them.
 */
package com.melvavik.demo.modules.bible;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.objects.Note;

public class NoteCardFragment extends Fragment {
  
  public static final String ARG_NOTE = "note";
  
  @BindView(R.id.noteText)
  public TextView mText;
  
  @BindView(R.id.noteDate)
  public TextView mDate;
  
  /**
   * The system recreates fragments through this no-argument constructor; the note then comes back
   * from the saved arguments.
   */
  public NoteCardFragment() {
    super();
  }
  
  public static Fragment newInstance(Note note) {
    Fragment fragment = new NoteCardFragment();
    fragment.setArguments(makeArguments(note));
    return fragment;
  }
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.bible_note_card, container, false);
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    Note note = getArguments().getParcelable(ARG_NOTE);
    mText.setText(note.text);
    mDate.setText(note.date);
  }

  public static Bundle makeArguments(Note bookQuote) {
    return makeArguments(bookQuote, new Bundle());
  }

  /**
   * Puts the note into the given bundle and returns that same bundle, so callers can add other
   * arguments alongside it.
   */
  public static Bundle makeArguments(Note bookQuote, Bundle bundle) {
    bundle.putParcelable(ARG_NOTE, bookQuote);
    return bundle;
  }
}
