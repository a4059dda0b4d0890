package com.melvavik.midrange.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.ui.IModuleThemeSupport;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.future.core.CheckBoxValue;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.util.HashMap;
import java.util.List;

/**
 * A group of form fields, one under the other. Forms are made with InputBlock.Builder.
 */
public class InputBlock extends LinearLayout {

    public InputBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public InputBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * What an action or history pick does with the form.
     */
    public interface IInputFormFunc {
        void apply(IInputForm form);
    }

    /**
     * Builds a form into a fields container and an actions container. Each field has a tag by which
     * the form finds it. Fields go into the current block, which commitBlock adds to the fields
     * container; after actionsBlock they go into the actions container. Photo fields pick an image
     * through the crop activity with request code 200; the result comes back in onFileSelected.
     *
     * @param <T> the record type the form edits
     */
    public static class Builder<T> {

        public static final int REQUEST_PICK_IMAGE = 200;
        public static final int PHOTO_HEIGHT_DP = 240;
        public static final int FLOATING_SIZE_DP = 64;

        public Context mContext;
        public ViewGroup mFields;
        public ViewGroup mActions;
        public ModuleTheme mTheme;
        public Fragment mFragment;
        public IInputForm mForm;
        public ViewGroup mBlock;
        public HashMap<String, View> mViews = new HashMap<>();
        public HashMap<String, String> mFiles = new HashMap<>();
        public HashMap<String, String> mVariables = new HashMap<>();
        /** The photo field waiting for a picked image. */
        public String mPendingFileTag;

        public Builder(Context context, ViewGroup fields, ViewGroup actions, ModuleTheme theme) {
            mContext = context;
            mFields = fields;
            mActions = actions;
            mTheme = theme;
            mBlock = new InputBlock(context);
        }

        public Builder<T> variable(String name, String value) {
            mVariables.put(name, value);
            return this;
        }

        public String variable(String name) {
            return mVariables.get(name);
        }

        public void attachFragment(Fragment fragment) {
            mFragment = fragment;
        }

        public View get(String tag) {
            return mViews.get(tag);
        }

        public String file(String tag) {
            return mFiles.get(tag);
        }

        public HashMap<String, String> files() {
            return mFiles;
        }

        public void setFiles(HashMap<String, String> files) {
            mFiles.putAll(files);
        }

        /**
         * Records the file of a field and shows it when the field is an image.
         */
        public void setFile(String tag, String path) {
            View view = get(tag);
            if (view instanceof ImageView) {
                loadImageInto((ImageView) view, tag, path);
            } else {
                mFiles.put(tag, path);
            }
        }

        /**
         * A picked image goes to the photo field that asked for it.
         */
        public void onFileSelected(String path) {
            if (mPendingFileTag != null) {
                setFile(mPendingFileTag, path);
            }
        }

        public void loadImageInto(ImageView view, String tag, String value) {
            mFiles.put(tag, value);
            Glide.with(view).load(value).into(view);
        }

        public Builder<T> text(String tag, int label, int maxLines) {
            return text(tag, label, maxLines, -1);
        }

        public Builder<T> text(String tag, int label, int maxLines, int maxLength) {
            TextInput input = new TextInput(mContext);
            input.setHint(mContext.getString(label));
            input.setMaxLines(maxLines);
            if (maxLength > 0) {
                input.setMaxLength(maxLength);
            }
            return add(tag, input);
        }

        public Builder<T> select(String tag, int icon, int label, List<Field.Value> options) {
            DropDownActionButton button = setup(new DropDownActionButton(mContext), icon, label);
            button.setOptions(options);
            return add(tag, button);
        }

        /**
         * A pick among earlier entries; the function runs after each pick.
         */
        public Builder<T> history(String tag, int icon, int label, List<String> entries, IInputFormFunc func) {
            DropDownActionButton button = setup(new DropDownActionButton(mContext), icon, label);
            button.setOptions(Field.Value.list(entries.toArray(new String[0])));
            button.setOnSelectedListener(() -> func.apply(mForm));
            return add(tag, button);
        }

        public Builder<T> multiselect(String tag, int icon, int label, List<Field.Value<CheckBoxValue>> values) {
            MultiSelectButton button = setup(new MultiSelectButton(mContext), icon, label);
            button.setValues(values);
            return add(tag, button);
        }

        public Builder<T> checkbox(String tag, int icon, int label) {
            ActionButton button = setup(new ActionButton(mContext), icon, label);
            button.enableSwitch(true);
            return add(tag, button);
        }

        public Builder<T> photo(String tag) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            image.setOnClickListener(v -> pickImage(tag));
            add(tag, image);
            image.getLayoutParams().height = dp(PHOTO_HEIGHT_DP);
            return this;
        }

        /**
         * A floating button over the bottom end of the field with the given tag (or in the
         * actions container when there is no such field).
         */
        public Builder<T> floating(int icon, int label, String tag, Runnable action) {
            FloatingButton button = new FloatingButton(mContext);
            button.setIcon(mContext.getResources().getDrawable(icon));
            button.setText(mContext.getString(label));
            button.setOnClickListener(v -> action.run());
            View target = get(tag);
            if (target != null && target.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) target.getParent();
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams params = target.getLayoutParams();
                parent.removeView(target);
                FrameLayout frame = new FrameLayout(mContext);
                frame.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
                frame.addView(button, new FrameLayout.LayoutParams(dp(FLOATING_SIZE_DP), dp(FLOATING_SIZE_DP), Gravity.BOTTOM | Gravity.END));
                parent.addView(frame, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mActions.addView(button);
            }
            return this;
        }

        /**
         * A button in the actions container that runs the function.
         */
        public Builder<T> action(int icon, int label, IInputFormFunc func) {
            ActionButton button = setup(new ActionButton(mContext), icon, label);
            button.setOnClickListener(v -> func.apply(mForm));
            applyTheme(button);
            mActions.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        public Builder<T> commitBlock() {
            if (mBlock instanceof InputBlock && mBlock.getParent() == null && mBlock.getChildCount() > 0) {
                mFields.addView(mBlock, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mBlock = new InputBlock(mContext);
            return this;
        }

        /**
         * Fields added from here on go into the actions container.
         */
        public Builder<T> actionsBlock() {
            commitBlock();
            mBlock = mActions;
            return this;
        }

        /**
         * Adds the last block and hands the containers to the form.
         */
        public IInputForm build(IInputForm form) {
            commitBlock();
            mForm = form;
            form.setView(mFields);
            form.setActions(mActions);
            return form;
        }

        private Builder<T> add(String tag, View view) {
            view.setTag(tag);
            mViews.put(tag, view);
            applyTheme(view);
            mBlock.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        private <B extends ActionButton> B setup(B button, int icon, int label) {
            if (icon != 0) {
                button.setImageResource(icon);
            } else {
                button.setImageDrawable(null);
            }
            if (label != 0) {
                button.setText(label);
            }
            return button;
        }

        private void applyTheme(View view) {
            if (mTheme != null && view instanceof IModuleThemeSupport) {
                ((IModuleThemeSupport) view).applyTheme(mTheme);
            }
        }

        private void pickImage(String tag) {
            Activity activity = mFragment != null ? mFragment.getActivity() : null;
            if (activity == null) return;
            mPendingFileTag = tag;
            // Started from the activity, so the result reaches it with this request code.
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class), REQUEST_PICK_IMAGE);
        }

        private int dp(int value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density);
        }
    }
}
