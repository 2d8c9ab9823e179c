/*
 * Plays a script of native-module calls against simulated apps under Robolectric. Each non-blank
 * line that does not start with # names a device, a Module.method and that method's arguments. The
 * first line for a device builds its app with app(), whose event emitter prints every emitted
 * event prefixed with the device name, and later lines for that device reuse the app through
 * devices. call() picks the @ReactMethod by name, feeds String parameters from the line's words
 * and Callback parameters a printing callback, then invokes it. A failing line prints its error
 * and the script goes on.
 */
package com.reactlibrary;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Does React Native's part: runs the calls file named by -Dcalls (see the README). */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Apps by device name, so every line for one device reaches the same module instances.
     */
    private final Map<String, Map<String, NativeModule>> devices = new HashMap<>();

    /** One app instance, with its packages' modules by name. */
    static Map<String, NativeModule> app(RCTDeviceEventEmitter events) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
        // Sets the current activity before the modules are built, so getCurrentActivity on the
        // context returns it.
        context.onHostResume(activity);
        context.registerJSModule(RCTDeviceEventEmitter.class, events);
        Map<String, NativeModule> modules = new HashMap<>();
        for (ReactPackage reactPackage : new ReactPackage[] {new ReactWisPackage(), new RNFirebasePhoneAuthPackage()}) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
        }
        return modules;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        PgyManager.startCrashManager();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                // Splits into at most three parts and keeps the third whole: "b
                // RNNearby.requestConnection bob x" gives "b", "RNNearby.requestConnection" and
                // "bob x".
                String[] words = line.trim().split(" ", 3);
                try {
                    call(words[0], words[1].split("\\."), words.length > 2 ? words[2] : "");
                } catch (Exception e) {
                    System.out.println(words[0] + " threw " + (e instanceof InvocationTargetException ? e.getCause() : e));
                }
            }
        }
    }

    private void call(String device, String[] moduleMethod, String rest) throws Exception {
        // An unknown module name yields null, and the getClass call below then throws
        // NullPointerException.
        NativeModule module = devices.computeIfAbsent(device,
                name -> app((event, data) -> System.out.println(name + " " + event + " " + data))).get(moduleMethod[0]);
        Method method = Arrays.stream(module.getClass().getMethods())
                .filter(m -> m.getName().equals(moduleMethod[1]) && m.isAnnotationPresent(ReactMethod.class))
                .findFirst().orElseThrow(() -> new NoSuchMethodException(String.join(".", moduleMethod)));
        Class<?>[] types = method.getParameterTypes();
        int strings = (int) Arrays.stream(types).filter(String.class::equals).count();
        // Splits into as many pieces as there are String parameters, and the last piece keeps its
        // spaces: two Strings and "alice job star" give "alice" and "job star". If there are too
        // few words, next() throws.
        Iterator<String> values = List.of(rest.split(" ", strings)).iterator();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i] == Callback.class
                    ? (Callback) results -> System.out.println(device + " callback " + Arrays.toString(results))
                    : values.next();
        }
        method.invoke(module, args);
    }
}
