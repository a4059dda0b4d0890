/*
 * Binds the media module to BaseModule, typed with the media Api and MediaSettings. It declares
 * callbacks that deliver album or photo lists together with a total and a page number. Both
 * constructors forward their arguments to BaseModule.
 */
package com.melvavik.core.modules.media;

import com.melvavik.core.models.Photo;
import com.melvavik.core.models.configuration.settings.menu.item.MediaSettings;
import com.melvavik.core.modules.base.BaseCallback;
import com.melvavik.core.modules.base.BaseModule;

import java.util.List;

import retrofit2.Retrofit;

public class Module extends BaseModule<Api,MediaSettings>{


	public interface AlbumsCallback extends BaseCallback{
		void onAlbumsReady(List<Album> albums,int total, int page);
	}

	public interface ItemsCallback extends BaseCallback{
		void onItemsReady(List<Photo> photos, int total, int page);
	}

	@Override
	public String getDeepLinkFor(Object o) {
		if (!(o instanceof Album)) {
			boolean isPhoto = o instanceof Photo;
		}

		return null;
	}

	public Module(int type, String typeName, String handle) {
		super(type,typeName,handle);
	}

	public Module(int type, String typeName, String handle, Retrofit retrofit, MediaSettings settings) {
		super(type,typeName,handle, retrofit,settings);
	}
}
