/*
 * Models a back stack as a list of entries. Each entry records one fragment's id, class,
 * arguments, tag, container and retained instance, plus its own list of managers with one held as
 * current, so stacks can nest inside stacks.
 */
package com.melvavik.experimental;

import android.os.Bundle;
import android.view.ViewGroup;

import com.melvavik.demo.modules.base.BaseModuleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BackStackManager {
    public List<Entry> mEntries = new ArrayList<>();

    public void switchTo(BackStackManager manager) {
    }

    public void add(Class<? extends BaseModuleFragment> c, Bundle bundle) {
    }

    public void add(BaseModuleFragment fragment){
    }

    public void add(BackStackManager manager) {
    }

    /**
     * Non-static, so each Entry holds a reference to its enclosing manager.
     */
    public class Entry {
        public int fragmentId;
        public Class<? extends  BaseModuleFragment> fragmentClass;
        public Bundle fragmentArguments;
        public String fragmentTag;
        /**
         * Weak, so an entry does not keep its container view alive.
         */
        public WeakReference<ViewGroup> container;
        public BaseModuleFragment retainedInstance;

        public List<BackStackManager> mBackStackManagers = new ArrayList<>();
        public BackStackManager mCurrent= null;
    }
}
