/*
 * Builds one app per test through ExampleHost.app, since JUnit makes a new instance for each test.
 * It checks the modules against the stubbed SDKs: the exact set of module names and the empty view
 * managers, the log lines written when the crash manager starts, CoLocator's state after destroy,
 * and what the Amazon login callback receives.
 */
package com.reactlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.facebook.react.bridge.NativeModule;

import net.crowdconnected.androidcolocator.CoLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * Emitted events are dropped; these tests look at logs, return values and callbacks instead.
     */
    private final Map<String, NativeModule> modules = ExampleHost.app((event, data) -> { });

    @Test
    public void packagesGiveTheNineModulesAndNoViews() {
        assertEquals(Set.of("ReactWis", "RNPgySdk", "RNBynnSdk", "RNColocator", "RNLoginWithAmazon", "RNNearby",
                "RNReactNativeFingerprintScanner", "RNReactNativeSharingWinstagram", "RNFirebasePhoneAuth"),
                modules.keySet());
        assertEquals(List.of(), new ReactWisPackage().createViewManagers(null));
        assertEquals(List.of(), new RNFirebasePhoneAuthPackage().createViewManagers(null));
    }

    @Test
    public void startCrashManagerRegistersTheUpdateManager() {
        PgyManager.startCrashManager();
        assertEquals("update manager registered", ShadowLog.getLogsForTag("PgyUpdateManager").get(0).msg);
        assertEquals("PgyManager", ShadowLog.getLogsForTag("PgyManager").get(0).msg);
    }

    @Test
    public void colocatorKeepsItsInstanceFromInitToDestroy() {
        RNColocatorModule colocator = (RNColocatorModule) modules.get("RNColocator");
        colocator.init("colocator.test", "key-1");
        colocator.setAlias("user", "alice");
        colocator.setAlias("team", "blue");
        colocator.destroy();
        assertNull(CoLocator.instance());
        // Index 3 is the fourth message logged under the CoLocator tag during this test.
        assertEquals("stopped for " + RuntimeEnvironment.getApplication().getPackageName()
                + " at colocator.test with key key-1 with aliases {user=alice, team=blue}",
                ShadowLog.getLogsForTag("CoLocator").get(3).msg);
    }

    @Test
    public void loginCallsBackOnceWithTheErrorOrTheToken() {
        RNLoginWithAmazonModule amazon = (RNLoginWithAmazonModule) modules.get("RNLoginWithAmazon");
        List<List<Object>> calls = new ArrayList<>();
        // With no token set, the stub's authorize reports an error, so the callback gets only its
        // message; once a token is set, it gets null and then the token.
        amazon.login(args -> calls.add(Arrays.asList(args)));
        AuthorizationManager.setTestAccessToken("token-1");
        amazon.login(args -> calls.add(Arrays.asList(args)));
        // The token is static, so it is cleared here for later tests in the same process.
        AuthorizationManager.setTestAccessToken(null);
        assertEquals(List.of(List.of("Amazon sign-in is not available on this device"), Arrays.asList(null, "token-1")),
                calls);
    }
}
