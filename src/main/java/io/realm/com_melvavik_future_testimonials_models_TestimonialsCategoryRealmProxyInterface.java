/*
 * Declares getter and setter pairs for a testimonial category's id, title and image.
 */
package io.realm;

public interface com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
}
