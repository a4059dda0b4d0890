/*
 * Builds and shows ThanksDialog popups for confirmations, errors, info, a sign-up greeting and a
 * contact form. The int overloads resolve string resources and delegate to the String ones. The
 * Fragment overloads return early when the fragment is not added, and the Context overloads build
 * the dialog directly. User actions reach callers through OK, cancel or dismiss listeners, and
 * most show calls swallow a RuntimeException so that a failed show passes silently. The error
 * popups re-post themselves to the main looper when called from another thread.
 */
package com.melvavik.demo.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.R;

public class Dialogs {
    /**
     * The fragment must be attached here, because getString resolves all four ids before the
     * String overload gets to check isAdded.
     */
    public static void confirmPopup(Fragment ui, int title, int message, int ok, Runnable onOk, int cancel, Runnable onCancel)  {
        confirmPopup(ui, ui.getString(title), ui.getString(message), ui.getString(ok), onOk, ui.getString(cancel), onCancel);
    }
    public static void errorPopup(Fragment ui, int messageId, Runnable onOk)  {
        errorPopup(ui, ui.getString(messageId), onOk);
    }


    /**
     * prefer is 1 when the email box is checked and 2 otherwise, as set by FormDialog's OK
     * listener; mobile receives the phone field's text.
     */
    public interface OnContactInfoEntered {
        void onContactInfo(String name, String mobile, String email, int prefer);
    }

    public static class FormDialog extends ThanksDialog {
        @BindView(R.id.input_name)
        public TextInputEditText mName;
        @BindView(R.id.input_email)
        public TextInputEditText mEmail;
        @BindView(R.id.input_phone)
        public TextInputEditText mPhone;
        @BindView(R.id.prefer_email)
        public CheckBox mPreferEmail;
        @BindView(R.id.prefer_phone)
        public CheckBox mPreferPhone;

        public OnContactInfoEntered onEntered;
        public ModuleTheme mTheme;

        /**
         * super must run first so the dialog has its layout, and ButterKnife.bind must come before
         * any listener touches the views. bind finds Dialogs$FormDialog_ViewBinding by name, and
         * that class fills the five fields from the window's decor view.
         */
        public FormDialog(ModuleTheme theme, Context context, int layout, OnContactInfoEntered onEntered) {
            super(context, layout);
            ButterKnife.bind(this);

            this.onEntered = onEntered;
            mTheme = theme;


            setOnOkClickListener(view -> {
                // The email box wins: with both boxes checked the value is 1, and with only the
                // phone box checked or neither it is 2.
                int prefer = 1;

                if (mPreferEmail.isChecked()) {
                    prefer = 1;
                } else {
                    prefer = 2;
                }

                // The texts are read at click time, so an empty field passes an empty string.
                onEntered.onContactInfo(mName.getText().toString(),
                        mPhone.getText().toString(),
                        mEmail.getText().toString(),
                        prefer);
            });


            mPreferEmail.setOnCheckedChangeListener((compoundButton, b) -> {
                if (mHooked) {
                    return;
                }
                mHooked = true;

                mHooked = false;
            });
            mPreferPhone.setOnCheckedChangeListener((compoundButton, b) -> {
                if (mHooked) {
                    return;
                }
                mHooked = true;

                mHooked = false;
            });

            // Styling runs after binding because it needs the bound checkbox instances.
            ThemeUtils.applyCheckboxStyle(mTheme, mPreferEmail);
            ThemeUtils.applyCheckboxStyle(mTheme, mPreferPhone);
        }

        public boolean mHooked = false;
    }

    /**
     * Follows the same flow as confirmPopup but uses the contact form layout. The OK action is the
     * listener FormDialog set in its constructor, which passes the entered values to onEntered.
     */
    public static void requestWithEmailPopup(ModuleTheme theme, Fragment ui, String title, String message,
                                    String ok, OnContactInfoEntered onEntered, String cancel, Runnable onCancel) {
        if (!ui.isAdded())
            return;
        FormDialog dialog = new FormDialog(theme, ui.getContext(),
                R.layout.contacts_form_dialog_layout, onEntered);

        // This default OK label is replaced below only when ok is non-empty; a null or empty title
        // likewise falls back to R.string.confirm.
        dialog.setOkButtonText(R.string.ok);

        if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
        else dialog.setTitle(R.string.confirm);

        dialog.setText(message);

        if (!TextUtils.isEmpty(ok))
            dialog.setOkButtonText(ok);

        if (!TextUtils.isEmpty(cancel))
            dialog.setCancelButtonText(cancel);

        // Dismisses before the callback, and skips onCancel when it is null or when the fragment
        // was detached while the dialog was open.
        dialog.setOnCancelClickListener(it -> {
            dialog.dismiss();

            if (onCancel != null && ui.isAdded()) {
                onCancel.run();
            }
        });

        // A RuntimeException from show is swallowed, so nothing appears and no callback can run.
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // Ignored: the dialog could not be shown.
        }
    }

    /**
     * OK runs onOk, and cancel dismisses and then runs onCancel; both callbacks are skipped once
     * the fragment is detached.
     */
    public static void confirmPopup(Fragment ui, String title, String message,
                             String ok, Runnable onOk, String cancel, Runnable onCancel) {
        if (!ui.isAdded())
            return;
        ThanksDialog dialog =
                new ThanksDialog(ui.getContext(), R.layout.confirm_dialog_layout);

        dialog.setOkButtonText(R.string.ok);

        if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
        else dialog.setTitle(R.string.confirm);

        dialog.setText(message);

        dialog.setOnOkClickListener(it -> {
            if (onOk != null && ui.isAdded()) {
                onOk.run();
            }
        });

        if (!TextUtils.isEmpty(ok))
            dialog.setOkButtonText(ok);

        if (!TextUtils.isEmpty(cancel))
            dialog.setCancelButtonText(cancel);

        dialog.setOnCancelClickListener(it -> {
            dialog.dismiss();

            if (onCancel != null && ui.isAdded()) {
                onCancel.run();
            }
        });

        try {
            dialog.show();
        } catch (RuntimeException e) {
            // Ignored: the dialog could not be shown.
        }

    }

    /**
     * TargetApi(23) is needed because Looper.isCurrentThread exists only from API 23. Off the main
     * thread the call re-posts itself through a main-looper Handler, where the thread test passes
     * and isAdded is checked at run time.
     */
    @TargetApi(23)
    public static void errorPopup(Fragment ui, String message, Runnable onOk)    {
        if (Looper.getMainLooper().isCurrentThread()) {
            if (!ui.isAdded())
                return;
            ThanksDialog dialog =
                    new ThanksDialog(ui.getContext(), R.layout.error_dialog_layout);
            dialog.setOkButtonText(R.string.ok);
            dialog.setTitle(R.string.error_title);
            dialog.setText(message);
            dialog.setOnOkClickListener(view -> {
                if (onOk != null) {
                    onOk.run();
                }
            });
            dialog.show();
        }
        else {
            new Handler(Looper.getMainLooper())
                    .post(() -> errorPopup(ui, message, onOk));
        }
    }

    /**
     * Only this overload checks the fragment; the Context overloads show the dialog
     * unconditionally.
     */
    public static void infoPopup(Fragment ui, String title, String message, Runnable onOk)   {
        if (!ui.isAdded())
            return;
        infoPopup(ui.getContext(), title, message, onOk);
    }

    /**
     * Passes a null title, which the four-argument overload treats as no title to set.
     */
    public static void infoPopup(Context ctx, String message, Runnable onClose)   {
        infoPopup(ctx, null, message, onClose);
    }

    public static void infoPopup(Context ctx, String title, String message, Runnable onClose)   {
        ThanksDialog dialog = new ThanksDialog(ctx, R.layout.info_dialog_layout);
        dialog.setOkButtonText(R.string.ok);
        if(!TextUtils.isEmpty(title))
        dialog.setTitle(title);
        dialog.setText(message);
        // OK only dismisses. onClose runs from the dismiss listener, so it fires on any dismissal
        // of the dialog, not only on OK.
        dialog.setOnOkClickListener(view -> dialog.dismiss());
        dialog.setOnDismissListener(dialogInterface -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        try {
            dialog.show();
        }
        catch (RuntimeException e) {
            // Ignored: the dialog could not be shown.
        }
    }

    public static void errorPopup(Context ctx, String message, Runnable onOk) {
        // Compares thread objects instead of calling isCurrentThread, so this overload also works
        // below API 23. A null ctx is caught only on the main thread, after any re-post.
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            if (ctx == null)
                return;
            ThanksDialog dialog =
                    new ThanksDialog(ctx, R.layout.error_dialog_layout);
            dialog.setOkButtonText(R.string.ok);
            dialog.setTitle(R.string.error_title);
            dialog.setText(message);
            dialog.setOnOkClickListener(view -> {
                if (onOk != null) {
                    onOk.run();
                }
            });
            try {
                dialog.show();
            }
            catch (RuntimeException e) {
                // Ignored: the dialog could not be shown.
            }
        }
        else {
            new Handler(Looper.getMainLooper())
                    .post(() -> errorPopup(ctx, message, onOk));
        }

    }

    /**
     * ctx must not be null, because it creates the dialog and fills the sign-up message resource
     * with email before that text is rendered as HTML. onClosed runs on any dismissal.
     */
    public static void registerGreeting(Context ctx, String email, Runnable onClosed)    {
            ThanksDialog dialog = new ThanksDialog(ctx, R.layout.info_dialog_layout);
            dialog.setTitle(R.string.thanks_for_sign_up_title);
            dialog.setText(Html.fromHtml(ctx.getString(R.string.thanks_for_sign_up_message, email)));
            dialog.setOkButtonText(R.string.ok);
            dialog.setOnOkClickListener(view -> dialog.dismiss());
            dialog.setOnDismissListener(dialogInterface -> {
                if (onClosed != null) {
                    onClosed.run();
                }
            });
            try {
                dialog.show();
            }
            catch (RuntimeException e) {
                // Ignored: the dialog could not be shown.
            }

    }
}
