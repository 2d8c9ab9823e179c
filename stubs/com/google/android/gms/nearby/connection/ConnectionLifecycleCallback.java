// Stand-in for Nearby Connections' ConnectionLifecycleCallback.
package com.google.android.gms.nearby.connection;

/**
 * Nearby's is an abstract class.
 */
public interface ConnectionLifecycleCallback {
    void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo);

    void onConnectionResult(String endpointId, ConnectionResolution resolution);

    void onDisconnected(String endpointId);
}
