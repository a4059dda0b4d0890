/*
 * Specializes TrackRecordPresenter for track collections in name only: its Listener adds no
 * methods, and the constructor passes its arguments to the parent unchanged.
 */
package com.melvavik.midrange.presenters;

import android.view.View;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;

/**
 * Класс презентера для коллекций треков
 */
public class TracksCollectionPresenter extends TrackRecordPresenter
{

    public interface Listener extends TrackRecordPresenter.Listener
    { }


    public TracksCollectionPresenter(ModuleTheme theme, View root, TracksCollectionPresenter.Listener listener)
    {
        super(theme, root, listener);
    }
}
