/*
 * Declares a realmGet$ and realmSet$ pair for each field of a stepout record, so code can read and
 * write the record through one typed contract. Most fields are primitives or Strings: ints hold
 * ids and counters, and booleans hold flags such as active, blocked, liked or completed. Three
 * fields have other types: publicatedAt is a Date, author is a link to an Author object, and
 * categories is a RealmList of Category objects.
 */
package io.realm;

import java.util.Date;

public interface com_melvavik_future_stepouts_models_StepoutRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$image2();
    public void realmSet$image2(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public boolean realmGet$blocked();
    public void realmSet$blocked(boolean value);
    public boolean realmGet$allowComments();
    public void realmSet$allowComments(boolean value);
    public boolean realmGet$publicated();
    public void realmSet$publicated(boolean value);
    /**
     * A Date reference, unlike the primitive fields, so its getter can hold null.
     */
    public Date realmGet$publicatedAt();
    public void realmSet$publicatedAt(Date value);
    public int realmGet$likesCount();
    public void realmSet$likesCount(int value);
    public int realmGet$commentsCount();
    public void realmSet$commentsCount(int value);
    public boolean realmGet$liked();
    public void realmSet$liked(boolean value);
    public int realmGet$timeLeft();
    public void realmSet$timeLeft(int value);
    public boolean realmGet$accepted();
    public void realmSet$accepted(boolean value);
    public boolean realmGet$completed();
    public void realmSet$completed(boolean value);
    public boolean realmGet$attended();
    public void realmSet$attended(boolean value);
    public int realmGet$activitiesCount();
    public void realmSet$activitiesCount(int value);
    public int realmGet$completedActivitiesCount();
    public void realmSet$completedActivitiesCount(int value);
    /**
     * Links to a single Author object held in its own table, not a copy of the author's values.
     */
    public com.melvavik.core.models.common.Author realmGet$author();
    public void realmSet$author(com.melvavik.core.models.common.Author value);
    /**
     * A RealmList keeps its order, and the same Category may be listed more than once.
     */
    public RealmList<com.melvavik.future.stepouts.models.Category> realmGet$categories();
    public void realmSet$categories(RealmList<com.melvavik.future.stepouts.models.Category> value);
    public boolean realmGet$abused();
    public void realmSet$abused(boolean value);
    public boolean realmGet$isMy();
    public void realmSet$isMy(boolean value);
}
