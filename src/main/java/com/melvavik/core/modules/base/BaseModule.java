/*
 * Deprecated base for modules that pairs a Retrofit API proxy and a settings object with the
 * module's id, name and drawable. The API and settings types are read by reflection from the
 * subclass's generic arguments. Proxies are cached per API interface, so modules that share an
 * interface share one proxy. A module built with the three-argument constructor has no API yet,
 * and initialize creates a fully built replacement.
 */
package com.melvavik.core.modules.base;

import com.google.gson.Gson;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Родительский класс для всех модулей
 */
@Deprecated
public abstract class BaseModule<T, S extends ItemSettings> implements IModule {
    /**
     * Keyed by API interface class and guarded by the lock on BaseModule.class in the constructor.
     */
    public static Map<Class, Object> sApiCache = new HashMap<>();
    public T mApi;
    public S mSettings;
    public int mId;
    public String mName;
    public String mDrawable;

    public BaseModule(int id, String name, String drawable, Retrofit retrofit, S settings) {
        mId = id;
        mName = name;
        mDrawable = drawable;
        final Class apiClass = getGenericParameterClass(getClass(), 0);
        synchronized (BaseModule.class) {
            if(sApiCache.containsKey(apiClass)) {
                mApi = (T) sApiCache.get(apiClass);
            } else {
                mApi = (T) retrofit.create(apiClass);
                sApiCache.put(apiClass, mApi);
            }
        }

        mSettings = settings;
    }

    /**
     * Reads the type arguments of the direct superclass. For a class declared as MyModule extends
     * BaseModule<FooApi, FooSettings>, position 0 gives FooApi and position 1 gives FooSettings. A
     * class whose superclass is not parameterized fails the cast.
     */
    public static Class getGenericParameterClass(Class clazz, int position) {
        return (Class) ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[position];
    }

    @Override
    public int getId() {
        return mId;
    }

    @Deprecated
    public T api() {
        return mApi;
    }

    @Override
    public String getName() { return mName; }

    public S settings() {
        return mSettings;
    }

    public BaseModule(int id, String name, String drawable) {
        mId = id;
        mName = name;
        mDrawable = drawable;
    }

    public boolean isInitialized() {
        return mApi != null;
    }

    /**
     * Returns a new instance and leaves this one unchanged. It calls the subclass's public
     * five-argument constructor reflectively, keeping this module's name and drawable and parsing
     * the settings from JSON with Gson. That constructor must take the exact settings type as its
     * last parameter. Any reflection failure is printed and then raised as IllegalStateException.
     */
    public BaseModule<T, S> initialize(int id, String url, String jsonSettings, Retrofit retrofit, Gson gson) {
        final Class moduleClass = getClass();
        try {
            final Class settingsClass = getGenericParameterClass(moduleClass, 1);

            final Constructor superConstructor = moduleClass.getConstructor(
                    int.class,
                    String.class,
                    String.class,
                    Retrofit.class,
                    settingsClass
            );
            return (BaseModule<T, S>) superConstructor.newInstance(
                    id,
                    mName,
                    mDrawable,
                    retrofit,
                    gson.fromJson(jsonSettings, settingsClass)
            );
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        throw new IllegalStateException("see stack trace above");
    }
}
