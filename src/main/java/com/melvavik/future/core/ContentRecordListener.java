/*
 * Callback that receives a selected content record, typed to one IContentRecord subtype.
 */
package com.melvavik.future.core;

import su.calvarel.player.IContentRecord;

public interface ContentRecordListener<T extends IContentRecord>{
    void onContentRecordSelected(T contentRecord);
}
