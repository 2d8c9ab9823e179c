// Stand-in for Nearby Connections' EndpointDiscoveryCallback.
package com.google.android.gms.nearby.connection;

/**
 * Abstract class in Nearby.
 */
public interface EndpointDiscoveryCallback {
    void onEndpointFound(String endpointId, DiscoveredEndpointInfo info);

    void onEndpointLost(String endpointId);
}
