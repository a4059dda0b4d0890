/*
 * Declares realmGet$ and realmSet$ accessor pairs for twelve fields of a reminder entry. These
 * cover ids, a long timestamtp, message and title text, sound and enabled flags, an int badge, a
 * target, a section id and an hour-and-minute time.
 */
package io.realm;

public interface com_melvavik_demo_models_ReminderRealmProxyInterface {
    /**
     * The id field is a long, while reminderID and sectionID are ints, so these are separate
     * fields of different widths.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$timestamtp();
    public void realmSet$timestamtp(long value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public boolean realmGet$sound();
    public void realmSet$sound(boolean value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    public int realmGet$badge();
    public void realmSet$badge(int value);
    public String realmGet$target();
    public void realmSet$target(String value);
    public int realmGet$sectionID();
    public void realmSet$sectionID(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$reminderID();
    public void realmSet$reminderID(int value);
    /**
     * hourOfDay and minute are kept apart from timestamtp, and the interface sets no range on
     * them, so any int can be stored.
     */
    public int realmGet$hourOfDay();
    public void realmSet$hourOfDay(int value);
    public int realmGet$minute();
    public void realmSet$minute(int value);
}
