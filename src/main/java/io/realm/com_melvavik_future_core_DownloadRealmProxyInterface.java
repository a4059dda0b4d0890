/*
 * Declares the getter and setter pairs through which a Realm proxy reads and writes each persisted
 * field of a download. The fields are its target and URI, and its length and progress as longs.
 * Its created and changed stamps are also kept as long numbers rather than Date. It also stores an
 * active flag, an error flag with a reason, the HTTP-style response code and body, and the name of
 * the stored file.
 */
package io.realm;

/**
 * Realm proxy accessors for the Download model; each get/set pair maps to one persisted field.
 */
public interface com_melvavik_future_core_DownloadRealmProxyInterface {
    public String realmGet$target();
    public void realmSet$target(String value);
    public String realmGet$uri();
    public void realmSet$uri(String value);
    public long realmGet$length();
    public void realmSet$length(long value);
    public long realmGet$progress();
    public void realmSet$progress(long value);
    public long realmGet$created();
    public void realmSet$created(long value);
    public long realmGet$changed();
    public void realmSet$changed(long value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public boolean realmGet$error();
    public void realmSet$error(boolean value);
    public String realmGet$reason();
    public void realmSet$reason(String value);
    public int realmGet$responseCode();
    public void realmSet$responseCode(int value);
    public String realmGet$responseBody();
    public void realmSet$responseBody(String value);
    public String realmGet$storedFileName();
    public void realmSet$storedFileName(String value);
}
