/*
 * Declares Realm's accessor pairs for a seen record: its own id, the item and menu ids it refers
 * to, and the time seen.
 */
package io.realm;

import java.util.Date;

public interface com_melvavik_core_models_SeenInfoRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$itemId();
    public void realmSet$itemId(int value);
    public int realmGet$menuId();
    public void realmSet$menuId(int value);
    public Date realmGet$seenAt();
    public void realmSet$seenAt(Date value);
}
