/*
 * Binds the live module to BaseModule, typed with the live Api and LiveSettings, and declares
 * ChannelsCallback for delivering a channel list. Both constructors pass their arguments straight
 * to BaseModule, and getDeepLinkFor returns null for any object.
 */
package com.melvavik.core.modules.live;

import com.melvavik.core.models.configuration.settings.menu.item.LiveSettings;
import com.melvavik.core.modules.base.BaseCallback;
import com.melvavik.core.modules.base.BaseModule;

import java.util.List;

import retrofit2.Retrofit;

public class Module extends BaseModule<Api,LiveSettings>
{
	@Override
	public String getDeepLinkFor(Object o)
	{
		return null;
	}

	//region callbacks
	public interface ChannelsCallback extends BaseCallback{
		void onChannelsReady(List<Live> channels);
	}
	//endregion

	public Module(int type, String typeName, String handle)
	{
		super(type,typeName,handle);
	}

	public Module(int type, String typeName, String handle, Retrofit retrofit, LiveSettings settings) {
		super(type,typeName,handle,retrofit,settings);
	}
}
