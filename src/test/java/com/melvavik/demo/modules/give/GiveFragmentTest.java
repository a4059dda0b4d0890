/*
 * Drives the Give section end to end and checks the web give page it starts, as Robolectric
 * records the started activity. Each test opens the screen fresh, then uses offering() to wait for
 * the offering tab before reading its buttons. The started intent's URI is checked in two parts:
 * the base with the query cleared, then each query parameter on its own, so parameter order does
 * not matter. The locale test changes the default locale only around the click and restores it in
 * a finally block.
 */
package com.melvavik.demo.modules.give;

import static com.melvavik.demo.modules.Screens.click;
import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Give: preset amounts and the calculator open the backend's web give page. */
public class GiveFragmentTest extends AppTestCase {

    @Test
    public void aPresetAmountOpensTheGivePageOnTheBackendsHost() {
        LauncherActivityOld a = Screens.open("Give");
        GiveOfferingFragment offering = offering(a);
        assertTrue(texts(offering.getView()).containsAll(List.of("10", "25", "50", "100",
                "Each of you should give what you have decided in your heart to give.")));

        click(offering.mButtons, "25");
        Uri page = shadowOf(a).getNextStartedActivity().getData();
        // Clearing the query leaves scheme, host and path, so this pins the endpoint alone. The
        // amount is sent with two decimals: the "25" button becomes "25.00".
        assertEquals("https://127.0.0.1/give/init", page.buildUpon().clearQuery().build().toString());
        assertEquals("25.00", page.getQueryParameter("amount"));
        assertEquals(a.getString(R.string.give_app_id), page.getQueryParameter("app_id"));
        // The device token must be the app's current one, read back from the app rather than fixed
        // in the test.
        assertEquals(app().getDeviceToken(), page.getQueryParameter("device_token"));
        assertEquals("-1", page.getQueryParameter("department_id"));
        assertEquals("offer", page.getQueryParameter("type"));
    }

    @Test
    public void theCalculatorGivesAnotherAmountAndRefusesAnEmptyOne() {
        LauncherActivityOld a = Screens.open("Give");
        Screens.tap(offering(a).mOther);
        // The calculator is a popup window, not a dialog, so its keys are found through the
        // application's latest popup.
        View calculator = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        click(calculator, "OK");
        // OK with nothing typed must show the bad-amount toast, and the null next activity proves
        // no give page was opened.
        assertEquals(a.getString(R.string.give_calculator_bad_amount_value_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The keys build "12.5", which the page receives formatted as "12.50".
        for (String key : new String[] {"1", "2", ".", "5"}) click(calculator, key);
        click(calculator, "OK");
        assertEquals("12.50", shadowOf(a).getNextStartedActivity().getData().getQueryParameter("amount"));
    }

    @Test
    public void theAmountKeepsItsDotOnAPhoneWithADecimalComma() {
        LauncherActivityOld a = Screens.open("Give");
        GiveOfferingFragment offering = offering(a);
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so an amount formatted with the default
        // locale would read "25,00"; the assertion requires the dot form.
        Locale.setDefault(Locale.GERMANY);
        try {
            click(offering.mButtons, "25");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("25.00", shadowOf(a).getNextStartedActivity().getData().getQueryParameter("amount"));
    }

    @Test
    public void theCalculatorRefusesAZeroAmount() {
        LauncherActivityOld a = Screens.open("Give");
        Screens.tap(offering(a).mOther);
        View calculator = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // Two zero keys give an amount of zero, which must be refused with the same toast as an
        // empty entry.
        Screens.tap(calculator.findViewById(R.id.button_0));
        Screens.tap(calculator.findViewById(R.id.button_0));
        click(calculator, "OK");
        assertEquals(a.getString(R.string.give_calculator_bad_amount_value_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    static GiveOfferingFragment offering(LauncherActivityOld a) {
        // Polls until the fragment exists and its view is built; a fragment found before its view
        // is created has no buttons to click yet.
        waitUntil("the offering tab", () -> Screens.find(Screens.section(a), GiveOfferingFragment.class) != null
                && Screens.find(Screens.section(a), GiveOfferingFragment.class).getView() != null);
        return Screens.find(Screens.section(a), GiveOfferingFragment.class);
    }
}
