/*
 * Tests the legacy API layer against the backend that AppTestCase starts. It checks the factory's
 * pairing of interfaces with implementations, sign-in with a wrong and then a right password
 * followed by profile reads, and a request signed with a wrong secret. Each test first waits for
 * boot, and answer turns a callback-style call into a returned pair.
 */
package com.melvavik.demo.api.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.api.Api;
import com.melvavik.demo.api.MenuApi;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.datasource.GiveDataSource;
import com.melvavik.demo.models.UserInfo;
import com.melvavik.demo.models.auth.LoginResponse;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/** The old API layer's rules: the interface pairing, sign-in against the members, the request signature. */
public class LegacyApiTest extends AppTestCase {

    @Before
    public void boot() {
        // waitUntil runs the main looper until both flags hold, failing the test after its
        // 30-second limit.
        waitUntil("boot", () -> app().mSettingsManager.isLoaded() && app().mAccessTokenValidated);
    }

    @Test
    public void everyInterfaceGetsAnImplementationOfItself() {
        RemoteApiFactory factory = (RemoteApiFactory) app().getApiFactory();
        // The two tables must be the same length. The loop then checks that whatever the factory
        // returns for each interface implements that interface.
        assertEquals(RemoteApiFactory.INTERFACES.length, RemoteApiFactory.IMPLEMENTATIONS.length);
        for (Class<Api> api : RemoteApiFactory.INTERFACES) {
            assertTrue(api.getSimpleName(), api.isInstance(factory.getImplementation(api)));
        }
        // MenuApi in particular must be served by GeneralSettingsApi.
        assertTrue(factory.getImplementation(MenuApi.class) instanceof GeneralSettingsApi);
    }

    @Test
    public void signInIsRefusedWithAWrongPasswordAndOpensTheProfileWithTheRightOne() {
        // A wrong password still arrives through the success callback, as a LoginResponse whose
        // isSuccess is false, not through the error callback.
        Object[] refused = answer((ok, failed) -> new AuthDataSource().getLogin("anna.berg@church.example", "grace-2025", ok, failed));
        assertFalse(((LoginResponse) refused[0]).isSuccess());
        assertEquals("Wrong e-mail or password", ((LoginResponse) refused[0]).getMessage());
        // not signed in: the profile is refused
        assertNotNull(answer((ok, failed) -> new AuthDataSource().getUserInfo(ok, failed))[1]);

        // The e-mail differs from the refused attempt only in letter case. Success leaves the
        // session signed in, which the profile reads after it rely on.
        Object[] accepted = answer((ok, failed) -> new AuthDataSource().getLogin("Anna.Berg@church.example", "grace-2024", ok, failed));
        assertTrue(((LoginResponse) accepted[0]).isSuccess());
        UserInfo member = (UserInfo) answer((ok, failed) -> new AuthDataSource().getUserInfo(ok, failed))[0];
        assertEquals("Anna", member.getFirstName());
        assertEquals("555-201-3344", member.getPhone());
        // the give module asks for the same profile
        member = (UserInfo) answer((ok, failed) -> new GiveDataSource().getUserInfo(ok, failed))[0];
        assertEquals("555-201-3344", member.getPhone());
    }

    @Test
    public void aWrongSignatureIsRefusedAndReachesTheErrorPath() {
        ((RemoteApiFactory) app().getApiFactory()).setSecretKey("not-the-secret");
        // The credentials are the ones accepted above, so only the bad signature explains the
        // refusal. It arrives on the error callback as Forbidden.
        Object[] refused = answer((ok, failed) -> new AuthDataSource().getLogin("anna.berg@church.example", "grace-2024", ok, failed));
        assertNull(refused[0]);
        assertEquals("Forbidden", refused[1]);
    }

    /** Runs a legacy call and waits for its answer: {result, null} or {null, error}. */
    private static Object[] answer(BiConsumer<OnSuccess, OnFailure> call) {
        // The reference carries the pair out of whichever callback fires, whatever thread runs it.
        AtomicReference<Object[]> out = new AtomicReference<>();
        // Each callback fills one slot of a two-slot array, so the caller tells success from
        // failure by which slot is non-null.
        call.accept(result -> out.set(new Object[] {result, null}), error -> out.set(new Object[] {null, error}));
        // If neither callback fires, waitUntil fails the test after 30 seconds.
        waitUntil("the answer", () -> out.get() != null);
        return out.get();
    }
}
