/*
 * Exposes a model's vertical poster, image artwork and video artwork as strings.
 */
package com.melvavik.core.modules.sermons;

public interface IArtworkModel {

	String getVerticalPoster();

	String getImageArtwork();

	String getVideoArtwork();

}
