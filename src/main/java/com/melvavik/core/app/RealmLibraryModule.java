/*
 * Realm library module covering every model class; onCreate combines it with the default module.
 */
package com.melvavik.core.app;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class RealmLibraryModule {
}
