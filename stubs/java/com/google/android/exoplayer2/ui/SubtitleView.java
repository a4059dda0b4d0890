// Stand-in for ExoPlayer 2.x (not served by any registry here): a plain player device that decodes nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public class SubtitleView extends View {
    public List<Cue> cues;

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCues(List<Cue> cues) {
        this.cues = cues;
    }
}
