// Stand-in for Nearby Connections' ConnectionsClient: one device of an in-process medium, where the clients of one
// process find, connect to and send payloads to each other; every callback is computed from the calls made.
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionsClient {
    public static final int MAX_BYTES_DATA_SIZE = 32768;

    private static final Map<String, ConnectionsClient> DEVICES = new LinkedHashMap<>();

    /**
     * Ids here count up in creation order, zero-padded to four digits; real Nearby endpoint ids
     * are random.
     */
    private final String endpointId = String.format("%04d", DEVICES.size() + 1);
    private String name;
    private String advertisingServiceId;
    private Strategy advertisingStrategy;
    private ConnectionLifecycleCallback advertisingCallback;
    private String discoveryServiceId;
    private Strategy discoveryStrategy;
    private EndpointDiscoveryCallback discoveryCallback;
    // By the peer's endpoint id: the connections requested, and the payload callbacks of those accepted.
    private final Map<String, ConnectionLifecycleCallback> connections = new HashMap<>();
    private final Map<String, PayloadCallback> accepted = new HashMap<>();
    // By payload id: each payload sent or received, with the endpoint at the other side.
    private final Map<Long, Map.Entry<String, Payload>> transfers = new HashMap<>();

    public ConnectionsClient() {
        DEVICES.put(endpointId, this);
    }

    /**
     * Every callback runs synchronously inside the call here and nothing is returned, whereas the
     * real client works asynchronously and returns a Task.
     */
    public void startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback,
                                 AdvertisingOptions options) {
        this.name = name;
        advertisingServiceId = serviceId;
        advertisingStrategy = options.getStrategy();
        advertisingCallback = callback;
        DEVICES.values().stream().filter(device -> device.finds(this)).forEach(device -> device.discoveryCallback
                .onEndpointFound(endpointId, new DiscoveredEndpointInfo(serviceId, name)));
    }

    public void startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        discoveryServiceId = serviceId;
        discoveryStrategy = options.getStrategy();
        discoveryCallback = callback;
        DEVICES.values().stream().filter(this::finds).forEach(advertiser -> callback.onEndpointFound(
                advertiser.endpointId, new DiscoveredEndpointInfo(serviceId, advertiser.name)));
    }

    private boolean finds(ConnectionsClient advertiser) {
        return advertiser != this && discoveryCallback != null && advertiser.advertisingCallback != null
                && discoveryServiceId.equals(advertiser.advertisingServiceId)
                && discoveryStrategy == advertiser.advertisingStrategy;
    }

    public void stopAdvertising() {
        DEVICES.values().stream().filter(device -> device.finds(this))
                .forEach(device -> device.discoveryCallback.onEndpointLost(endpointId));
        advertisingCallback = null;
    }

    public void stopDiscovery() {
        discoveryCallback = null;
    }

    /**
     * This stub silently skips an unknown or non-advertising endpoint; the real client fails the
     * returned Task.
     */
    public void requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        ConnectionsClient advertiser = DEVICES.get(endpointId);
        if (advertiser != null && advertiser.advertisingCallback != null) {
            // The token here is a fixed function of both ids rather than one negotiated between
            // the devices.
            String token = String.format("%05d", Math.floorMod((this.endpointId + endpointId).hashCode(), 100000));
            connections.put(endpointId, callback);
            advertiser.connections.put(this.endpointId, advertiser.advertisingCallback);
            callback.onConnectionInitiated(endpointId, new ConnectionInfo(advertiser.name, token, false));
            advertiser.advertisingCallback.onConnectionInitiated(this.endpointId, new ConnectionInfo(name, token, true));
        }
    }

    public void acceptConnection(String endpointId, PayloadCallback payloadCallback) {
        if (connections.containsKey(endpointId)) {
            accepted.put(endpointId, payloadCallback);
            if (connected(endpointId)) {
                resolve(endpointId, 0);
            }
        }
    }

    public void rejectConnection(String endpointId) {
        if (connections.containsKey(endpointId)) {
            resolve(endpointId, 8004); // STATUS_CONNECTION_REJECTED
            forget(endpointId);
        }
    }

    private void resolve(String endpointId, int statusCode) {
        ConnectionResolution resolution = new ConnectionResolution(new Status(statusCode));
        connections.get(endpointId).onConnectionResult(endpointId, resolution);
        DEVICES.get(endpointId).connections.get(this.endpointId).onConnectionResult(this.endpointId, resolution);
    }

    /**
     * Delivery here is immediate with one finished update; the real client reports progress as the
     * bytes move.
     */
    public void sendPayload(String endpointId, Payload payload) {
        if (connected(endpointId)) {
            ConnectionsClient peer = DEVICES.get(endpointId);
            transfers.put(payload.getId(), Map.entry(endpointId, payload));
            peer.transfers.put(payload.getId(), Map.entry(this.endpointId, payload));
            peer.accepted.get(this.endpointId).onPayloadReceived(this.endpointId, payload);
            update(endpointId, payload, 1); // SUCCESS
        }
    }

    public void cancelPayload(long payloadId) {
        Map.Entry<String, Payload> transfer = transfers.get(payloadId);
        if (transfer != null && connected(transfer.getKey())) {
            update(transfer.getKey(), transfer.getValue(), 4); // CANCELED
        }
    }

    private void update(String endpointId, Payload payload, int status) {
        PayloadTransferUpdate update = new PayloadTransferUpdate(payload.getId(), status, payload.size(), payload.size());
        accepted.get(endpointId).onPayloadTransferUpdate(endpointId, update);
        DEVICES.get(endpointId).accepted.get(this.endpointId).onPayloadTransferUpdate(this.endpointId, update);
    }

    public void disconnectFromEndpoint(String endpointId) {
        if (connections.containsKey(endpointId)) {
            ConnectionLifecycleCallback peerCallback = DEVICES.get(endpointId).connections.get(this.endpointId);
            forget(endpointId);
            peerCallback.onDisconnected(this.endpointId);
        }
    }

    public void stopAllEndpoints() {
        stopAdvertising();
        stopDiscovery();
        new ArrayList<>(connections.keySet()).forEach(this::disconnectFromEndpoint);
    }

    private boolean connected(String endpointId) {
        return accepted.containsKey(endpointId) && DEVICES.get(endpointId).accepted.containsKey(this.endpointId);
    }

    private void forget(String endpointId) {
        ConnectionsClient peer = DEVICES.get(endpointId);
        connections.remove(endpointId);
        accepted.remove(endpointId);
        peer.connections.remove(this.endpointId);
        peer.accepted.remove(this.endpointId);
    }
}
