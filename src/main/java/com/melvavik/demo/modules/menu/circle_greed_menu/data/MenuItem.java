/*
 * Builds one tile of the circle grid menu from a configured Item: an inflated menu_item layout
 * with the item's title in the configured font color, a square area one fifth of the screen height
 * wide, and an icon. The icon comes from the item's URL through Picasso or from the item's default
 * resource, and when the menuItemsBrandColorSelector string is "true" default icons are wrapped in
 * a selector that tints them with the lines color while pressed. A click listener on the tile
 * branches on the item's name to show sign-in dialogs or open a tel: link. For dragging,
 * TochTimeCounter waits about 1.5 seconds in the background, then dims the icon, sets isDrag and
 * vibrates, and setDragOver resets that state.
 */
package com.melvavik.demo.modules.menu.circle_greed_menu.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.CallSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ItemSettings;
import com.melvavik.core.models.configuration.settings.menu.item.PrayersSettings;
import com.melvavik.demo.R;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.modules.give.AuthRequiredDialog;
import com.melvavik.demo.utils.AuthUtils;
import com.squareup.picasso.Picasso;

public class MenuItem {

	public static final String TAG = MenuItem.class.getName();
	public RelativeLayout container;
	public Item item;
	public TextView text;
	public ImageView image;

	public Context ctx;
	// block states
	public boolean isDrag = false;
	/**
	 * An AsyncTask instance can be executed only once, which is why setDragOver replaces this with
	 * a new one.
	 */
	public TochTimeCounter touchCounter = new TochTimeCounter();

	public float eventX = 0;
	public float eventY = 0;

	public MenuItem(final Context ctx, final Item item) {
		this.ctx = ctx;
		this.item = item;
		container = (RelativeLayout) View.inflate(ctx, R.layout.menu_item, null);

		text = (TextView) container.findViewById(R.id.item_text);
		text.setText(item.getTitle());

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.findViewById(R.id.item_container).getLayoutParams();
		// Square tile: on a screen 1920 pixels tall the item container becomes 384 by 384 pixels.
		lp.width = ctx.getResources().getDisplayMetrics().heightPixels / 5;
		lp.height = lp.width;

		// The font color is read as three RGB components; any failure reading the settings leaves
		// the layout's own text color.
		try {
			int[] colorBase = SettingsManger.getInstance().getGeneralSettings().getSettings().getFontColor();
			text.setTextColor(Color.rgb(colorBase[0], colorBase[1], colorBase[2]));
		} catch (Exception e) {
			e.printStackTrace();
		}
		image = (ImageView) container.findViewById(R.id.item_image);

		String iconUrl = item.getIcon();
		if (container.getContext().getString(R.string.menuItemsBrandColorSelector).equals("true")) { // adaptive mode

			if (iconUrl != null && iconUrl.length() > 0) {
				// A non-empty URL not starting with http gets the default icon first and is still
				// passed to Picasso; an http URL gets no default icon before Picasso's load.
				if (!iconUrl.startsWith("http")) {
					image.setImageDrawable(generateSelector(item.getDefaultIcon(image.getContext())));
				}
				Picasso.with(ctx).load(iconUrl).into(image);

			} else {
				image.setImageDrawable(generateSelector(item.getDefaultIcon(image.getContext())));
			}
		} else { // static mode
			if (iconUrl != null && iconUrl.length() > 0) {
				if (!iconUrl.startsWith("http")) {
					image.setImageResource(item.getDefaultIcon(image.getContext()));
				}
				Picasso.with(ctx).load(iconUrl).into(image);
			} else { 
				image.setImageResource(item.getDefaultIcon(image.getContext()));
			}
		}
		// Branches are checked in order: GIVE and MEMBERS show a dialog only when no user is
		// logged in, PRAYERS only when its settings list exactly one tab, CALL opens the phone
		// link, and other names do nothing.
		View.OnClickListener itemClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (item.getName().equals(ItemType.GIVE.getName()) && !AuthUtils.isLoggedIn()){
					AuthRequiredDialog dialog = new AuthRequiredDialog(ctx);
					dialog.show();
				} else if (item.getName().equals(ItemType.MEMBERS.getName()) && !AuthUtils.isLoggedIn()) {
					// This branch, the PRAYERS branch and the CALL transition cast ctx to
					// Activity, so the tile must be built with an Activity context for them.
					com.melvavik.demo.utils.dialogs.AuthRequiredDialog authRequiredDialog = new com.melvavik.demo.utils.dialogs.AuthRequiredDialog((Activity) MenuItem.this.ctx, item);
					authRequiredDialog.show();
				} else if (item.getName().equals(ItemType.PRAYERS.getName()) && ((PrayersSettings)item.getItemSetting()).getTabs().size() == 1) {
                    com.melvavik.demo.utils.dialogs.AuthRequiredDialog authRequiredDialog = new com.melvavik.demo.utils.dialogs.AuthRequiredDialog((Activity) MenuItem.this.ctx, item);
                    authRequiredDialog.show();
                }else if (item.getName().equals(ItemType.LINK.getName())) {
					// no action for links
				} else if (item.getName().equals(ItemType.CALL.getName())) {
					// Settings are initialised before they are read so that the CallSettings phone
					// number is present; the cast expects a CALL item to carry CallSettings.
					item.initSettings(ctx, MidrangeApp.from(MenuItem.this.ctx).retrofit(false));
					ItemSettings settings = item.getItemSetting();
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + ((CallSettings) settings).getPhone()));
					intent.putExtra("menuId", item.getId());
					MenuItem.this.ctx.startActivity(intent);
					((Activity) ctx).overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				}
			}
		};

		container.findViewById(R.id.item_container).setOnClickListener(itemClickListener);
	}

	private void dragState() {
		// ImageView alpha runs from 0 to 255, so 80 dims the icon to about a third while dragging.
		image.setAlpha(80);
	}

	private void normalState() {
		image.setAlpha(255);
	}

	/**
	 * The pressed copy is drawn through a LightingColorFilter that multiplies by and then adds the
	 * same lines color; with lines color (255, 0, 0) each pixel's red becomes r + 255, clamped to
	 * 255, and green and blue become 0, so the icon shape turns pure red.
	 */
	public StateListDrawable generateSelector(int icon) {
		int[] linesColor = SettingsManger.getInstance().getGeneralSettings().getSettings().getLinesColor();
		 
		Bitmap imageBitmap = BitmapFactory.decodeResource(ctx.getResources(), icon);
		Bitmap newBitmap = Bitmap.createBitmap(imageBitmap.getWidth(), imageBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();
		ColorFilter filter = new LightingColorFilter(Color.rgb(linesColor[0], linesColor[1], linesColor[2]),
		Color.rgb(linesColor[0], linesColor[1], linesColor[2]));
		paint.setColorFilter(filter);
		canvas.drawBitmap(imageBitmap, 0, 0, paint);
		Drawable def = ctx.getResources().getDrawable(icon);
		BitmapDrawable defDrawable = new BitmapDrawable(newBitmap);
		StateListDrawable drawable = new StateListDrawable();

		// A StateListDrawable uses the first matching entry: the untinted icon when not pressed,
		// the tinted copy when pressed.
		drawable.addState(new int[] { -android.R.attr.state_pressed }, def);
		drawable.addState(new int[] { android.R.attr.state_pressed }, defDrawable);
		return drawable;
	}

	/**
	 * Same tinting as the resource version, but starting from a ready bitmap, which itself serves
	 * as the unpressed image.
	 */
	public StateListDrawable generateSelector(Bitmap bitmap) {
		int[] linesColor = SettingsManger.getInstance().getGeneralSettings().getSettings().getLinesColor();

		Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();
		ColorFilter filter = new LightingColorFilter(Color.rgb(linesColor[0], linesColor[1], linesColor[2]),
		Color.rgb(linesColor[0], linesColor[1], linesColor[2]));
		paint.setColorFilter(filter);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		Drawable def = new BitmapDrawable(bitmap);
		BitmapDrawable defDrawable = new BitmapDrawable(newBitmap);
		StateListDrawable drawable = new StateListDrawable();

		drawable.addState(new int[] { -android.R.attr.state_pressed }, def);
		drawable.addState(new int[] { android.R.attr.state_pressed }, defDrawable);
		return drawable;
	}

	public String getCaption() {
		return item.getTitle();
	}

	public View getView() {
		return container;
	}

	public void highlightBlock() {
		// A Handler created here binds to the calling thread's Looper, so this must run on a
		// thread that has one, such as the UI thread; full opacity returns after 1000 ms.
		Handler handler = new Handler();
		dragState();
		Runnable task = new Runnable() {
			@Override
			public void run() {
				normalState();
			}
		};
		handler.postDelayed(task, 1000);
	}

	public boolean isDragable() {
		// Dragging needs both the menu-wide movable setting and this item's own movable flag.
		return SettingsManger.getInstance().getGeneralSettings().getMenu().getMenuSettings().getMovable()
				&& item.isMovable();
	}

	public void setDragOver() {
		isDrag = false;
		touchCounter = new TochTimeCounter();
		normalState();
	}

	public class TochTimeCounter extends AsyncTask<Integer, String, Integer> {
		private TochTimeCounter() {
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
			Log.v(TAG, "Canceled");
		}

		@Override
		public void onPreExecute() {
			Log.v(TAG, "  started ");
			super.onPreExecute();
		}

		@Override
		public synchronized Integer doInBackground(Integer... params) {
			for (int i = 0; i < 3; i++) {
				try {
					Log.v(TAG, "Dtime=" + (i + 1));
					wait(500);
				} catch (InterruptedException e) {
					// An interrupt, such as the one cancel(true) sends, ends the waiting early.
					break;
				}
			}
			return 0;
		}

		@Override
		public void onPostExecute(Integer result) {
			// AsyncTask calls this on the UI thread only when the task was not cancelled, so a
			// cancelled counter never turns on drag mode.
			dragState();
			Log.v(TAG, "drag starts");
			isDrag = true;
			super.onPostExecute(result);
			Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
		}

	}

	public interface IMenuItemAction {
		void onClick(Context context);
	}
}
