/*
 * Builds one tile of the folding square menu: a RelativeLayout that inflates its own child layout,
 * keeps handles to the icon, title, edging layer and click shadow, and exposes setters for their
 * images, colors and text. Each tile starts invisible and carries a randomly chosen rotation
 * string that animation code reads through getRotationOrientation(). After each measure pass the
 * icon is resized to half of the tile's last laid-out size.
 */
package com.melvavik.demo.modules.menu.folding_square_menu.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.menu.folding_square_menu.CustomAnimations;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class FoldingMenuItem extends RelativeLayout {
	public static final String TAG="FMI";
	
	public View clickShadow;
	public ImageView icon;
	public TextView title;
	/**
	 * One entry of CustomAnimations.RORATIONS, picked at random once in initViews; the setter is
	 * private, so nothing outside this class can change it.
	 */
	public String rotationOrientation;
	public RelativeLayout backgroundEdging;
	/**
	 * Holds the last list passed to setTitleColorStateList, which may be null.
	 */
	public ColorStateList titleColorStateList;


	public FoldingMenuItem(Context context) {
		super(context);
		initViews(context);
	}

	public FoldingMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public FoldingMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		// The tile is created hidden and appears only once setVisibility is called on it from
		// outside this class.
		setVisibility(View.INVISIBLE);
		// attachToRoot is true, so the layout's views become children of this tile and the
		// findViewById lookups below search them.
		LayoutInflater.from(context).inflate(R.layout.folding_menu_item, this, true);
		icon = (ImageView) findViewById(R.id.item_icon);
		title = (TextView) findViewById(R.id.item_title);
		backgroundEdging = (RelativeLayout) findViewById(R.id.background_edging);
		clickShadow = findViewById(R.id.clickShadow);
		// Each tile uses its own Random and picks any index independently of its neighbours; with
		// four entries, for example, every tile gets an index from 0 to 3.
		String rotation = CustomAnimations.RORATIONS[new Random().nextInt(CustomAnimations.RORATIONS.length)];
		setRotationOrientation(rotation);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setElevation(20);
		}
		// The palette is read as red, green and blue components; if the settings chain or the
		// array fails, for example with fewer than three entries, the stack trace is printed and
		// the title keeps the color from the layout.
		try {
			int[] palette = SettingsManger.getInstance().getGeneralSettings().getSettings().getMenuButtonTitleColorRgb();
			title.setTextColor(Color.rgb(palette[0], palette[1], palette[2]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setRotationOrientation(String rotationOrientation) {
		this.rotationOrientation = rotationOrientation;
	}



	public View getClickShadow() {
		return clickShadow;
	}



	public ImageView getIcon(){
		return icon;
	}
	
	public String getRotationOrientation() {
		return rotationOrientation;
	}
	
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// getLeft/Top/Right/Bottom reflect the previous layout pass, not the sizes just measured,
		// so on a measure before the first layout the rectangle is empty and the resizing below is
		// skipped.
		Rect bounds=new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
		
		
		if (bounds.width()>0&&bounds.height()>0){
			Log.d(TAG, "bounds:"+bounds+"("+getId()+")");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
			// Example: a tile last laid out at 200x160 gets a 100x80 icon centered inside it.
			params.width = bounds.width()/2;
			params.height = bounds.height()/2;
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			icon.setLayoutParams(params);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}
	
	public void setBackgroundColorWithCorners(int color) {
		
		// The resource must inflate to a GradientDrawable or the cast below throws; the color
		// fills the icon's rounded background, not this tile's.
		icon.setBackgroundResource(R.drawable.rounded_corners);
		((GradientDrawable) icon.getBackground()).setColor(color);
	}

	public void setBackgroundIcon(int iconResId) {
		backgroundEdging.setBackgroundResource(iconResId);
	}

	public void setIcon(int iconResId) {
		icon.setImageResource(iconResId);
	}
	
	public void setIcon(String url){
		// Picasso loads asynchronously, so the icon keeps its current image until the download
		// completes.
		Picasso.with(getContext()).load(url).into(icon);
	}

	public void setTitle(String titleText) {
		title.setText(titleText);
	}

	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	public void setTitleColorStateList(ColorStateList colorStateList) {
		this.titleColorStateList = colorStateList;
		// The state list is always stored, and a non-null list is applied as the title's text color.
		if (colorStateList != null) {
			title.setTextColor(colorStateList);
		}
	}
}
