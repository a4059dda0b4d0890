/*
 * Listener notified with the record of type T when the details record changes.
 */
package com.melvavik.midrange.common;

public interface ICurrentVisibleRecordListener< T > {
    void onDetailsRecordChanged( T record );
}
