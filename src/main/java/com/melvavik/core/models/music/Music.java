/*
 * Immutable value for one music track: id, title, type, image and audio references, and a length,
 * all final and set once in the constructor, with one getter per field.
 */
package com.melvavik.core.models.music;

public class Music {
    public final int id;
    public final String title;
    public final String type;
    public final String image;
    public final String audio;

    public final int length;

    /**
     * Stores each argument as given, without checks, so null strings or any int length are kept
     * unchanged.
     */
    public Music(int id, String title, String type, String image, String audio, int length) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.image = image;
        this.audio = audio;
        this.length = length;
    }

    public String getAudio() {
        return audio;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLength() {
        return length;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
