package com.melvavik.midrange.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melvavik.core.models.auth.Field;
import com.melvavik.future.core.CheckBoxValue;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * An input form built by InputBlock.Builder: its fields are found by tag, set and read by value
 * type. Setters return the form so calls can be chained.
 */
public interface IInputForm {

    /**
     * What survives a recreated view: the selected files by tag.
     */
    class State {
        public HashMap<String, String> files = new HashMap<>();
    }

    IInputForm variable(String name, String value);

    String variable(String name);

    /**
     * Gives a picked file to the field that asked for it.
     */
    IInputForm setFile(String path);

    IInputForm setFile(String index, String path);

    IInputForm setFiles(HashMap<String, String> files);

    HashMap<String, String> files();

    void onActivityResult(Context appContext, int requestCode, int resultCode, Intent result);

    View getView();

    void setView(View view);

    IInputForm fromJson(JsonObject data);

    String toJson();

    void setActions(View root);

    View getActons();

    IInputForm show(String tag);

    IInputForm hide(String tag);

    State state();

    void set(State state);

    IInputForm set(String tag, String value);

    IInputForm set(String tag, Date date);

    IInputForm set(String tag, long value);

    IInputForm set(String tag, boolean checked);

    IInputForm set(String tag, List<Field.Value<CheckBoxValue>> values);

    long longValue(String tag);

    boolean booleanValue(String tag);

    Date dateValue(String tag);

    List<Integer> idsValue(String tag);

    String stringValue(String tag);
}
