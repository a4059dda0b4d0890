/*
 * Binds the music Api and MusicSettings to BaseModule and turns albums, tracks or anything else
 * into music: deep links. Each link's first segment is this module's id.
 */
package com.melvavik.core.modules.music;

import com.melvavik.core.models.configuration.settings.menu.item.MusicSettings;
import com.melvavik.core.modules.base.BaseModule;

import retrofit2.Retrofit;

public class Module extends BaseModule<Api, MusicSettings> {
    public Module(int id, String title, String url, Retrofit retrofit, MusicSettings settings) {
        super(id, title, url, retrofit, settings);
    }

    public Module(int id, String title, String url) {
        super(id, title, url);
    }

    @Override
    public String getDeepLinkFor(Object object) {
        // Branches on the runtime type. For module id 5, an Album with id 12 gives
        // music:/5/albums/12. A Track with id 3 in folder Live gives music:/5/album/Live/3, with
        // the folder text inserted as is. Anything else, including null, gives music:/5.
        if (object instanceof Album) {
            return "music:/" + getId() + "/albums/" + ((Album) object).id;
        } else if (object instanceof Track) {
            return "music:/" + getId() + "/album/" + ((Track)object).albumTitle+ "/" + ((Track) object).id;
        } else {
            return "music:/" + getId();
        }
    }
}
