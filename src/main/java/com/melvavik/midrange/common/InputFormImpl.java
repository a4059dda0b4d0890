/*
 * Adapts the IInputForm interface onto an InputBlock.Builder: each tag is resolved to a view
 * through mBuilder.get(tag), and writes and reads branch on that view's widget type. File paths
 * live in the builder. state() snapshots only those files, and set(State) restores them through
 * setFiles, which also pushes each path into its view. A picked and cropped image reaches the
 * builder through onActivityResult, which passes its path to onFileSelected.
 */
package com.melvavik.midrange.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.widgets.DateButton;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.ActionButton;
import com.melvavik.midrange.widgets.DropDownActionButton;
import com.melvavik.midrange.widgets.IInputForm;
import com.melvavik.midrange.widgets.InputBlock;
import com.melvavik.midrange.widgets.MultiSelectButton;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputFormImpl<T> implements IInputForm {

    public Map<String, InputBlock.IInputFormFunc> mHooks = new HashMap<>();
    public InputBlock.Builder<T> mBuilder;
    public T data;
    public View mActions;
    public View mView;

    /**
     * Every lookup, variable and file operation delegates to this builder, which owns the tagged
     * views and the selected files.
     */
    public InputFormImpl(InputBlock.Builder<T> inputHandler) {

        mBuilder = inputHandler;
    }

    @Override
    public IInputForm variable(String name, String value) {

        mBuilder.variable(name,value);

        return this;
    }

    @Override
    public String variable(String name) {
        return mBuilder.variable(name);
    }

    @Override
    public IInputForm setFile(String path ) {
        mBuilder.onFileSelected(path);
        return this;
    }

    @Override
    public IInputForm setFile(String index, String path) {
        mBuilder.setFile(index,path);
        return this;
    }

    /**
     * Each path is stored in the builder and also routed through set(String, String), so a text
     * view shows the path and an image view loads it.
     */
    @Override
    public IInputForm setFiles(HashMap<String, String> files) {
        mBuilder.setFiles(files);
        for (String index : files.keySet()) {
            set(index, files.get(index));
        }

        return this;
    }

    @Override
    public HashMap<String, String> files() {
        return mBuilder.files();
    }

    @Override
    public void onActivityResult(Context appContext, int requestCode, int resultCode, Intent result) {
        // Only a pick-image result with RESULT_OK is handled. Cancelled or other results are ignored.
        if(requestCode == InputBlock.Builder.REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // CropImage parses the crop result carried by the returned intent.
                Uri resultUri = CropImage.getActivityResult(result).getUri();

                String path = resultUri.toString();

                if (path.startsWith("file:///")) {
                    path = path.substring(7);
                }

                mBuilder.onFileSelected(path);
            }
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void setView(View mView) {
        this.mView = mView;
    }

    @Override
    public IInputForm fromJson(JsonObject data) {
        return this;
    }

    @Override
    public void setActions(View root) {
        mActions = root;
    }

    @Override
    public View getActons() {
        return mActions;
    }

    @Override
    public IInputForm show(String tag){
        View view = mBuilder.get(tag);
        if(view != null) {
           view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public String toJson() {
        return null;
    }

    /**
     * GONE removes the view from layout entirely, unlike INVISIBLE; an unknown tag is ignored
     * here, as it is in show.
     */
    @Override
    public IInputForm hide(String tag){
        View view = mBuilder.get(tag);
        if(view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The snapshot holds only the selected files; text, dates, checks and selections are not
     * captured.
     */
    @Override
    public State state() {
        State state = new State();
        state.files.putAll(files());
        return state;
    }
    @Override
    public void set(IInputForm.State state) {
        setFiles( state.files );
    }

    /**
     * Branches are tested in order and the first match wins; a missing tag or an unmatched view
     * type leaves the form unchanged.
     */
    @Override
    public IInputForm set(String tag, String value){
        View view = mBuilder.get(tag);
        if(view instanceof TextView){
            ((TextView)view).setText(value);
        }else if(view instanceof TextInput){
            ((TextInput)view).setText(value);
        }else if( view instanceof ImageView){
            mBuilder.loadImageInto((ImageView)view,tag,value);
        }

        return this;
    }

    @Override
    public IInputForm set(String tag, Date date) {
        View view = mBuilder.get(tag);
        if(view instanceof DateButton){
            ((DateButton) view).setDate(date);
        }

        return this;
    }

    @Override
    public IInputForm set(String tag, long value) {
        mBuilder.get(tag);

        return this;
    }

    @Override
    public IInputForm set(String tag, boolean checked) {
        View view = mBuilder.get(tag);
        if(view instanceof ActionButton){
            ((ActionButton) view).setChecked(checked);
        }

        return this;
    }

    @Override
    public IInputForm set(String tag, List<Field.Value<CheckBoxValue>> values) {
        View view = mBuilder.get(tag);

        if(view != null && view instanceof MultiSelectButton){
            ((MultiSelectButton) view).setValues(values);
        }

        return this;
    }

    @Override
    public long longValue(String tag){
        return 0L;
    }

    /**
     * A missing tag or a view that is not an ActionButton returns false, which is
     * indistinguishable from an unchecked button.
     */
    @Override
    public boolean booleanValue(String tag) {
        View view = mBuilder.get(tag);
        if(view instanceof ActionButton){
            return ((ActionButton) view).isChecked();
        }
        return false;
    }


    @Override
    public Date dateValue(String tag) {
        View view = mBuilder.get(tag);
        if(view instanceof DateButton){
            return ((DateButton) view).getDate();
        }
        return null;
    }

    /**
     * Boxes the selected ids into a new mutable list. The fallback from Collections.emptyList is
     * immutable, so callers that add to the result must copy it first.
     */
    @Override
    public List<Integer> idsValue(String tag) {
        View view = mBuilder.get(tag);
        if(view != null && view instanceof MultiSelectButton){

            List<Integer> ret = new ArrayList<>();

            for(int id : ((MultiSelectButton) view).getSelectedIds()){
                ret.add(id);
            }

            return ret;
        }

        return Collections.emptyList();
    }

    /**
     * A file path registered for the tag takes precedence over the view's content, so a tag with a
     * selected image returns its path. Otherwise the view types are tried in order, and null is
     * returned when none match.
     */
    @Override
    public String stringValue(String tag) {

        if(mBuilder.file(tag) != null){
            return mBuilder.file(tag);
        }

        View view = mBuilder.get(tag);
        if(view instanceof TextView){
            return ((TextView)view).getText().toString();
        }

        if(view instanceof TextInput){
            return ((TextInput) view).getText().toString();
        }

        if(view instanceof DropDownActionButton){
            return ((DropDownActionButton) view).getSelectionKey();
        }


        if(view instanceof MultiSelectButton){
            // Multi-select ids are flattened into a single string by Utils.stringFrom.
            return Utils.stringFrom(((MultiSelectButton) view).getSelectedIds());
        }

        return null;
    }


}
