// Stand-in for CrowdConnected's CoLocator SDK: keeps one instance and its aliases, logs each call, contacts no server.
package net.crowdconnected.androidcolocator;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoLocator {
    private static CoLocator instance;

    private final String started;
    private final Map<String, String> aliases = new LinkedHashMap<>();

    private CoLocator(String started) {
        this.started = started;
    }

    public static void init(Application application, String endpoint, String apiKey) {
        instance = new CoLocator(application.getPackageName() + " at " + endpoint + " with key " + apiKey);
        Log.i("CoLocator", "started for " + instance.started);
    }

    public static CoLocator instance() {
        return instance;
    }

    public void setAlias(String key, String value) {
        aliases.put(key, value);
        Log.i("CoLocator", "alias " + key + " = " + value);
    }

    public void destroy() {
        instance = null;
        Log.i("CoLocator", "stopped for " + started + " with aliases " + aliases);
    }
}
