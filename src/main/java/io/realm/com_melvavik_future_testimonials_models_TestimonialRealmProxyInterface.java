/*
 * Declares a realmGet$ and realmSet$ pair for each field of a testimonial record. The fields cover
 * text content, media (image, video, audio and their lengths), two Date fields, an Author link and
 * a RealmList of TestimonialsCategory. Field names keep their underscores, such as published_at
 * and video_thumbnail, so the accessor names keep them too.
 */
package io.realm;

import java.util.Date;

public interface com_melvavik_future_testimonials_models_TestimonialRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    /**
     * Refers to one Author object rather than storing its values inline.
     */
    public com.melvavik.core.models.common.Author realmGet$author();
    public void realmSet$author(com.melvavik.core.models.common.Author value);
    public Date realmGet$published_at();
    public void realmSet$published_at(Date value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public String realmGet$video();
    public void realmSet$video(String value);
    public String realmGet$video_thumbnail();
    public void realmSet$video_thumbnail(String value);
    public String realmGet$audio();
    public void realmSet$audio(String value);
    public int realmGet$audio_length();
    public void realmSet$audio_length(int value);
    public int realmGet$video_length();
    public void realmSet$video_length(int value);
    /**
     * A second Date field, read and written separately from published_at.
     */
    public Date realmGet$published_compat();
    public void realmSet$published_compat(Date value);
    /**
     * Its elements are TestimonialsCategory objects, whose accessors are declared separately.
     */
    public RealmList<com.melvavik.future.testimonials.models.TestimonialsCategory> realmGet$categories();
    public void realmSet$categories(RealmList<com.melvavik.future.testimonials.models.TestimonialsCategory> value);
    /**
     * Stored as an int, not a boolean, so any int value can be set.
     */
    public int realmGet$anonymous();
    public void realmSet$anonymous(int value);
    public String realmGet$reason();
    public void realmSet$reason(String value);
    public boolean realmGet$isOutreach();
    public void realmSet$isOutreach(boolean value);
    public boolean realmGet$isMy();
    public void realmSet$isMy(boolean value);
    public String realmGet$content_type();
    public void realmSet$content_type(String value);
}
