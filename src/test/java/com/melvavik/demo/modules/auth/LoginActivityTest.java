package com.melvavik.demo.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.give.GiveFragment;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.dialogs.AuthRequiredDialog;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * J26 the sign-in asked for by a protected item: AuthRequiredDialog -> LoginActivity, checked by
 * the backend, then the launcher opens the item.
 */
public class LoginActivityTest extends AppTestCase {

    @Test
    public void signInFromTheAuthDialogChecksThePasswordThenOpensTheProtectedItem() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        Item give = app().generalSettings().getMenu().getItem(ItemType.GIVE);
        AuthRequiredDialog dialog = new AuthRequiredDialog(a, give);
        dialog.show();
        dialog.findViewById(R.id.login).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(AuthRequiredDialog.LOGIN_REQ_CODE, request.requestCode);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        EditText user = login.findViewById(R.id.username);
        EditText password = login.findViewById(R.id.password);
        login.findViewById(R.id.login).performClick();
        assertEquals("Login can't be empty", String.valueOf(user.getError()));

        user.setText("tom.reed@church.example");
        password.setText("psalm24");
        login.findViewById(R.id.login).performClick();
        waitUntil("the refusal", () -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("psalm23");
        login.findViewById(R.id.login).performClick();
        waitUntil("the sign-in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AuthUtils.isLoggedIn(a));
        assertEquals("tom.reed@church.example", AuthUtils.getUsername());

        // the launcher then opens the item that asked for the sign-in
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil("the protected item", () -> Screens.section(a) instanceof GiveFragment);
    }
}
