/*
 * Builds deep-link strings for assets in the sermons module and passes construction arguments
 * through to BaseModule.
 */
package com.melvavik.core.modules.sermons;

import com.melvavik.core.models.configuration.settings.menu.item.SermonsSettings;
import com.melvavik.core.models.sermons.Series;
import com.melvavik.core.modules.base.BaseModule;

import retrofit2.Retrofit;

public class Module extends BaseModule<Api, SermonsSettings>
{

    public Module(int type, String title, String description)
    {
        super(type, title, description);
    }

    @Override
    public String getDeepLinkFor(Object asset)
    {
        // For example, module id 5 with sermon 12 gives "sermons:/5/sermon/12". A Series uses
        // "serie" in place of "sermon", and any other asset type returns just "sermons:/".
        String deeplink = "sermons:/";
        if (asset instanceof Sermon)
        {
            Sermon sermon = (Sermon) asset;
            deeplink += getId() + "/" + "sermon/" + sermon.getId();
            // Only a Sermon has the built link stored on the asset itself.
            sermon.setDeepLink(deeplink);
        } else if (asset instanceof Series)
        {
            Series serie = (Series) asset;
            deeplink += getId() + "/" + "serie/" + serie.getId();
        }
        return deeplink;
    }

    public Module(int type, String title, String description, Retrofit retrofit, SermonsSettings settings)
    {
        super(type, title, description, retrofit, settings);
    }
}
