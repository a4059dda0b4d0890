/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.melvavik.demo.models.sermons;

public interface ITracksCollectionObserver {
}
