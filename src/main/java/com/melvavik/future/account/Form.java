/*
 * Builds an Android form from a list of Field descriptions, turning each field type into a widget
 * such as a text input, spinner, checkbox, switch, date picker, checkbox list or button, and keeps
 * each widget and its Field in step in both directions. getView or makeView calls initFieldsList,
 * which groups fields under the field that their depends name points to, places the rest either
 * one per line or in horizontal rows closed by BR fields, and asks makeField to build each widget.
 * User input is written into the field with setDefault and reported through notifyFieldChanged to
 * the OnFieldChangeListener. Each widget also registers a Runnable through setViewSync that pushes
 * the field's value back into the view. The shared flags syncMode and notificationSuppressed stop
 * reports while values are pushed back or widgets are being set up, and mWrapMap routes a select
 * built for a text field back to that text field.
 */
package com.melvavik.future.account;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;

import app.ui.actions.SwitchProxyClickListener;
import app.ui.actions.SwitchToggleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melvavik.core.models.FieldType;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.auth.FieldLoaderCallback;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.demo.modules.auth.MapArrayAdapter;
import com.melvavik.demo.widgets.DateView;
import com.melvavik.future.core.CheckBoxAvatarValue;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.core.DateValue;
import com.melvavik.future.core.GlideApp;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.FormLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.calvarel.player.IAuthor;

/**
 * Every builder here creates or changes views, so calls belong on the Android UI thread. Field
 * objects are shared with the caller: widgets write their state straight into them rather than
 * into copies.
 */
public class Form {

    public static final String TAG = "Form[!]";
    /**
     * Gravity given to the root layout, to each top-level field and to each row; it also decides
     * whether row items get a weight in makeRowItemLayoutParams.
     */
    public int mGravity = Gravity.RIGHT;
    public int mRightGravity = Gravity.RIGHT;
    /**
     * Root vertical container, created in the constructor. getContext reads its context, so every
     * widget builder depends on it existing, and makeView clears and refills it on each call.
     */
    public LinearLayout mLinearLayout;
    /**
     * Maps each synthetic SELECT field made by multivalue to the TEXT field it stands for. Keys
     * are the new Field objects, so lookup goes through Field's equals and hashCode.
     */
    public Map<Field, Field> mWrapMap = new HashMap<>();
    public ModuleTheme mTheme;
    /**
     * The list passed to the constructor, stored as is; reset, getFields and makeView all work on
     * this same list.
     */
    public List<Field> mFields;
    /**
     * Starts true and is cleared by the constructor if any field has type BR. While true each
     * field goes straight into the root; otherwise fields collect in horizontal rows that each BR
     * closes.
     */
    public boolean mAutoBr = true;
    public OnFieldChangeListener mListener = null;
    /**
     * Prepended to a field's depends value when initFieldsList groups dependents, so a parent is
     * matched only when its own name already carries this prefix.
     */
    public String mPrefix;
    /**
     * Filled by makeField with each built view keyed by field name; a later field with the same
     * name replaces the earlier entry. setError looks views up here.
     */
    public Map<String, View> mViewsMap = new HashMap<>();
    /**
     * Together with mFontSize, read only by text, so it changes only inputs built after
     * overrideFontSize is called.
     */
    public boolean mFontSizeOverrided = false;
    public float mFontSize = 12f;

    public void cleanupWidgets() {
    }

    public Form saveState() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor ed = sp.edit();
        ed.apply();
        return this;
    }

    public Form restoreState() {
        return this;
    }

    public static class FieldState {
        public String name;
        public String type;
    }

    public static class CheckBoxState extends FieldState {
    }

    public static class SelectState extends FieldState {
    }

    public static class MultiSelectState extends FieldState {
    }

    public static class DateState extends FieldState {
    }


    /**
     * When true, each BR adds a 2-pixel separator inflated from filters_separator beneath the row
     * it closes.
     */
    public boolean mShowSeparators = true;

    /**
     * Values are distinct powers of two, so they can be combined with bitwise or.
     */
    public static final int MULTILINE = 1;
    public static final int EMAIL = 2;
    public static final int PASSOWRD = 4;


    /**
     * Call before getView or makeView: text inputs read these fields when they are created, and
     * inputs already built keep their size.
     */
    public void overrideFontSize(float i) {
        mFontSizeOverrided = true;
        mFontSize = i;
    }

    public List<Field> getFields() {
        return mFields;
    }


    /**
     * Delegates with a null listener; one can be set later with setListener, but the root focus
     * handler set up in the main constructor keeps the null it was given.
     */
    public Form(Context context, ModuleTheme theme, List<Field> fields, String prefix) {

        this(context, theme, fields, prefix, null);
    }

    /**
     * A null author gives "N.A."; otherwise the full name goes through the String overload, so
     * "Ann Lee" gives "A.L.".
     */
    public static String wrapInitials(IAuthor info) {
        return ( info == null ) ? "N.A." : wrapInitials(info.getFullName());
    }

    /**
     * "John Smith" gives "J.S." and a single word such as "Cher" gives "Cher.". Only the first two
     * words are used. fullName must not be null; leading and trailing spaces are ignored.
     */
    public static String wrapInitials(String fullName) {
        // Trimming first keeps a leading space from making an empty first part. An empty or
        // all-space name splits into one empty part, so the result is just ".".
        String[] parts = fullName.trim().split("\\s+");
        if (parts.length > 1) {
            // Concatenation starts from a char followed by a String, so the result is string
            // joining and not char arithmetic.
            return parts[0].charAt(0) + "." + parts[1].charAt(0) + ".";
        } else {
            return new StringBuilder().append(parts[0]).append(".").toString();
        }

    }

    /**
     * The focus handler closes over the listener parameter, not mListener, so only the listener
     * given here hears onKeyboardNotRequired when the root loses focus.
     */
    public Form(Context context, ModuleTheme theme, List<Field> fields, String prefix, OnFieldChangeListener listener) {
        mFields = fields;
        this.mPrefix = prefix;
        mLinearLayout = new FormLinearLayout(context);
        mLinearLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( !hasFocus ) {
                    if ( listener != null ) {
                        listener.onKeyboardNotRequired();
                    }
                }
            }
        });
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // Field initialisers run before the constructor body, so mGravity already holds
        // Gravity.RIGHT here unless a subclass changes it later.
        mLinearLayout.setGravity(mGravity);
        mTheme = theme;
        this.mListener = listener;
        // One BR anywhere in the list switches the whole form to row mode; the loop stops at the
        // first one found.
        for ( Field f : fields ) {
            if ( FieldType.BR.equals(f.getType()) ) {
                mAutoBr = false;
                break;
            }
        }
    }

    /**
     * Checks run in a fixed order: suppression during widget setup drops every report; a "wrap:"
     * field is then translated to its source; last, the listener is called unless syncMode is on.
     * In sync mode both the translation and the report are skipped.
     */
    private void notifyFieldChanged(Field field) {
        if ( notificationSuppressed ) {
            return;
        }
        if ( field.getName().startsWith("wrap:") ) {
            // wrapped select fields report their value to the original field
            if ( !syncMode ) {
                // By the time a report arrives, the spinner listener has replaced multivalue's
                // Double default with the Integer position. For example, picking the third entry
                // leaves default 2, so values.get(2).getValue() becomes the source field's default
                // as a String.
                Field src = mWrapMap.get(field);
                Integer def = (Integer) ( field.getDefault() );
                String defVal = (String) ( field.getValues().get(def).getValue() );
                if ( src != null ) {
                    src.setDefault(defVal);
                    // Runs the source field's own sync so any view built for it shows the new
                    // value, then the report continues with the source field in place of the
                    // wrapper.
                    if ( src.sync != null ) {
                        src.sync.run();
                    }
                    field = src;
                } else {
                    // With no mapping the value cannot be routed, so the change is logged and not
                    // reported at all.
                    Log.e(TAG, "mWrapMap empty!");
                    return;
                }

            }
        }
        if ( mListener != null ) {
            if ( !syncMode ) {
                mListener.onFieldChanged(field);
            }
        }
    }

    /**
     * Does nothing for a null or empty field list. syncMode stays on while values are cleared and
     * views are re-synced, so the widget callbacks those syncs trigger stay silent. The listener
     * then gets one report for the whole reset.
     */
    public void reset() {
        if ( mFields != null && mFields.size() > 0 ) {
            syncMode = true;
            for ( Field f : mFields ) {
                // Only CHECKBOX, ALPHALIST and MULTISELECT fields are cleared here; other types
                // keep their values.
                if ( f.getType() == FieldType.CHECKBOX ) {
                    f.setDefault(false);
                    f.sync.run();
                } else if ( ( f.getType() == FieldType.ALPHALIST || f.getType() == FieldType.MULTISELECT ) && f.getValues() != null ) {

                    // The master toggle goes off first, then every CheckBoxValue in the list is
                    // unchecked; String entries and any other value kinds are skipped.
                    f.setDefault(false);
                    for ( Field.Value val : f.getValues() ) {
                        if ( val.getValue() instanceof String )
                            continue;
                        if ( !( val.getValue() instanceof CheckBoxValue ) ) {
                            continue;
                        }
                        ( (CheckBoxValue) ( val.getValue() ) ).checked = false;
                    }
                    f.sync.run();
                } else {
                    if ( f.getType() == FieldType.TEXT ) {
                    } else if ( f.getType() == FieldType.SELECT ) {
                    }
                }
            }
            syncMode = false;
            if ( mListener != null ) {
                // The single report carries the first field of the list, whichever fields were
                // actually cleared.
                mListener.onFieldChanged(mFields.get(0));
            }

        }
    }

    /**
     * Works only for fields built by makeField, which stores the view under the field name and
     * tags it with the Field; unknown names are ignored. For text inputs the Field's error
     * callback shows the message on the input.
     */
    public void setError(String field, String error) {
        if ( mViewsMap.containsKey(field) ) {
            Field f = (Field) mViewsMap.get(field).getTag();
            f.setError(error);
        }
    }

    public Form setListener(OnFieldChangeListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Chooses a builder by field type and throws for any type it does not know, BR included;
     * initFieldsList handles BR before calling here. Every view comes back tagged with its Field
     * and recorded in mViewsMap.
     */
    private View makeField(LayoutInflater inflater, Field f) {
        View result;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // A fresh LinearLayout.LayoutParams has gravity -1, so align stays non-zero for every type
        // except BUTTON, whose branch sets it to 0.
        int align = layoutParams.gravity;

        if ( FieldType.TEXT.equals(f.getType()) ) {
            // A TEXT field whose multivalues map has a "US" entry is shown as a select list built
            // by multivalue; any other TEXT field becomes a plain input.
            if ( f.multivalues != null ) {
                if ( f.multivalues != null && f.multivalues.containsKey("US") ) {
                    result = multivalue(f);
                } else {
                    result = text(f);
                }
                Log.d(TAG, "multivalues!");
            } else {
                result = text(f);
            }
        } else if ( FieldType.PASSWORD.equals(f.getType()) ) {
            result = password(f);
        } else if ( FieldType.DATE.equals(f.getType()) ) {
            result = date(f);
        } else if ( FieldType.SELECT.equals(f.getType()) ) {
            result = spinner(f);
        } else if ( FieldType.ALPHALIST.equals(f.getType()) ) {
            result = makeAlphaseselectFormField(inflater, f);
        } else if ( FieldType.CHECKBOX.equals(f.getType()) ) {
            result = checkbox(f);
        } else if ( FieldType.MULTISELECT.equals(f.getType()) ) {
            result = multiselect(f);
        } else if ( FieldType.BUTTON.equals(f.getType()) ) {
            result = button(inflater, f);
            // Buttons keep their natural width and are centred below, while every other widget
            // spans the full width and takes mGravity.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            align = 0;
        } else if ( FieldType.NOTICE.equals(f.getType()) ) {
            result = notice(f);
        } else if ( FieldType.SOCIAL.equals(f.getType()) ) {
            result = social(f);
        } else if ( FieldType.ACTION.equals(f.getType()) ) {
            result = action(inflater, f);
        } else if ( FieldType.DESCRIPTION.equals(f.getType()) ) {
            // A DESCRIPTION is a text input allowed to wrap over up to 5 lines; reports are
            // switched off while its line settings change so setup is not sent to the listener.
            TextInput textinput = text(f);
            result = textinput;
            setNotificationSuppressed(true);
            textinput.setSingleLine(false);
            textinput.setMaxLines(5);
            setNotificationSuppressed(false);
        } else {
            throw new RuntimeException("Unsupported field type");
        }

        if ( align != 0 ) {
            layoutParams.gravity = mGravity;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        // Top-level fields have these layout params replaced in initFieldsList; dependent fields
        // keep them.
        result.setTag(f);
        result.setLayoutParams(layoutParams);
        mViewsMap.put(f.getName(), result);
        return result;
    }

    // wraps a text field with "US" multivalues into a select field
    private View multivalue(Field origField) {
        // The new SELECT field copies only the label, gets the name "wrap:" plus the original
        // name, and is registered in mWrapMap so notifyFieldChanged can route its value back.
        Field field = new Field();
        field.setLabel(origField.getLabel());
        field.setType(FieldType.SELECT);
        mWrapMap.put(field, origField);
        Map<String, String> mmap = origField.multivalues.get("US");
        List<Field.Value> values = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        String key = ( (String) origField.getDefault() );
        // Keys and display strings are collected in one pass, so index i pairs a key with its
        // string; the order is whatever the map's key set yields.
        for ( String s : mmap.keySet() ) {
            strings.add(mmap.get(s));
            keys.add(s);
        }
        for ( int i = 0; i < keys.size(); i++ ) {
            String s = keys.get(i);
            String v = strings.get(i);
            // Each entry's id is its index as a Double, and the entry whose key equals the
            // original's default string becomes the default. With keys [CA, NY] and default "NY",
            // the default becomes 1.0.
            double id = i;
            Field.Value f = new Field.Value<>(Double.valueOf(id), v);
            if ( s.equals(key) ) {
                field.setDefault(id);
            }
            values.add(f);
        }
        field.setValues(values);
        field.setName("wrap:" + origField.getName());
        return spinner(field);
    }

    /**
     * Builds a row with a grey label and an AppCompatSpinner; a field with a null values list
     * falls back to a text input. A non-empty list is shown at once, while an empty list is filled
     * later through f.load with a fresh adapter and listener.
     */
    public View spinner(final Field f) {
        if ( f.getValues() == null ) {
            if ( f.getMultivalues() == null ) {
                Log.e(TAG, "attempt to create spinner with null valies list");
                return text(f);
            }
            return text(f);
        }
        // A single EditText is created lazily and kept only as a style source: each spinner row
        // takes its background so the row looks like an input field.
        if ( mStyleEditText == null ) {
            mStyleEditText = new EditText(getContext());
        }
        LinearLayout hookedView = new LinearLayout(getContext());
        hookedView.setBackgroundDrawable(mStyleEditText.getBackground());
        hookedView.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv = new TextView(new ContextThemeWrapper(getContext(), androidx.appcompat.R.style.Widget_AppCompat_EditText));
        tv.setTextColor(tv.getResources().getColor(R.color.color_gray_BDBDBD));
        tv.setBackground(null);
        tv.setText(ThemeUtils.spannedFont(getContext(), mTheme, f.getLabel()));

        final AppCompatSpinner spinner = new AppCompatSpinner(new ContextThemeWrapper(getContext(), R.style.FormSpinner));
        spinner.setPrompt(f.getLabel());
        List<Field.Value> values = f.getValues();
        if ( f.getReverse() != null ) {
            Log.e(TAG, "has reverse map!");
        } else if ( f.getValues() == null ) {
            Log.e(TAG, "we need multivalue processing for state :(");
        }
        final MapArrayAdapter adapter = new MapArrayAdapter(getContext(), R.layout.simple_spinner_dropdown_item, android.R.id.text1, values);
        spinner.setAdapter(adapter);
        // The flag covers only calls made while this method runs; the spinner's first selection
        // callback is handled separately by enableNotify.
        setNotificationSuppressed(true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // the first selection comes from the initial setup and is not reported
            public boolean enableNotify = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With a reverse list the stored default is the entry at the chosen position;
                // otherwise the position itself is stored.
                if ( f.getReverse() != null ) {
                    f.setDefault(f.getReverse().get(position));
                } else {
                    f.setDefault(position);
                }
                if ( enableNotify ) {
                    notifyFieldChanged(f);
                }
                enableNotify = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // A cleared selection stores null, and is reported only after the first selection
                // has passed.
                f.setDefault(null);
                if ( enableNotify ) {
                    notifyFieldChanged(f);
                }
            }
        });
        f.setViewSync(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "spinner.viewSync not implemented");
            }
        });
        // values cannot be null here because of the early return, so the else branch is the
        // empty-list case that loads values on demand.
        if ( f.getValues() != null && f.getValues().size() >= 1 ) {
            if ( f.getDefault() != null && adapter.getCount() > 0 ) {
                // The default is passed to the adapter as an id and turned into a position there;
                // selection is set only when the adapter holds items.
                spinner.setSelection(adapter.getItemPosById(f.getDefault()));
            }
        } else {
            f.load(new FieldLoaderCallback() {
                @Override
                public void onFieldsValuesReady(List<Field.Value> fields) {
                    // The loaded list uses a different item layout from the one built at the
                    // start, and replaces the first adapter entirely.
                    MapArrayAdapter loadedAdapter = new MapArrayAdapter(Form.this.getContext(), R.layout.auth_register_spinner_selected, android.R.id.text1, fields);
                    spinner.setAdapter(loadedAdapter);
                    spinner.setPrompt(f.getLabel());
                    // Only a String default restores a selection: it is looked up in the reverse
                    // list, or else parsed as a position with 0 passed as the fallback.
                    if ( f.getDefault() != null && f.getDefault() instanceof String ) {
                        if ( f.getReverse() != null ) {
                            spinner.setSelection(f.getReverse().indexOf(f.getDefault()));
                        } else {
                            spinner.setSelection(SafeParser.parseInt((String) f.getDefault(), 0));
                        }
                    }
                    // This listener has no first-call guard, so every selection after loading is
                    // reported.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if ( f.getReverse() != null ) {
                                f.setDefault(f.getReverse().get(position));
                            } else {
                                f.setDefault(position);
                            }
                            notifyFieldChanged(f);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            f.setDefault(null);
                            notifyFieldChanged(f);
                        }
                    });
                }

                @Override
                public void onFieldsValueError(String s) {
                }
            });
        }
        setNotificationSuppressed(false);
        LinearLayout.LayoutParams lpLabel = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label's left margin is reused as the spinner's right margin so the row is inset by
        // the same amount on both sides.
        lpLabel.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.small_padding);
        LinearLayout.LayoutParams lpSpinner = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSpinner.rightMargin = lpLabel.leftMargin;
        hookedView.addView(tv, lpLabel);
        hookedView.addView(spinner, lpSpinner);
        return hookedView;
    }

    public Context getContext() {
        return mLinearLayout.getContext();
    }

    /**
     * The listener removes itself before running the task, so the task runs once, on the next
     * global layout of v.
     */
    private void runAfterLayoutOnce(final View v, final Runnable runnable) {
        ViewTreeObserver viewtreeObs = v.getViewTreeObserver();
        viewtreeObs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    /**
     * Shows the label on one line over a dark grey bar. The padding of 8 and the height of 48 are
     * raw pixels, not density-scaled units.
     */
    private View notice(Field field) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.getResources();
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(layout.getResources().getColor(R.color.color_gray_414141));
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setText(ThemeUtils.spannedFont(getContext(), mTheme, field.getLabel()));
        tv.setTextColor(mTheme.getFontColor());
        layout.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setPadding(8, 8, 8, 8);
        tv.getLayoutParams().height = 48;
        return layout;
    }

    /**
     * Puts the view above all fields at index 0. makeView clears the root, so a view injected
     * before the form is built is lost.
     */
    public void inject(View view) {
        mLinearLayout.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public View social(Field field) {
        LinearLayout layout = new LinearLayout(getContext());
        return layout;
    }

    /**
     * Builds the form on the first call and returns the same ScrollView afterwards; makeView
     * builds afresh but does not update this cache.
     */
    public View getView() {
        if ( mCachedView == null )
            mCachedView = makeView();
        return mCachedView;
    }

    /**
     * A master checkbox stores its state in f's default as a Boolean and shows or hides a
     * container of per-value checkboxes. Values are requested through f.load as soon as the view
     * is built, not when it is first expanded.
     */
    public View multiselect(final Field f) {

        LinearLayout hookedView = new LinearLayout(getContext());
        hookedView.setOrientation(LinearLayout.VERTICAL);
        hookedView.setLayoutTransition(new LayoutTransition());

        final LinearLayout collapser = new LinearLayout(getContext());
        collapser.setOrientation(LinearLayout.VERTICAL);
        collapser.setVisibility(View.GONE);
        collapser.setLayoutTransition(new LayoutTransition());

        // The error text stays hidden unless the load fails.
        final TextView error = loadingError(f);
        error.setVisibility(View.GONE);
        error.setGravity(mGravity);

        final View sb = checkbox(f, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean addViews) {
                f.setDefault(addViews);
                collapser.setVisibility(addViews ? View.VISIBLE : View.GONE);

                notifyFieldChanged(f);
            }
        });

        // When the default is false, every checkbox in the container is unchecked, and each one's
        // own listener clears its CheckBoxValue; the master box is then unchecked in every case.
        f.setViewSync(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "view sync?");

                Boolean checked = (Boolean) ( f.getDefault() );
                if ( !checked ) {
                    for ( int x = 0; x < collapser.getChildCount(); x++ ) {
                        View v = collapser.getChildAt(x);
                        if ( v instanceof CheckBox ) {
                            CheckBox cb = (CheckBox) ( v );
                            cb.setChecked(false);
                        }
                    }
                }
                ( (CheckBox) sb ).setChecked(false);
            }
        });

        hookedView.addView(sb);
        hookedView.addView(error);

        hookedView.addView(collapser, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        f.load(new FieldLoaderCallback() {
            @Override
            public void onFieldsValuesReady(List<Field.Value> fields) {
                // The loaded list is stored on the field first so reset can reach the same
                // CheckBoxValue objects, and the container is cleared so a repeat load does not
                // duplicate rows.
                f.setValues(fields);
                collapser.removeAllViews();

                // Only CheckBoxValue entries get a row; any other value kind is skipped.
                for ( Field.Value val : fields ) {
                    if ( !( val.getValue() instanceof CheckBoxValue ) )
                        continue;

                    final CheckBoxValue checkval = (CheckBoxValue) ( val.getValue() );
                    final CheckBox cb = new CheckBox(Form.this.getContext());
                    cb.setText(checkval.label);
                    ThemeUtils.applyTypeface(cb, mTheme);
                    cb.setChecked(checkval.checked);
                    cb.setButtonTintList(ColorStateList.valueOf(mTheme.getLinesColor()));
                    cb.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(final CompoundButton buttonView, final boolean addViews) {

                            // The checked state goes into the shared value object, and the whole
                            // field is then reported, not the single item.
                            checkval.checked = addViews;

                            notifyFieldChanged(f);
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.rightMargin = collapser.getResources().getDimensionPixelOffset(R.dimen.big_padding);
                    layoutParams.gravity = Gravity.RIGHT;
                    collapser.addView(cb, layoutParams);
                }
            }

            @Override
            public void onFieldsValueError(String s) {
                error.setVisibility(View.VISIBLE);
            }
        });
        return hookedView;

    }

    /**
     * The DateView's checked state reflects only whether the field holds a value. Picking a date
     * stores it wrapped in a DateValue; unsetting stores null. Both changes are reported.
     */
    public View date(Field field) {
        DateView j;
        j = new DateView(mLinearLayout.getContext());
        j.setText(ThemeUtils.spannedFont(getContext(), mTheme, field.getLabel()));
        j.setGravity(mGravity);
        field.setViewSync(new Runnable() {
            @Override
            public void run() {
                boolean riseFlag = field.getDefault() != null;
                j.setChecked(riseFlag);
            }
        });
        j.setDateCallback(new DateView.DateViewCallback() {
            @Override
            public void onDateSet(Date date) {
                field.setDefault(new DateValue(date));
                notifyFieldChanged(field);
            }


            @Override
            public void onUnset() {
                field.setDefault(null);
                notifyFieldChanged(field);
            }
        });
        j.applyTheme(mTheme);
        return j;
    }

    /**
     * Inflates the button from filter_button_layout. Compound drawables are cleared only when the
     * field has no icon, and a click runs the field's action through invokeAction.
     */
    public View button(LayoutInflater inflater, Field f) {
        Button result = (Button) ( inflater.inflate(R.layout.filter_button_layout, null, false) );

        result.setText(f.getLabel());
        if (f.getIcon() == null) {
            result.setCompoundDrawables(null, null, null, null);
        }
        result.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getLinesColor(), mTheme.getLightBackgroundColor()));
        result.setOnClickListener(( View v ) -> {
            invokeAction(f);
        });

        return result;
    }

    /**
     * Gravity comes from f.align when it is non-zero. With an icon the button is styled as a link
     * with no background and the icon on the right; otherwise it gets the theme's button style.
     * The padding values are raw pixels.
     */
    public View buttonOld(Field f) {
        Button result = new Button(new ContextThemeWrapper(getContext(), R.style.FormButton), null, 0);
        int align = f.align;
        if ( align != 0 ) {
            result.setGravity(align);
        }
        result.setText(ThemeUtils.spannedFont(getContext(), mTheme, f.getLabel()));
        result.setTag(f);
        result.setCompoundDrawablePadding(8);
        result.setOnClickListener(( View v ) -> {
            if ( f.getAction() != null && f.getAction() instanceof Runnable ) {
                ( (Runnable) f.getAction() ).run();
            }
        });
        if ( f.getIcon() != null ) {
            ThemeUtils.applyLinkStyle(mTheme, result);
            result.setBackground(null);
            result.setPadding(4, 0, 8, 4);
            result.setCompoundDrawables(null, null, f.getIcon(), null);
        } else {
            ThemeUtils.applyButtonStyle(mTheme, result);
        }
        return result;
    }

    /**
     * Same as button, but the inflater is rebuilt on a FormButtonFlat theme so the inflated button
     * takes the flat style.
     */
    public View action(LayoutInflater inflater, Field f) {
        inflater = LayoutInflater.from(new ContextThemeWrapper(inflater.getContext(), R.style.FormButtonFlat));
        return button(inflater, f);
    }

    /**
     * Only a Runnable action runs; null or any other object is ignored, because instanceof is
     * false for null.
     */
    private void invokeAction(Field f) {
        Object runnable = ( f.getAction() );
        if (runnable instanceof Runnable)
            ((Runnable)runnable).run();
    }

    /**
     * A switch stored as a Boolean default drives a list: turning it on shows a progress bar and
     * loads values, filling the list on success or showing a red error line on failure. Turning it
     * off hides the list and the alphabet strip.
     */
    private View alphalist(LayoutInflater inflater, Field field) {

        View hookedView = inflater.inflate(R.layout.auth_register_alphalist, null, false);

        final SwitchCompat sb = hookedView.findViewById(R.id.list_switch);

        // A null default counts as off; any other default must be a Boolean.
        sb.setChecked(field.getDefault() == null ? false : (Boolean) field.getDefault());
        sb.setText(field.getLabel());

        applyTheme(sb);

        final ProgressBar pb = hookedView.findViewById(R.id.list_progress);
        pb.setVisibility(View.INVISIBLE);
        // mutate gives this progress bar its own drawable state, so the colour filter does not
        // spread to other bars sharing the same drawable.
        pb.getIndeterminateDrawable().mutate().setColorFilter(mTheme.getLinesColor(), PorterDuff.Mode.SRC_ATOP);

        final LinearLayout container = hookedView.findViewById(R.id.container);
        final LinearLayout alphabet = hookedView.findViewById(R.id.alphabet);
        final ScrollView sc = hookedView.findViewById(R.id.scrollview);

        // A false default unchecks any CheckBox found directly in the container; the switch is
        // then set from the default, which must be a Boolean.
        field.setViewSync(new Runnable() {
            @Override
            public void run() {
                Boolean checked = (Boolean) ( field.getDefault() );
                if ( !checked ) {
                    for ( int x = 0; x < container.getChildCount(); x++ ) {
                        View v = container.getChildAt(x);
                        if ( v instanceof CheckBox ) {
                            CheckBox cb = (CheckBox) ( v );
                            cb.setChecked(false);
                        }
                    }
                }
                sb.setChecked((Boolean) field.getDefault());
            }
        });

        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean checked) {

                if ( checked ) {
                    pb.setVisibility(View.VISIBLE);

                    field.load(new FieldLoaderCallback() {
                        @Override
                        public void onFieldsValueError(String s) {
                            pb.setVisibility(View.INVISIBLE);
                            TextView tv = new TextView(getContext());
                            tv.setText("error: " + s);
                            tv.setTextColor(Color.RED);
                            tv.setError(s);
                            container.removeAllViews();
                            container.addView(tv);
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFieldsValuesReady(List<Field.Value> fields) {
                            Log.d(TAG, "populate:");
                            populateAlphabet(sc, alphabet, container, fields, field);
                            pb.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    container.setVisibility(View.GONE);
                    alphabet.setVisibility(View.GONE);
                }
            }
        });

        // A non-Boolean default is replaced with false so later sync and cast steps find a
        // Boolean.
        if ( field.getDefault() instanceof Boolean ) {
            sb.setChecked((Boolean) field.getDefault());
        } else {
            field.setDefault(false);
        }

        return hookedView;
    }

    private void applyTheme(SwitchCompat sb) {
    }

    private void initializeAlphabetScrollesr(LinearLayout container, LinearLayout alphabet, INameExtractFunction nameExtractor) {
    }

    /**
     * Builds the standard load-failure message using the theme's main text colours.
     */
    private TextView loadingError(Field field) {
        TextView tv = new TextView(getContext());
        tv.setText(R.string.error_loading_fields);
        ThemeUtils.applyTextMainColors(mTheme, tv);
        return tv;
    }

    /**
     * Clears the layout passed as the second parameter and adds one inflated row per
     * CheckBoxAvatarValue; other value kinds get no row. The scroll view and the third parameter
     * are made visible at the end.
     */
    final void populateAlphabet(final ScrollView sc, final LinearLayout container, LinearLayout alphabet, List<Field.Value> fields, final Field field) {
        Log.d(TAG, "POPULATE");
        final LayoutInflater inflater = LayoutInflater.from(sc.getContext());
        sc.setVisibility(View.VISIBLE);
        container.removeAllViews();
        for (Field.Value val : fields) {
            if ( !( val.getValue() instanceof CheckBoxAvatarValue ) )
                continue;
            final CheckBoxAvatarValue cv = (CheckBoxAvatarValue) ( val.getValue() );
            View item = inflater.inflate(R.layout.auth_register_checkbox_avatar, container, false);

            TextView tv = item.findViewById(R.id.label);
            tv.setText(ThemeUtils.spannedFont(getContext(), mTheme, cv.label));
            tv.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));
            final CheckBox cb = item.findViewById(R.id.checkBox);
            cb.setChecked(cv.checked);
            cb.setButtonTintList(ColorStateList.valueOf(mTheme.getLinesColor()));
            final ImageView avatar = item.findViewById(R.id.avatar);
            // An empty avatar address skips loading entirely. On a failed load the initials of the
            // label, for example "A.L." for "Ann Lee", are drawn in the theme colours; returning
            // false leaves the rest of failure handling to Glide.
            if ( !TextUtils.isEmpty(cv.avatar) ) {
                Glide.with(avatar).load(cv.avatar).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        avatar.setImageDrawable(ThemeUtils.textDrawable(
                                wrapInitials(cv.label),
                                mTheme.getLinesColor(),
                                mTheme.getBackgroundColor()));

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(new RequestOptions().transform(new CircleCrop())).into(avatar);
            }
            // The checkbox has no listener of its own here; the row click toggles it, copies the
            // new state into cv.checked and reports the field.
            item.setOnClickListener(( View v ) -> {
                cb.setChecked(!cb.isChecked());
                cv.checked = cb.isChecked();
                notifyFieldChanged(field);
            });
            container.addView(item);

        }
        // The count covers all values, not only rows built. With fewer than 10, such as 7, the
        // ALIGN_BOTTOM rule is removed so the list does not stretch to its anchor; the scroll
        // view's params must be RelativeLayout params for this cast.
        if ( fields.size() < 10 ) {
            ( (RelativeLayout.LayoutParams) ( sc.getLayoutParams() ) ).removeRule(RelativeLayout.ALIGN_BOTTOM);
        }
        container.setVisibility(View.VISIBLE);
        alphabet.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the container from field.getValues(): avatar values get an inflated row and
     * CheckBoxValue entries a plain themed checkbox. Other kinds add nothing, which matters for
     * the child pairing in makeAlphaseselectFormField's sync.
     */
    final void populateAlphaselectItems(LayoutInflater inflater, Field field, LinearLayout container) {
        container.removeAllViews();

        for (Field.Value value : field.getValues()) {
            if ( value.getValue() instanceof CheckBoxAvatarValue ) {

                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dev_filters_author_layout, container, false);
                CheckBox cb = layout.findViewById(R.id.checkbox);
                ImageView avatar = layout.findViewById(R.id.avatar);
                TextView text = layout.findViewById(R.id.text);
                CheckBoxAvatarValue val = (CheckBoxAvatarValue) ( value.getValue() );
                text.setText(val.label);
                ThemeUtils.applyTypeface(text, mTheme);

                text.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));

                // The placeholder shows while the avatar loads, and the image is cropped to a
                // circle.
                GlideApp.with(avatar).load(val.avatar).circleCrop().placeholder(R.drawable.pict_avatar_medium).into(avatar);

                cb.setButtonTintList(ColorStateList.valueOf(mTheme.getLinesColor()));
                // Each row's checked state lives in its value object; the text is marked selected
                // so its colour list switches to the lines colour.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        val.checked = isChecked;
                        text.setSelected(isChecked);
                        notifyFieldChanged(field);
                    }
                });
                // Text and avatar clicks just toggle the checkbox, so the listener above does all
                // the recording and reporting.
                text.setOnClickListener(( View v ) -> {
                    cb.setChecked(!cb.isChecked());
                });
                avatar.setOnClickListener(( View v ) -> {
                    cb.setChecked(!cb.isChecked());
                });
                container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if ( value.getValue() instanceof CheckBoxValue ) {
                CheckBox chekbox = new CheckBox(new ContextThemeWrapper(getContext(), R.style.FormCheckboxLeft));
                CheckBoxValue val = (CheckBoxValue) ( value.getValue() );
                chekbox.setText(ThemeUtils.spannedFont(getContext(), mTheme, val.label));

                chekbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        val.checked = isChecked;
                        notifyFieldChanged(field);
                    }
                });
                container.addView(chekbox, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * A master checkbox stores a Boolean default and opens or closes the value list and its
     * alphabet scroller. field.getValues() must be non-null, since both branches call size on it.
     */
    public View makeAlphaseselectFormField(LayoutInflater inflater, Field field) {
        RelativeLayout layout = (RelativeLayout) ( inflater.inflate(R.layout.dev_filters_alphalist_layout, null, false) );
        final CheckBox cb = layout.findViewById(R.id.checkbox);
        cb.setText(ThemeUtils.spannedFont(getContext(), mTheme, field.getLabel()));
        cb.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));
        cb.setButtonTintList(ColorStateList.valueOf(mTheme.getLinesColor()));
        final ScrollView alphabetScrollview = layout.findViewById(R.id.alphabetScroller);
        final LinearLayout alphabet = layout.findViewById(R.id.alphabet);
        alphabet.setVisibility(View.GONE);
        final ScrollView valuesScroller = layout.findViewById(R.id.valuesScroller);
        final LinearLayout values = layout.findViewById(R.id.values);

        values.removeAllViews();

        values.setLayoutTransition(new LayoutTransition());

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The default is written before anything else, so views reached from here already
                // see the new master state.
                field.setDefault(isChecked);
                if ( isChecked ) {

                    // An empty list is loaded first. The callback rebuilds from field.getValues(),
                    // not from the list it receives, so the load is expected to store the values
                    // on the field.
                    if ( field.getValues().size() < 1 ) {
                        field.load(new FieldLoaderCallback() {

                            @Override
                            public void onFieldsValueError(String s) {

                            }

                            @Override
                            public void onFieldsValuesReady(List<Field.Value> fields) {
                                populateAlphaselectItems(inflater, field, values);
                            }
                        });
                    } else {
                        // Rows are rebuilt from scratch on every check, so earlier row views are
                        // discarded.
                        populateAlphaselectItems(inflater, field, values);
                    }

                    alphabetScrollview.setVisibility(View.VISIBLE);
                    valuesScroller.setVisibility(View.VISIBLE);
                } else {
                    // Only CheckBoxValue entries are cleared; CheckBoxAvatarValue entries keep
                    // their state. One report is sent for the whole clear, and only if at least
                    // one box was checked and syncMode is off.
                    boolean anychanged = false;
                    if ( field.getValues().size() > 0 ) {
                        for (Field.Value value : field.getValues()) {
                            if ( value.getValue() instanceof CheckBoxValue ) {
                                if ( ( (CheckBoxValue) ( value.getValue() ) ).checked ) {
                                    ( (CheckBoxValue) ( value.getValue() ) ).checked = false;
                                    anychanged = true;
                                }
                            }
                        }

                        if ( anychanged ) {
                            if ( !syncMode ) {
                                notifyFieldChanged(field);
                            }
                        }
                    }
                    alphabetScrollview.setVisibility(View.GONE);
                    valuesScroller.setVisibility(View.GONE);
                }
            }
        });

        field.setViewSync(new Runnable() {
            @Override
            public void run() {
                // Setting the master box can fire its listener, which rebuilds or clears the rows
                // before the loop below runs.
                if ( field.getDefault() instanceof Boolean ) {
                    cb.setChecked((Boolean) field.getDefault());
                    int x = 0;
                    int c = 0;
                    List<Field.Value> values1 = field.getValues();
                    // Child views are paired in order with the values that produced a row, so
                    // the child order must match the values order.
                    while (c < values.getChildCount() && x < values1.size()) {
                        Field.Value val = values1.get(x);
                        if ( val.getValue() instanceof CheckBoxValue ) {
                            CheckBoxValue cbv = (CheckBoxValue) val.getValue();
                            View child = values.getChildAt(c);
                            // A plain CheckBox row is itself the checkbox; an inflated avatar row
                            // is searched for its R.id.checkbox view.
                            CheckBox itemCheckbox = child instanceof CheckBox ? (CheckBox) child : child.findViewById(R.id.checkbox);
                            itemCheckbox.setChecked(cbv.checked);
                        }
                        if ( val.getValue() instanceof CheckBoxValue || val.getValue() instanceof CheckBoxAvatarValue ) {
                            c++;
                        }
                        x++;
                    }
                }
            }
        });
        return layout;
    }

    /**
     * compats must have at least one slot: the created switch is handed back in compats[0] so the
     * caller can reach it. The caller's listener is installed as is, so this overload writes
     * nothing to the field on its own.
     */
    public View switchbox(final Field field, CompoundButton.OnCheckedChangeListener listener, final SwitchCompat compats[]) {
        RelativeLayout layout = new RelativeLayout(getContext());
        LinearLayout hookedView = new LinearLayout(getContext());

        hookedView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        hookedView.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv = new TextView(getContext());

        tv.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));
        tv.setText(ThemeUtils.spannedFont(getContext(), mTheme, field.getLabel()));

        final SwitchCompat sb = new SwitchCompat(getContext());

        compats[0] = sb;

        // A non-Boolean default is normalised to false; a Boolean default sets the switch before
        // any listener is attached, so it is not reported.
        if ( field.getDefault() instanceof Boolean ) {
            sb.setChecked((Boolean) field.getDefault());
        } else {
            field.setDefault(false);
        }

        applyTheme(sb);
        sb.setGravity(mGravity | Gravity.CENTER_VERTICAL);
        sb.setOnCheckedChangeListener(listener);
        tv.setOnClickListener(new SwitchToggleClickListener(sb));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        hookedView.addView(tv, layoutParams);
        hookedView.addView(sb);
        return hookedView;
    }

    /**
     * Places the switch at the right edge and the label to its left on the same baseline, with
     * generated ids so the relative rules can refer to both views. Changes outside syncMode are
     * stored as a Boolean default and reported.
     */
    public View switchbox(final Field field) {
        RelativeLayout hookedView = new RelativeLayout(getContext());
        Resources resources = hookedView.getResources();
        TextView tv = new TextView(getContext());
        int labelId = ViewCompat.generateViewId();
        int switchId = ViewCompat.generateViewId();
        tv.setId(labelId);
        tv.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));
        tv.setText(ThemeUtils.spannedFont(getContext(), mTheme, field.getLabel()));
        tv.setGravity(mGravity);

        final SwitchCompat sb = new SwitchCompat(getContext());

        // The switch state is set before the listener exists, so the initial value is not
        // reported.
        if ( field.getDefault() instanceof Boolean ) {
            sb.setChecked((Boolean) field.getDefault());
        } else {
            field.setDefault(false);
        }
        sb.setId(switchId);

        applyTheme(sb);
        sb.setGravity(mGravity | Gravity.CENTER_VERTICAL);
        // The listener ignores changes while syncMode is on, so this push-back does not write the
        // field again or report it.
        field.setViewSync(new Runnable() {
            @Override
            public void run() {
                sb.setChecked((Boolean) field.getDefault());
            }
        });
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ( !syncMode ) {
                    field.setDefault(isChecked);
                    notifyFieldChanged(field);
                }
            }
        });

        tv.setOnClickListener(new SwitchProxyClickListener(sb));

        RelativeLayout.LayoutParams lpLabel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lpSwitch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lpSwitch.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        lpLabel.addRule(RelativeLayout.LEFT_OF, switchId);
        // A rule subject of 0 turns ALIGN_PARENT_RIGHT off for the label, leaving only the LEFT_OF
        // and baseline rules.
        lpLabel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        lpLabel.addRule(RelativeLayout.ALIGN_BASELINE, switchId);
        lpLabel.leftMargin = resources.getDimensionPixelSize(R.dimen.medium_padding);

        hookedView.addView(sb, lpSwitch);
        hookedView.addView(tv, lpLabel);

        RelativeLayout.LayoutParams lpSeparator = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View separator = new View(getContext());
        // The 2-pixel separator sits below the label. It is added only when _gravity_checkbox
        // returns something other than Gravity.RIGHT, which this class's own version never does.
        lpSeparator.addRule(RelativeLayout.BELOW, labelId);
        lpSeparator.topMargin = resources.getDimensionPixelSize(R.dimen.small_padding);
        lpSeparator.leftMargin = resources.getDimensionPixelOffset(R.dimen.medium_padding);
        lpSeparator.rightMargin = resources.getDimensionPixelSize(R.dimen.medium_padding);
        lpSeparator.height = 2;
        separator.setBackgroundColor(separator.getResources().getColor(R.color.color_gray_BDBDBD));
        if ( _gravity_checkbox() != Gravity.RIGHT ) {
            hookedView.addView(separator, lpSeparator);
        }
        return hookedView;
    }

    /**
     * The default listener stores the checked state as the field's value and reports it.
     */
    public View makeCheckboxFormField(Field field) {
        return makeCheckboxFormField(field, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                field.setDefault(isChecked);
                notifyFieldChanged(field);
            }
        });
    }

    /**
     * The checkbox comes from the form_checkbox_right layout, and its label uses the theme
     * returned by mTheme.wrapFilters(). A non-Boolean default leaves the box as inflated, and the
     * sync likewise ignores such defaults.
     */
    public View makeCheckboxFormField(Field field, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox cb = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.form_checkbox_right, null, false);
        if ( field.getDefault() instanceof Boolean ) {
            cb.setChecked((Boolean) field.getDefault());
        }

        cb.setText(ThemeUtils.spannedFont(getContext(), mTheme.wrapFilters(), field.getLabel()));

        cb.setOnCheckedChangeListener(listener);

        field.setViewSync(new Runnable() {
            @Override
            public void run() {
                if ( field.getDefault() instanceof Boolean ) {
                    cb.setChecked((Boolean) field.getDefault());
                }
            }
        });

        return cb;
    }

    /**
     * Same default listener as makeCheckboxFormField, on a checkbox built in code.
     */
    public View checkbox(Field field) {
        return checkbox(field, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                field.setDefault(isChecked);
                notifyFieldChanged(field);
            }
        });
    }

    /**
     * The listener is attached before the sync Runnable, so a sync that changes the box fires it;
     * with syncMode on, as during reset, that echo is not reported.
     */
    public View checkbox(Field field, CompoundButton.OnCheckedChangeListener listener) {
        AppCompatCheckBox cb = new AppCompatCheckBox(new ContextThemeWrapper(getContext(), R.style.FormCheckbox));
        if ( field.getDefault() instanceof Boolean ) {
            cb.setChecked((Boolean) field.getDefault());
        }

        cb.setText(ThemeUtils.spannedFont(getContext(), mTheme, field.getLabel()));

        cb.setOnCheckedChangeListener(listener);

        // Right-to-left layout direction draws the box on the right side of its label.
        cb.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        cb.setTextColor(ThemeUtils.makeFocusableAndSelectableColorStateList(mTheme.getFontColor(), mTheme.getLinesColor()));

        field.setViewSync(new Runnable() {
            @Override
            public void run() {
                if ( field.getDefault() instanceof Boolean ) {
                    cb.setChecked((Boolean) field.getDefault());
                }
            }
        });

        cb.setButtonTintList(ColorStateList.valueOf(mTheme.getLinesColor()));
        return cb;
    }

    /**
     * Clears the pending flag first so a later focus loss can schedule a new check. If any input
     * has regained focus the keyboard is left open; errors from the input method service are
     * ignored.
     */
    private void tryCloseKeyboard(View v) {
        checkscheduled = false;
        if ( focused > 0 ) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception ignored) {

        }
    }

    /**
     * Count of text inputs that currently hold focus, kept by the focus handlers that text
     * installs.
     */
    public int focused = 0;
    /**
     * True while a delayed keyboard check is posted, so several focus losses in a row post only
     * one check.
     */
    public boolean checkscheduled = false;

    /**
     * The 50 ms delay lets focus settle. When focus moves from input A to input B, A's loss drops
     * the count to 0 and posts a check, B's gain raises it to 1, and the check then keeps the
     * keyboard open.
     */
    private void onlostFocus(final View v) {
        focused -= 1;
        if ( focused < 1 && !checkscheduled ) {
            checkscheduled = true;
            Log.e(TAG, "need to hide keyboard");
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryCloseKeyboard(v);
                }
            }, 50);
        }
    }

    private void onreceiveFocus(View v) {
        focused += 1;
        Log.e(TAG, "need to show keyboard");
    }

    /**
     * Builds a single-line input. The default becomes the initial text only when the field has no
     * values list, and each edit is stored as a String default and reported. Focus changes feed
     * the keyboard counter.
     */
    public TextInput text(final Field f) {
        final TextInput editText = new TextInput(getContext());
        editText.setSingleLine();
        // A null default or one that prints as empty starts the input blank.
        if ( f.getDefault() != null && !TextUtils.isEmpty(String.valueOf(f.getDefault())) ) {
            if ( f.getValues() == null ) {
                editText.setText(String.valueOf(f.getDefault()));
            }
        } else {
            editText.setText("");
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( !hasFocus ) {
                    onlostFocus(editText);
                } else {
                    onreceiveFocus(editText);
                }
            }
        });

        // The push-back sets syncMode around setText so the edit is not reported, and leaves
        // syncMode false afterwards even if it was on before the call.
        f.setViewSync(new Runnable() {
            @Override
            public void run() {
                syncMode = true;
                String val = (String) ( f.getDefault() );
                editText.setText(val);
                syncMode = false;
            }
        });

        // field.setError reaches the input through this callback, which shows the message as the
        // input's error.
        f.setErrorCallback(new Field.ErrorCallback() {
            @Override
            public void setError(String error) {
                editText.setError(error);
            }
        });

        editText.setTag(f);

        editText.setTextColor(mTheme.getFontColor());
        editText.setHint(f.getLabel());
        editText.setHintTextColor(Color.parseColor("#bdbdbd"));

        if ( mFontSizeOverrided ) {
            editText.setTextSize(mFontSize);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to the current default is not stored again, so a sync that writes the
                // field's own value makes no second report; the default is read as a String.
                if ( f.getDefault() != null && ( (String) ( f.getDefault() ) ).equals(s.toString()) ) {
                    return;
                }
                f.setDefault(s.toString());
                notifyFieldChanged(f);
            }
        });
        return editText;
    }

    /**
     * While true, widget changes are not reported and "wrap:" fields are not routed. reset, the
     * text sync Runnable and syncMode(boolean) switch it.
     */
    public boolean syncMode = false;

    /**
     * Set only while makeField and spinner configure widgets; while true, notifyFieldChanged drops
     * every report.
     */
    public boolean notificationSuppressed = false;

    private void setNotificationSuppressed(boolean b) {
        notificationSuppressed = b;

    }

    public List<View> mKeyboardInputs = new ArrayList<>();

    /**
     * Adds a view at most once; the check uses the list's contains and so the views' equals.
     */
    private void registerKI(View v) {
        if ( mKeyboardInputs.contains(v) ) {
            return;
        }
        mKeyboardInputs.add(v);
    }

    public boolean isSyncMode() {
        return syncMode;
    }

    public void syncMode(boolean b) {
        this.syncMode = b;
    }

    /**
     * A text input with password input type; storing, reporting and syncing work exactly as in
     * text.
     */
    public TextInput password(Field field) {
        final TextInput editText = text(field);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return editText;
    }

    public EditText mStyleEditText = null;

    /**
     * Each call wraps the root in a new ScrollView. The root is detached from any previous parent
     * first, since a view may have only one parent and addView would throw otherwise. Errors
     * during the build are logged and swallowed, so a partly built form is still returned.
     */
    public View makeView() {
        LinearLayout mLinearLayout = this.mLinearLayout;

        ScrollView result = new ScrollView(getContext());
        mLinearLayout.removeAllViews();
        if ( mLinearLayout.getParent() != null ) {
            ( (ViewGroup) mLinearLayout.getParent() ).removeView(mLinearLayout);
        }
        try {
            initFieldsList(getContext(), mFields, mLinearLayout);
        } catch (Exception ex) {
            Log.e(TAG, "exception while form build:" + ex);
            ex.printStackTrace();
        }
        result.addView(mLinearLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return result;
    }

    /**
     * Returns Gravity.RIGHT; switchbox adds its separator only when this returns something else.
     */
    public int _gravity_checkbox() {
        return Gravity.RIGHT;
    }

    /**
     * Wrap-content params with medium horizontal and tiny vertical margins, cut to whole pixels by
     * the int cast. A weight of 1 is added only when mGravity is Gravity.LEFT, so with the default
     * RIGHT the items keep weight 0.
     */
    public LinearLayout.LayoutParams makeRowItemLayoutParams() {
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) getContext().getResources().getDimension(R.dimen.medium_padding);
        int yMargin = (int) getContext().getResources().getDimension(R.dimen.tiny_padding);
        result.leftMargin = margin;
        result.rightMargin = margin;
        result.topMargin = yMargin;
        result.bottomMargin = yMargin;
        if (mGravity == Gravity.LEFT)
            result.weight = 1f;

        return result;
    }

    /**
     * Same margins as the row-item params but no weight, and the gravity is taken from mGravity.
     */
    public LinearLayout.LayoutParams makeRowLayoutParams() {
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) getContext().getResources().getDimension(R.dimen.medium_padding);
        int yMargin = (int) getContext().getResources().getDimension(R.dimen.tiny_padding);
        result.leftMargin = margin;
        result.rightMargin = margin;
        result.topMargin = yMargin;
        result.bottomMargin = yMargin;
        result.gravity = mGravity;
        return result;
    }

    public View mCachedView = null;

    /**
     * Searches depth-first in child order and returns the first SwitchCompat among the
     * descendants, or null. The view passed in is never itself returned.
     */
    public SwitchCompat innerSwitchCompat(View field) {
        if ( field instanceof ViewGroup ) {
            for (int c = 0; c < ( (ViewGroup) field ).getChildCount(); c++) {
                View member = ( (ViewGroup) field ).getChildAt(c);
                if ( member instanceof SwitchCompat ) {
                    return (SwitchCompat) member;
                } else {
                    if ( member instanceof ViewGroup ) {
                        SwitchCompat coolVal = innerSwitchCompat(member);
                        if ( coolVal != null ) {
                            return coolVal;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs two passes. The first sets fields with a depends value aside under prefix plus that
     * value. The second builds every other field, attaching each one's dependents beneath it, and
     * lays fields out one per line in auto mode or in rows closed by BR.
     */
    private void initFieldsList(final Context context, final List<Field> formFields, final LinearLayout llRoot) {
        final Map<String, View> fieldsMap = new HashMap<String, View>();
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final LayoutInflater inflater = LayoutInflater.from(context);

        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(mGravity);

        List<Field> otherFields = new ArrayList<>();
        Map<String, List<Field>> linkedFieldsMap = new HashMap<>();

        // fields with a dependency are grouped under the field they depend on
        for (Field f : formFields) {
            if ( TextUtils.isEmpty(f.getDepends()) ) {
                otherFields.add(f);
            } else {

                // With prefix "filter_" and depends "author" the key is "filter_author", so the
                // parent field must itself be named "filter_author". Dependents whose parent is
                // absent from the list are not rendered.
                List<Field> dependFields = linkedFieldsMap.get(mPrefix + f.getDepends());
                if ( dependFields == null ) {
                    dependFields = new ArrayList<Field>();
                    linkedFieldsMap.put(mPrefix + f.getDepends(), dependFields);
                }
                dependFields.add(f);
            }
        }

        // rowLayout collects row-mode fields until the next BR, which sizes the row's children by
        // their count, appends the row and starts a new one.
        for (final Field f : otherFields) {
            View field = null;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            if ( FieldType.BR.equals(f.getType()) ) {

                // A row with one child gets a full-width first child and weight sum 1; an empty
                // row is left as it is.
                if ( rowLayout.getChildCount() == 1 ) {
                    // We should set the weight of first element
                    LinearLayout.LayoutParams lpFirstChild = makeRowLayoutParams();
                    lpFirstChild.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.weight = 1f;

                    // The single child spans the full width with the row margins, and the weight
                    // sum is set to 1.
                    rowLayout.getChildAt(0).setLayoutParams(lpFirstChild);
                    rowLayout.setWeightSum(1.0f);

                } else if ( rowLayout.getChildCount() == 2 ) {
                    {
                        // Each of the two children gets the row-item params, so with mGravity LEFT
                        // both take weight 1 of the sum 2 and share the width equally.
                        for (int x = 0; x < rowLayout.getChildCount(); x++) {
                            View v = rowLayout.getChildAt(x);

                            LinearLayout.LayoutParams lpFirstChild = makeRowItemLayoutParams();
                            lpFirstChild.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            v.setLayoutParams(makeRowItemLayoutParams());
                            rowLayout.setWeightSum(2);
                        }
                    }
                } else if ( rowLayout.getChildCount() > 2 ) {
                    // Each child spans the full width with weight 1/n of a sum of 1; with 4
                    // children each gets 0.25.
                    float scaledWeightSum = 1.f / rowLayout.getChildCount();
                    for (int x = 0; x < rowLayout.getChildCount(); x++) {
                        View v = rowLayout.getChildAt(x);

                        LinearLayout.LayoutParams lpFirstChild = makeRowItemLayoutParams();
                        lpFirstChild.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lpFirstChild.weight = scaledWeightSum;
                        v.setLayoutParams(lpFirstChild);
                        rowLayout.setWeightSum(1.f);

                    }
                }
                // Rows go straight into the root; makeView passes that same root as llRoot.
                mLinearLayout.addView(rowLayout);

                rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setGravity(mGravity);

                if ( mShowSeparators ) {
                    View hr = inflater.inflate(R.layout.filters_separator, null, false);
                    mLinearLayout.addView(hr, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            2));
                }
                continue;
            } else {
                field = makeField(inflater, f);
            }

            // The params from makeField are replaced for top-level fields: full width, mGravity,
            // and 4-pixel top and bottom margins.
            layoutParams.gravity = mGravity;
            layoutParams.setMargins(0, 4, 0, 4);
            field.setLayoutParams(layoutParams);
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics));

            fieldsMap.put(f.getName(), field);

            // A parent with dependents is wrapped in a vertical layout holding the parent view
            // and, below it, a hidden container of the dependent views.
            if ( linkedFieldsMap.containsKey(f.getName()) ) {

                List<Field> subFields = linkedFieldsMap.get(f.getName());
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutTransition(new LayoutTransition());
                linearLayout.setGravity(mGravity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                linearLayout.addView(field);

                final LinearLayout iLayout = new LinearLayout(getContext());
                iLayout.setOrientation(LinearLayout.VERTICAL);

                // The container starts GONE whatever the parent's current value is; only a checked
                // change makes it visible.
                iLayout.setVisibility(View.GONE);
                // A checkbox parent, or else the first SwitchCompat found depth-first in the
                // parent view, toggles the dependents' container. If none is found, the container
                // stays GONE.
                SwitchCompat sb = innerSwitchCompat(field);

                applyTheme(sb);
                CompoundButton toggle = field instanceof CompoundButton ? (CompoundButton) field : sb;

                if ( toggle != null ) {
                    // CompoundButton keeps a single checked listener, so this replaces the one set
                    // when the toggle was built. From here on the toggle sets visibility and f's
                    // value, and reports f.
                    toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            iLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            f.setDefault(isChecked);
                            notifyFieldChanged(f);
                        }
                    });
                } else {
                    Log.d(TAG, "could not expand non-switchcompat view");

                }
                // Dependents are built by makeField, keep its layout params and lose their
                // padding.
                for (Field sf : subFields) {
                    field = makeField(inflater, sf);
                    field.setPadding(0, 0, 0, 0);
                    iLayout.addView(field);
                }

                linearLayout.addView(iLayout, makeRowLayoutParams());
                field = linearLayout;
            }
            // In auto mode each field keeps its own params. In row mode LinearLayouts, including
            // dependent groups, keep theirs and any other view gets row-item params.
            if ( mAutoBr ) {
                llRoot.addView(field);
            } else {

                if ( field instanceof LinearLayout ) {
                    rowLayout.addView(field);
                } else {
                    rowLayout.addView(field, makeRowItemLayoutParams());
                }

            }

        }

        // The trailing row, holding fields after the last BR, is appended whenever the root
        // already has a child, even if the row itself is empty.
        if ( mLinearLayout.getChildCount() > 0 ) {
            llRoot.addView(rowLayout, makeRowLayoutParams());
        }

    }

    public interface INameExtractFunction {
        String extractName(final View v);
    }

}
