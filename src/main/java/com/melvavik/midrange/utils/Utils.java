/*
 * Static helpers shared by the app's screens. They cover spannable text with clickable links,
 * OkHttp multipart parts, intents for the browser, phone, mail, maps and calendar, permission
 * checks, a single-choice RecyclerView adapter, fragment-tree lookups, Flurry event logging and
 * elapsed-time marks kept in default shared preferences. Most methods stand alone, but a few
 * cooperate: clickableUrls passes each link to makeLinkClickable, formatLocation builds on
 * addIfNotEmpty, timeSpendMark writes the timestamp that timeSpendFrom reads, and showSection
 * consults sMapLegacyToFragments. Several feature flags return fixed constants. Callbacks that
 * must touch the UI are posted to the main looper.
 */
package com.melvavik.midrange.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flurry.android.FlurryAgent;
import com.melvavik.core.models.Campus;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.common.Location;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.AccountSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.modules.account.AuthDataSource2;
import com.melvavik.demo.core.AppFragmentsActivity;
import com.melvavik.demo.core.INavigationBarContainer;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.core.NavigationController;
import com.melvavik.demo.models.auth.RegistrationInfo;
import com.melvavik.demo.modules.base.BaseModuleActivity;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.menu.hexmenu.HexMenuFragment;
import com.melvavik.future.core.BaseHandler;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.StringViewHolder;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utils {

    /**
     * Seeded with the current time, so random and randomColor give a different sequence on each
     * process start.
     */
    public static Random sRandom = new Random(System.currentTimeMillis());
    /**
     * Palette that randomColor draws from by index.
     */
    public static int[] sColor = new int[] {Color.RED, Color.GRAY, Color.BLUE, Color.CYAN, Color.YELLOW};

    /**
     * Activity classes listed here as keys are not started by showSection when the context is an
     * AppFragmentsActivity.
     */
    public static HashMap<Class<? extends BaseModuleActivity>, Class<? extends BaseModuleFragment>> sMapLegacyToFragments = new HashMap<>();
    public static HashMap<Integer, BaseModuleFragment> sMapItemsToFragments = new HashMap<>();

    public static Fragment getMenuFragment() {
        return new HexMenuFragment();
    }

    /**
     * Fixed to true; isSlideMenu returns this same value.
     */
    public static boolean isNewLauncher() {
        return true;
    }

    public static boolean isTransparentBackground() {
        return false;
    }

    /**
     * Joins the ints with commas and then drops the final comma. For example, {1, 2, 3} becomes
     * "1,2,3" and an empty array gives "".
     */
    public static String stringFrom(int[] colors) {
        StringBuilder b = new StringBuilder();
        for (int color : colors) {
            b.append(String.valueOf(color));
            b.append(",");
        }

        return b.length() > 0 ? b.substring(0, b.length() - 1).toString() : "";
    }

    /**
     * Parses the HTML and replaces every URLSpan with a ClickableSpan, so that a tap goes to the
     * listener instead of the default link handling. The returned builder keeps all other
     * formatting.
     */
    public static CharSequence clickableUrls(String content, IUrlClickListener listener) {
        CharSequence sequence = Html.fromHtml(content);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, listener);
        }

        return strBuilder;
    }

    /**
     * The key argument is parsed as the MIME type of the file body. filePartName becomes the form
     * field name, and the file's own name is sent as the upload filename.
     */
    public static MultipartBody.Part filePart(String key, String filePartName, String sourceDirPath) {
        File file = new File(sourceDirPath);

        RequestBody requestFile = RequestBody.create(MediaType.parse(key), file);
        return MultipartBody.Part.createFormData(filePartName, file.getName(), requestFile);
    }

    /**
     * Returns null for a null or empty string, so callers get no body rather than an empty
     * text/plain part.
     */
    public static RequestBody stringPart(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), string);
    }

    public static RequestBody stringPart(int val) {
        return stringPart(String.valueOf(val));
    }

    public interface IUrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * Scans the registration fields for "church_department_id" and casts its value to Integer. It
     * then looks for the known campus with that id and stores that campus's title as the selected
     * campus for both the "MAIN" and "GIVE" scopes. The outer break ends the scan after the first
     * matching key, whether or not a campus matched. When there are no known campuses, nothing is
     * stored.
     */
    public static void restoreSettingsFromRefistrationInfo(final Context context, final RegistrationInfo registrationInfo) {
        for (String key : registrationInfo.getFields().keySet()) {
            if ("church_department_id".equals(key)) {
                Integer prefferedCampusId = (Integer) registrationInfo.getFields().get(key);
                if (MidrangeApp.from(context).getKnownCampuses() != null)
                for (Campus campus : MidrangeApp.from(context).getKnownCampuses()) {
                    if (campus.getId() == prefferedCampusId) {
                        Log.d(context.getClass().getSimpleName(), "preffered campus: " + campus.getTitle());
                        MidrangeApp.from(context).setSingleSelectedCampus("MAIN", campus.getTitle());
                        MidrangeApp.from(context).setSingleSelectedCampus("GIVE", campus.getTitle());
                        break;
                    }
                }

                break;
            }
        }
    }

    /**
     * Fetches the user profile and then runs the runnable on the main thread, on both the success
     * and error paths. On error, a long toast is shown first, so the caller's continuation still
     * runs after a failed fetch.
     */
    public static void restoreSettingsFromProfile(final Context context, final Runnable runnable) {
        AuthDataSource2 dataSource2 = new AuthDataSource2();
        dataSource2.info(new BaseHandler<UserInfo>() {
            @Override
            public void onError(@NonNull Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.warning_could_not_fetch_profile, Toast.LENGTH_LONG).show();
                        runnable.run();
                    }
                });
            }

            @Override
            public void accept(@NonNull UserInfo userInfo) {

                runOnUiThread(runnable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Always posts, so even a call from the main thread runs the runnable later, after the current
     * message finishes.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Assumes the ACCOUNT menu item's setting is an AccountSettings; any other type throws
     * ClassCastException.
     */
    public static AccountSettings getAccountSettings(Context context) {
        return (AccountSettings) MidrangeApp.from(context).generalSettings().getMenu()
                .getItem(ItemType.ACCOUNT).getItemSetting();
    }

    public static boolean isCdmMenu() {
        return false;
    }

    public static boolean isSlideMenu() {
        return isNewLauncher();
    }

    /**
     * The "menuId" key matches the extra that showSection puts on activity intents.
     */
    public static Bundle createSectionArgs(Item item) {
        Bundle args = new Bundle();
        args.putInt("menuId", item.getId());
        return args;
    }

    public static void showAlertDialog(FragmentManager fragmentManager, int titleMessageId) {
        AlertDlg.newInstance(R.string.error_title, titleMessageId).show(fragmentManager, "alert");
    }

    /**
     * Only checks the fine-location grant; it does not request it.
     */
    public static boolean checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isWalletSupported() {
        return false;
    }

    /**
     * The clickable span takes the URL span's exact start, end and flags before the original is
     * removed. This keeps the link text range and span behaviour unchanged while the click is
     * rerouted to the listener.
     */
    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final IUrlClickListener listener) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onUrlClick(span.getURL());
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Appends the value and its delimiter together, so an empty field adds neither.
     */
    public static void addIfNotEmpty(StringBuilder builder, String val, String delimeter) {
        if (!TextUtils.isEmpty(val)) {
            builder.append(val).append(delimeter);
        }
    }

    /**
     * Each part carries its own trailing delimiter. For street "1 Main St", city "Springfield",
     * state "IL", zip "62701" and the other parts empty, the result is "1 Main St Springfield, IL,
     * 62701".
     */
    public static String formatLocation(Location res) {
        StringBuilder builder = new StringBuilder();

        addIfNotEmpty(builder, res.realmGet$addressStreet(), " ");
        addIfNotEmpty(builder, res.realmGet$addressContinued(), ", ");
        addIfNotEmpty(builder, res.realmGet$city(), ", ");
        addIfNotEmpty(builder, res.realmGet$state(), ", ");
        addIfNotEmpty(builder, res.realmGet$country(), " ");
        addIfNotEmpty(builder, res.realmGet$zipCode(), "");
        return builder.toString();
    }

    /**
     * Builds a geo URI centred on the coordinates, with a query that labels the point with name
     * and zoom level 16. For latitude 40.1, longitude -75.2 and name "Hall", it yields
     * "geo:40.1,-75.2?q=40.1%2C-75.2(Hall)&z=16". Throws ActivityNotFoundException if no app
     * handles it.
     */
    public static void showDirection(Context context, Location res, String name) {
        Uri gmmIntentUri = Uri.parse("geo:" + res.realmGet$latitude() + "," + res.realmGet$longitude()
                + "?q=" + Uri.encode(res.realmGet$latitude() + "," + res.realmGet$longitude() + "(" + name + ")") + "&z=16");

        context.startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
    }

    /**
     * Returns 0 up to to-1; Random.nextInt throws IllegalArgumentException when to is zero or
     * negative.
     */
    public static int random(int to) {
        return sRandom.nextInt(to);
    }

    /**
     * Draws an index from 0 to 3, so the result is RED, GRAY, BLUE or CYAN.
     */
    public static int randomColor() {
        return sColor[sRandom.nextInt(4)];
    }

    /**
     * Creates an empty file named JPEG_<yyyyMMdd_HHmmss>_<generated digits>.jpg in the app's
     * external pictures directory. If that directory is null, File.createTempFile falls back to
     * the default temporary directory. Returns null if creation fails.
     */
    public static File createPhotoFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(imageFileName, ".jpg", directory);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A single-choice list in which checked is the initially selected position. The adapter tracks
     * the selected position in mChecked and the holder showing it in mCurrent, so that a click can
     * uncheck the previous row.
     */
    public static RecyclerView.Adapter stringAdapter(ModuleTheme theme, List<String> list, int checked, AdapterView.OnItemSelectedListener onItemSelectedListener) {

        return new RecyclerView.Adapter<StringViewHolder>() {

            private int mChecked = checked;
            private StringViewHolder mCurrent = null;

            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public void onBindViewHolder(@androidx.annotation.NonNull StringViewHolder holder, int position) {
                holder.bind(list.get(position));
                // The initial selection is marked when its row is bound and recorded in mCurrent
                // so the next click unchecks it.
                if (position == mChecked) {
                    holder.setChecked(true);
                    mCurrent = holder;
                }
            }

            @androidx.annotation.NonNull
            @Override
            public StringViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
                final StringViewHolder holder = new StringViewHolder(theme,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.singleselect_list_item, null, false));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the already checked row does nothing and sends no callback.
                        if (holder.isChecked()) {
                            return;
                        }

                        if (mCurrent != null && mCurrent != holder) {
                            mCurrent.setChecked(false);
                        }

                        holder.setChecked(true);
                        mCurrent = holder;
                        // The listener receives a null parent and the adapter position as both the
                        // position and the id.
                        mChecked = holder.getAdapterPosition();
                        onItemSelectedListener.onItemSelected(null, mCurrent.itemView,
                                mCurrent.getAdapterPosition(),
                                mCurrent.getAdapterPosition());
                    }
                });

                return holder;
            }

            @Override
            public void onViewRecycled(@androidx.annotation.NonNull StringViewHolder holder) {
                super.onViewRecycled(holder);
                // A recycled holder may later show another row, so it is forgotten here; otherwise
                // a later click would uncheck a row that is no longer the selection.
                if (holder.equals(mCurrent)) {
                    mCurrent = null;
                }
            }
        };
    }


    /**
     * A null or empty url only shows a toast. If no installed app handles the URI, a long toast is
     * shown instead of crashing.
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "invalid url", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            final Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(context, "No application can handle this request. Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            anf.printStackTrace();
        }
    }

    /**
     * Uses ACTION_VIEW, which opens the dialer with the number filled in rather than placing the
     * call, so no call permission is needed.
     */
    public static void openCall(Context context, String tel) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel)));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. If no mail app is found,
     * the failure is only logged.
     */
    public static void openEmailTo(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + email));
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Utils", "email error:" + e);
        }
    }

    /**
     * Helper method to extend the touch dimensions for buttons
     *
     * @param bigView   - View containing the smallTarget
     * @param smallView - View of the small target button
     */
    public static void expandTouchArea(final View bigView, final View smallView, final int dip) {
        // Posted so the hit rectangle is read after smallView has been laid out. The amount is
        // applied as raw pixels: a hit rect of (100,100,140,140) with 20 becomes (80,80,160,160).
        // Any earlier touch delegate on bigView is replaced.
        bigView.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                smallView.getHitRect(bounds);
                bounds.top -= dip;
                bounds.left -= dip;
                bounds.right += dip;
                bounds.bottom += dip;
                bigView.setTouchDelegate(new TouchDelegate(bounds, smallView));
            }
        });
    }

    /**
     * Walks up the parent chain, starting with the fragment itself, and returns the nearest
     * fragment that is a NavigationController, or null at the root.
     */
    public static NavigationController findFirstLocalNavigationController(Fragment fragment) {
        if (fragment==null) {
            return null;
        }
        if (fragment instanceof NavigationController) {
            return (NavigationController)fragment;
        }
        if (fragment.getParentFragment() != null) {
            return findFirstLocalNavigationController(fragment.getParentFragment());
        } else {
            return null;
        }
    }

    /**
     * Returns the nearest fragment in the parent chain that is an INavigationBarContainer with its
     * bar visible; containers with a hidden bar are skipped. The argument itself must not be null.
     */
    public static INavigationBarContainer findNavigationBarContainer(Fragment fragment) {
        if (fragment instanceof INavigationBarContainer) {
            INavigationBarContainer navContainer = (INavigationBarContainer) fragment;
            if (navContainer.isNavigationBarVisible()) {
                return navContainer;
            }
        }
        if (fragment.getParentFragment() != null) {
            return findNavigationBarContainer(fragment.getParentFragment());
        } else {
            return null;
        }
    }

    /**
     * Copies data so the caller's map is not modified, then tags the event with its scope.
     */
    public static void flurryEvent(String scope, String eventName, HashMap<String, String> data) {
        HashMap<String, String> paramsForFlurryEvent = new HashMap<>(data);
        paramsForFlurryEvent.put("Event_Scope", scope);
        FlurryAgent.logEvent(eventName, paramsForFlurryEvent);
    }

    /**
     * A null item logs nothing. Otherwise the event is tagged with the item's name and title
     * instead of a scope.
     */
    public static void flurryEvent(Item scopeItem, String eventName, HashMap<String, String> data) {
        if (scopeItem == null)
            return;

        HashMap<String, String> paramsForFlurryEvent = new HashMap<>(data);
        paramsForFlurryEvent.put("Section_Name", scopeItem.getName());
        paramsForFlurryEvent.put("Section_Title", scopeItem.getTitle());
        FlurryAgent.logEvent(eventName, paramsForFlurryEvent);
    }

    /**
     * With fewer than two items and a width other than WRAP_CONTENT, the card fills the parent
     * width. Otherwise it gets 80% of widthMultiplier in pixels, so 1000 becomes 800, or wraps its
     * content. heightMultiplier is a dimension resource id, and any value of -1 or below keeps the
     * height at WRAP_CONTENT.
     */
    public static void adjustRecyclerViewLayoutParams(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int widthMultiplier, int heightMultiplier) {
        RecyclerView.LayoutParams lps = null;
        if (adapter.getItemCount() < 2 && widthMultiplier != RecyclerView.LayoutParams.WRAP_CONTENT) {
            lps = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            if (widthMultiplier != RecyclerView.LayoutParams.WRAP_CONTENT) {
                lps = new RecyclerView.LayoutParams((int)(widthMultiplier * 0.8f), RecyclerView.LayoutParams.WRAP_CONTENT);
            } else if (widthMultiplier == RecyclerView.LayoutParams.WRAP_CONTENT) {
                lps = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            } else {
                lps = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        }

        if (heightMultiplier > -1) {
            lps.height = holder.itemView.getResources().getDimensionPixelSize(heightMultiplier);
        }

        // The same card padding is used for the left, right and top margins; the bottom margin is
        // left unchanged.
        int margin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.newsfeed_card_horizontal_padding);
        lps.leftMargin = margin;
        lps.rightMargin = margin;
        lps.topMargin = margin;
        holder.itemView.setLayoutParams(lps);
    }

    /**
     * Returns the milliseconds since timeSpendMark was last called for this scope, under the
     * preference key "tsf_<scope>", or 0 if no mark exists.
     */
    public static long timeSpendFrom(Context context, String scope) {
        long now = System.currentTimeMillis();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String key = String.format("tsf_%s", scope);
        if (sp.contains(key)) {
            long then = sp.getLong(key, 0);
            return now - then;
        }
        return 0;
    }

    public static void timeSpendMark(Context context, String scope) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String key = String.format("tsf_%s", scope);
        // apply() writes asynchronously, but the in-memory value is visible to timeSpendFrom at
        // once.
        sp.edit().putLong(key, System.currentTimeMillis()).apply();
    }

    /**
     * Only a timestamp in the pattern yyyyMMdd_HHmmss, with no prefix or extension.
     */
    public static String createPhotoFileName(Context context) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    public static void showSermonsStats(Context context) {
    }

    public static void showSermons(Context context, Item item) {
    }

    public static void showMusic(Context context, Item item) {
    }

    /**
     * The end time equals the begin time, so the calendar editor opens with a zero-length,
     * non-all-day event.
     */
    public static void addToCalendar(Context context, String title, Date begin, String note) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", title);

        intent.putExtra("beginTime", begin.getTime());
        intent.putExtra("endTime", begin.getTime());
        intent.putExtra("allDay", false);
        intent.putExtra("description", note);
        context.startActivity(intent);
    }

    public static boolean isPrinterSupported() {
        return false;
    }

    /**
     * Inside an AppFragmentsActivity, the activity is started only when its class is not
     * registered in sMapLegacyToFragments. Elsewhere, items named "sermons" and "music" go to
     * their own helpers and every other item starts the activity. Started activities receive the
     * item id as "menuId".
     */
    public static void showSection(Context context, Item item, Class<? extends BaseModuleActivity> baseModuleActivityClass) {

        if (context instanceof AppFragmentsActivity) {

            if (!sMapLegacyToFragments.containsKey(baseModuleActivityClass)) {
                Intent starter = new Intent(context, baseModuleActivityClass);
                starter.putExtra("menuId", item.getId());
                context.startActivity(starter);
            }
        } else if ("sermons".equals(item.getName())) {
            showSermons(context, item);
        } else if ("music".equals(item.getName())) {
            showMusic(context, item);
        } else {
            Intent starter = new Intent(context, baseModuleActivityClass);
            starter.putExtra("menuId", item.getId());
            context.startActivity(starter);
        }
    }

    /**
     * Resolves a content Uri to the file path in the MediaStore DATA column. It falls back to
     * url.getPath() when the query returns no cursor, the column is missing or there are no rows.
     * The cursor is closed on every path that opens it.
     */
    public static String mediaContentPath(Context context, Uri url) {

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(url, null, null, null, null);
        if (cursor == null) {
            return url.getPath();
        }
        else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (!cursor.moveToFirst() || index < 0) {
                    return url.getPath();
                }
                String doc_id = cursor.getString(index);

                return doc_id;
            } finally {
                cursor.close();
            }
        }
    }
}
