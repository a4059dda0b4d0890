/*
 * Finds the bottom panel buttons in the activity, registers this object as click listener on the
 * left and right arrows and the four browsing buttons, and styles the browsing buttons from the
 * app's general settings.
 */
package com.melvavik.demo.modules.bible.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;

public class BottomPanelListener implements View.OnClickListener {
	// ===========================================================
	// Fields
	// ===========================================================
	public Activity mContext;
	// ===========================================================
	// Constructors
	// ===========================================================
    
    /**
     * Setup listeners for bottom panel elements
     * @param context
     */
    public BottomPanelListener(Activity context) {
        super();
        mContext = context;
        
    	ImageButton btnBooks = (ImageButton) mContext.findViewById(R.id.btnBooks);
        ImageButton btnBookmarks = (ImageButton) mContext.findViewById(R.id.btnBookmarks);
        ImageButton btnNotes = (ImageButton) mContext.findViewById(R.id.btnNotes);
        ImageButton btnSermonNotes  = (ImageButton) mContext.findViewById(R.id.btnSermonNotes);
        // The arrows only get a click listener, so they are looked up as plain Views; each of the
        // six views must exist in the layout or the calls on it throw.
        View btnLeft = mContext.findViewById(R.id.btnLeft);
        View btnRight = mContext.findViewById(R.id.btnRight);
    	
    	btnLeft.setOnClickListener(this);
    	btnSermonNotes.setOnClickListener(this);
    	btnRight.setOnClickListener(this);
        
        ImageButton[] browsingButtons = 
            new ImageButton[] {
                btnBooks,
                btnBookmarks,
                btnNotes,
                btnSermonNotes
            };
        
        // Settings are read once and applied to each browsing button through ThemeUtils; the
        // arrows are not restyled.
        Settings settings =  MidrangeApp.from(mContext).generalSettings().getSettings();
        for (ImageButton ib : browsingButtons) {
            // The sermon notes button already has this listener from above, so setting it again
            // replaces it with itself.
            ib.setOnClickListener(this);
            ThemeUtils.applyImageButtonStyle(ib, settings);
        }

    }
    
	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void onClick(View v) {
		v.getId();
	}
}
