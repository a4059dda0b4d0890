/*
 * Handles the search panel: the magnifier button opens a SelectParagraphDialog with this object as
 * its dismiss listener, and the help button opens a HelpDialog for the Bible.html page.
 */
package com.melvavik.demo.modules.bible.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.bible.SelectParagraphDialog;
import com.melvavik.demo.utils.dialogs.HelpDialog;

public class SearchPanelListener implements View.OnClickListener,
		DialogInterface.OnDismissListener {
	// ===========================================================
	// Constants
	// ===========================================================
	public static final int REQUEST_CODE = 112;
	
	// ===========================================================
	// Fields
	// ===========================================================

	public Activity mContext;
	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
     * Setup listeners for search panel elements
     * @param context
     */
	public SearchPanelListener(Activity context) {
		super();
		mContext =  context;
		
		mContext.findViewById(R.id.btnMagnifir).setOnClickListener(this);
		// The search text view also gets this listener, but onClick has no branch for its id, so
		// its clicks change nothing here.
		mContext.findViewById(R.id.searchText).setOnClickListener(this);
		mContext.findViewById(R.id.bibleHelp).setOnClickListener(this);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == R.id.btnMagnifir) {
			// Each click builds a fresh dialog rather than reusing one.
			Dialog mSelectBookDialog = new SelectParagraphDialog(mContext);
			// The dismiss listener is attached before show, so it is in place however the dialog
			// closes.
			mSelectBookDialog.setOnDismissListener(this);
			mSelectBookDialog.show();
		} else if (id == R.id.bibleHelp) {
			// The help page is passed by file name, exactly as written.
			new HelpDialog(mContext, "Bible.html").show();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
	
}
