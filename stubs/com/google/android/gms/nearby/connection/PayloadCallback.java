// Stand-in for Nearby Connections' PayloadCallback.
package com.google.android.gms.nearby.connection;

/**
 * Unlike this interface, the library's PayloadCallback is an abstract class.
 */
public interface PayloadCallback {
    void onPayloadReceived(String endpointId, Payload payload);

    void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update);
}
