/*
 * Caches a Menu as one row per item, with each row also carrying the menu-level moveable flag and
 * a shared expiry time. open() must be called before getMenu or saveMenu, because getDb throws
 * otherwise. getMenu first purges expired rows, then rebuilds the menu from what remains. saveMenu
 * appends rows without removing earlier ones.
 */
package com.melvavik.demo.datasource.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.models.configuration.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuSQLiteDataSource extends SQLiteDataSource {

    /**
     * cacheLifetime is in seconds and is added to the current time to give each row's expiry.
     */
    public MenuSQLiteDataSource(int cacheLifetime) {
        super(new MenuSQLiteOpenHelper(MidrangeApp.getInstance()));
        setCacheLifetime(cacheLifetime);
    }

    /**
     * Returns the id of the inserted row; the caller here ignores it.
     */
    private long saveItem(Menu.Item item, Menu menu, long expireTime) {
        ContentValues values = new ContentValues();
        values.put(MenuSQLiteOpenHelper.COLUMN__EXPIRE_TIME, expireTime);
        values.put(MenuSQLiteOpenHelper.COLUMN_TYPE, item.getType().getName());
        values.put(MenuSQLiteOpenHelper.COLUMN_TITLE, item.getTitle());
        values.put(MenuSQLiteOpenHelper.COLUMN_EXTRAS, item.getExtrasAsString());
        // Boolean values are stored in INTEGER columns and read back by comparing with 0.
        values.put(MenuSQLiteOpenHelper.COLUMN_MOVEABLE, item.isMoveable());
        values.put(MenuSQLiteOpenHelper.COLUMN_MENU_MOVEABLE, menu.isMoveable());
        return getDb().insert(getTableName(), null, values);
    }

    public Menu getMenu() {
        deleteOld();

        Menu menu = null;

        Cursor cursor = getDb().query(getTableName(), getTableColumns(), null, null, null, null, null);
        // When no rows remain, null is returned rather than an empty Menu, so callers can tell
        // that no cache exists.
        if (cursor.getCount() != 0) {
            menu = new Menu();
            List<Menu.Item> items = new ArrayList<Menu.Item>(cursor.getCount());

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // the menu-level flag is stored on every row; read it from the first one
                if (cursor.getPosition() == 0) {
                    menu.setMoveable(cursor.getInt(cursor.getColumnIndexOrThrow(MenuSQLiteOpenHelper.COLUMN_MENU_MOVEABLE)) != 0);
                }
                // The type name written by saveItem through getName is turned back into an
                // ItemType here.
                ItemType type = ItemType.fromName(cursor.getString(cursor.getColumnIndexOrThrow(MenuSQLiteOpenHelper.COLUMN_TYPE)));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MenuSQLiteOpenHelper.COLUMN_TITLE));
                String extras = cursor.getString(cursor.getColumnIndexOrThrow(MenuSQLiteOpenHelper.COLUMN_EXTRAS));
                boolean moveable = cursor.getInt(cursor.getColumnIndexOrThrow(MenuSQLiteOpenHelper.COLUMN_MOVEABLE)) != 0;
                items.add(new Menu.Item(type, title, extras, moveable));
                cursor.moveToNext();
            }
            menu.setItems(items);
        }
        // The cursor is closed on both paths, including when no rows were found.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return menu;
    }
    
    public void saveMenu(Menu menu) {
        // Every item shares one expiry, so a menu expires as a whole. For example, a current time
        // of 1000000 s and a lifetime of 3600 give 1003600 for every row.
        long expireTime = System.currentTimeMillis() / 1000 + getCacheLifetime();
        for (Menu.Item item : menu.getItems()) {
            saveItem(item, menu, expireTime);
        }
    }

}
