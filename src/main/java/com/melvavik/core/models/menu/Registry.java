/*
 * A static registry of modules, keyed two ways: by int id in a SparseArray and by name in a
 * HashMap. register fills both maps under the class lock. get returns null when the key was never
 * registered.
 */
package com.melvavik.core.models.menu;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.melvavik.core.modules.base.IModule;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of Modules
 *    A static centralized way to hold modules, looked up by id or name
 */
public class Registry {
    
    public static SparseArray<IModule> mRegistry;
    public static Map<String, IModule> mMap;
    
    static {
        mRegistry = new SparseArray<>();
        mMap = new HashMap<String, IModule>();
    }
    
    /**
     * A module whose id or name is already present replaces the old entry in that one map only, so
     * the two maps can then point to different modules.
     */
    public synchronized static void register(IModule module) {
        mRegistry.put(module.getId(), module);
        mMap.put(module.getName(), module);
    }
    
    public synchronized static @Nullable IModule get(int id) {
        return mRegistry.get(id);
    }

    public synchronized static @Nullable IModule get(String name) {
        return mMap.get(name);
    }
    
    /**
     * Not synchronized, and returns the live value view of the name map rather than a copy.
     */
    public static Collection<IModule> all(){
        return mMap.values();
    }
    
}
