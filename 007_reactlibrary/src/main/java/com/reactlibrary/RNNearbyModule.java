/*
 * Bridges the Nearby Connections API to React Native JavaScript: each @ReactMethod forwards a call
 * to one shared ConnectionsClient, and the client's asynchronous callbacks are packed into
 * WritableMaps and emitted as device events by sendEvent. The usual order is startDiscovery or
 * startAdvertising, then requestConnection toward a found endpoint, then acceptConnection or
 * rejectConnection once "connection-initiated" arrives, after which payloads flow both ways.
 * Payload callbacks exist only for connections accepted through acceptConnection. Long values such
 * as payload IDs and byte counts cross the bridge as decimal strings, and cancelPayload expects
 * that string form back.
 */
package com.reactlibrary;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no connection state of its own; endpoints, payloads and strategies are tracked inside the
 * ConnectionsClient, and JavaScript refers to them only by the endpoint and payload ID strings it
 * receives in events.
 */
public class RNNearbyModule extends ReactContextBaseJavaModule {
    /**
     * Kept so the anonymous callbacks, which run after the constructor, can reach the JavaScript
     * event emitter.
     */
    private ReactApplicationContext reactApplicationContext;
    /**
     * Obtained once per module instance, so every call from JavaScript acts on the same client and
     * its set of active endpoints.
     */
    private ConnectionsClient connectionsClient;

    public RNNearbyModule(ReactApplicationContext reactContext) {
        super(reactContext);
        connectionsClient = Nearby.getConnectionsClient(getReactApplicationContext());
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks this module up under this exact name through NativeModules, so renaming
        // it breaks every caller.
        return "RNNearby";
    }

    /**
     * Emits on the global device event emitter, so any JavaScript listener subscribed to eventName
     * gets the map; message may be null, giving an event with no payload.
     */
    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap message){
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName,message);
    }
    //<---------------------------------DISCOVERY------------------------------>
    @ReactMethod
    public void startDiscovery(String service_id, String strategy){
        // A fresh callback object is built on each call, so found and lost endpoints are reported
        // as "endpoint-found" and "endpoint-lost" events rather than stored here.
        connectionsClient.startDiscovery(service_id ,  endPointDiscoveryCallback() , discoveryOptions(strategy));
    }
    private EndpointDiscoveryCallback endPointDiscoveryCallback(){
        return new EndpointDiscoveryCallback() {
            // Reports the endpoint ID that requestConnection later needs, plus the advertiser's
            // name and service ID.
            @Override
            public void onEndpointFound(@NonNull String endPointID, @NonNull DiscoveredEndpointInfo info) {
                WritableMap params = Arguments.createMap();
                params.putString("endpoint-id",endPointID);
                params.putString("endpoint-name",info.getEndpointName());
                params.putString("service-id",info.getServiceId());
                sendEvent(reactApplicationContext,"endpoint-found",params);
            }

            // Only the ID is sent, so JavaScript must match it against endpoints it kept from
            // earlier "endpoint-found" events.
            @Override
            public void onEndpointLost(@NonNull String endPointID) {
                WritableMap params = Arguments.createMap();
                params.putString("endpoint-id",endPointID);
                sendEvent(reactApplicationContext,"endpoint-lost",params);            }
        };
    }
    /**
     * Maps the JavaScript strategy string to a Nearby Strategy; for example "cluster" gives
     * P2P_CLUSTER, while an unknown string such as "mesh" leaves the default P2P_POINT_TO_POINT in
     * place.
     */
    private DiscoveryOptions discoveryOptions(String strategy){
        Strategy strat = Strategy.P2P_POINT_TO_POINT;
        // strategy must not be null, since a switch on a null String throws NullPointerException.
        switch (strategy){
            case "star" : strat = Strategy.P2P_STAR;break;
            case "cluster" : strat = Strategy.P2P_CLUSTER;break;
            case "point-to-point" :strat = Strategy.P2P_POINT_TO_POINT;break;
        }
        return new DiscoveryOptions.Builder().setStrategy(strat).build();

    }
    //<---------------------------------CONNECTION-REQUEST-------------------->
    @ReactMethod
    public void requestConnection(String name, String endPointID){
        // name is the local device's name shown to the other side; the outcome arrives later
        // through the lifecycle callback, not as a return value here.
        connectionsClient.requestConnection( name,endPointID,connectionLifecycleCallback());
    }
    /**
     * Shared by requestConnection and startAdvertising, so outgoing and incoming connections both
     * surface under the same event names and are told apart by "is-incoming-connection".
     */
    private ConnectionLifecycleCallback connectionLifecycleCallback(){
        return new ConnectionLifecycleCallback() {

            // Neither side is connected yet; JavaScript must answer with acceptConnection or
            // rejectConnection, and can show "auth-token" to the user so both devices can compare
            // it before accepting.
            @Override
            public void onConnectionInitiated(@NonNull String endPointID, @NonNull ConnectionInfo connectionInfo) {
                WritableMap params = Arguments.createMap();
                params.putString("endpoint-id",endPointID);
                params.putString("auth-token",connectionInfo.getAuthenticationToken());
                params.putString("endpoint-name",connectionInfo.getEndpointName());
                params.putBoolean("is-incoming-connection",connectionInfo.isIncomingConnection());
                sendEvent(reactApplicationContext,"connection-initiated",params);
            }

            // Fires once both sides have answered the initiation; a successful result means
            // payloads can now be sent to endPointID.
            @Override
            public void onConnectionResult(@NonNull String endPointID, @NonNull ConnectionResolution connectionResolution) {
                // The three flags are sent as the strings "true" or "false", not as booleans, so
                // JavaScript must compare against strings.
                String isSuccess = String.valueOf(connectionResolution.getStatus().isSuccess());
                String isCancelled = String.valueOf(connectionResolution.getStatus().isCanceled());
                String isInterrupted = String.valueOf(connectionResolution.getStatus().isInterrupted());
                // Sent as a constant name rather than the number, for example 8004 becomes
                // "STATUS_CONNECTION_REJECTED"; a code getStatusCode does not list becomes an
                // empty string.
                String statusCode = getStatusCode(connectionResolution.getStatus().getStatusCode());

                WritableMap params = Arguments.createMap();
                params.putString("endpoint-id",endPointID);
                params.putString("is-success",isSuccess);
                params.putString("is-cancelled",isCancelled);
                params.putString("is-interrupted",isInterrupted);
                params.putString("status-code",statusCode);
                sendEvent(reactApplicationContext,"connection-resolution",params);
            }

            // Emitted for a connection that was established and later dropped, whichever side
            // ended it.
            @Override
            public void onDisconnected(@NonNull String endPointID) {
                WritableMap params = Arguments.createMap();
                params.putString("endpoint-id",endPointID);
                sendEvent(reactApplicationContext,"disconnected",params);
            }
        };
    }

    /**
     * Attaches payloadCallback for this endpoint, which is the only place receive and
     * transfer-progress events come from.
     */
    @ReactMethod
    public void acceptConnection(String endPointID){
        connectionsClient.acceptConnection(endPointID , payloadCallback());
    }

    //<---------------------------------PAYLOAD----------------------------->
    public PayloadCallback payloadCallback(){
        // A new callback is built per accepted connection; none of the handlers include the
        // endpoint ID in their events, so received payloads are told apart only by payload ID.
        return new PayloadCallback() {
            // Dispatches on the numeric payload type to one of the three handlers below.
            @Override
            public void onPayloadReceived(@NonNull String endPointID, @NonNull Payload payload) {
                // Payload types other than the three listed are ignored.
                // 1 = bytes, 2 = file, 3 = stream
                switch(payload.getType()){
                    case 1 : bytesDealer(endPointID,payload);break;
                    case 2 : fileDealer(endPointID,payload);break;
                    case 3 :streamDealer(endPointID,payload);break;
                }
            }
            // Called repeatedly while a payload moves in either direction, so JavaScript can show
            // progress by dividing "bytes-transferred" by "total-bytes" once parsed back to
            // numbers.
            @Override
            public void onPayloadTransferUpdate(@NonNull String endPointID, @NonNull PayloadTransferUpdate payloadTransferUpdate) {

                long payloadID = payloadTransferUpdate.getPayloadId();
                int payloadStatus = payloadTransferUpdate.getStatus();
                long bytesTransferred = payloadTransferUpdate.getBytesTransferred();
                long totalBytes = payloadTransferUpdate.getTotalBytes();

                WritableMap params = Arguments.createMap();
                // The long values are stringified because WritableMap has no long setter, and the
                // string form keeps the exact ID that cancelPayload parses back.
                params.putString("payload-id", String.valueOf(payloadID));
                // The raw integer status is passed through unmapped, unlike the connection status
                // codes.
                params.putInt("payload-status",payloadStatus);
                params.putString("bytes-transferred", String.valueOf(bytesTransferred));
                params.putString("total-bytes", String.valueOf(totalBytes));
                sendEvent(reactApplicationContext,"payload-transfer-update",params);

            }
        };
    }
    //<---------------------------PAYLOAD-TYPES------------------------------>
    private void bytesDealer(String endPointID,Payload payload){
        // The whole payload is already in memory for this type, so it is decoded in one step.
        byte[] receivedBytes = payload.asBytes();
        // Decoded with the platform default charset, the same one sendBytesPayload uses to encode,
        // so text sent by this module arrives unchanged.
        String textRecieved = new String(receivedBytes);
        String payloadID = String.valueOf(payload.getId());

        WritableMap params = Arguments.createMap();
        params.putString("payload-id",payloadID);
        params.putString("text-recieved",textRecieved);

        sendEvent(reactApplicationContext,"payload-received-bytes",params);
    }

    /**
     * Reports only where the received file sits on disk; the contents are not read here.
     */
    private void fileDealer(String endPointID, Payload payload) {
        String filePath = payload.asFile().asJavaFile().getAbsolutePath();
        String payloadID = String.valueOf(payload.getId());

        WritableMap params = Arguments.createMap();
        params.putString("payload-id",payloadID);
        params.putString("file-path",filePath);

        sendEvent(reactApplicationContext,"payload-received-file",params);
    }

    private void streamDealer(String endPointID, Payload payload) {
        // The stream is read to its end and decoded as bytesDealer decodes.
        ByteArrayOutputStream receivedBytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream both after a full read and when an IOException cuts
        // it short.
        try (InputStream stream = payload.asStream().asInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream; for example, 10000 bytes arrive as chunks of
            // 4096, 4096 and 1808 before the loop stops.
            for (int read; (read = stream.read(buffer)) != -1; ) {
                receivedBytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a read failure the error is logged under the module name and no event is emitted,
            // so JavaScript receives nothing for this payload.
            Log.e(getName(), "Stream payload could not be read", e);
            return;
        }
        // Decoding runs only after the stream is fully buffered, so a multi-byte character split
        // across two 4096-byte chunks still decodes intact.
        String textRecieved = new String(receivedBytes.toByteArray());
        String payloadID = String.valueOf(payload.getId());

        WritableMap params = Arguments.createMap();
        params.putString("payload-id",payloadID);
        params.putString("text-recieved",textRecieved);

        sendEvent(reactApplicationContext,"payload-received-stream",params);
    }

    //<-------------------------------------SEND---------------------------------->
    @ReactMethod
    public void sendBytesPayload (String endpointID,String data) {
        // The string is encoded with the platform default charset; JavaScript can call
        // maximumDataBytes first to learn the largest byte array a bytes payload may carry.
        connectionsClient.sendPayload(endpointID, Payload.fromBytes(data.getBytes()));
    }
    //<---------------------------------GET-------------------------------------->
    @ReactMethod
    public void maximumDataBytes(Callback callback){
        // Invokes the callback once with the library's constant, so the value is the same on every
        // call.
        callback.invoke(ConnectionsClient.MAX_BYTES_DATA_SIZE);
    }
    //<---------------------------------ADVERTISE--------------------------------->

    @ReactMethod
    public void startAdvertising(String name , String serviceID , String strategy){
        // Uses the same lifecycle callback as requestConnection, so incoming requests from
        // discoverers raise "connection-initiated" with "is-incoming-connection" set to true.
        connectionsClient.startAdvertising(name, serviceID, connectionLifecycleCallback(), advertisingOptions(strategy));

    }
    /**
     * Applies the same string-to-Strategy mapping and default as discoveryOptions, with the same
     * non-null requirement; both sides normally pass the same strategy string.
     */
    private AdvertisingOptions advertisingOptions (String strategy){
        Strategy strat = Strategy.P2P_POINT_TO_POINT;
        switch (strategy) {
            case "star" : strat = Strategy.P2P_STAR;break;
            case "cluster" : strat = Strategy.P2P_CLUSTER;break;
            case "point-to-point" :strat = Strategy.P2P_POINT_TO_POINT;break;
        }
        return new AdvertisingOptions.Builder().setStrategy(strat).build();
    }
    @ReactMethod
    public void stopAdvertising(){
        // Stops only advertising; connections already made and any running discovery stay active.
        connectionsClient.stopAdvertising();
    }
    //<----------------------------------STOP-DISCOVERY----------------------------------->
    @ReactMethod
    public void stopDiscovery(){
        // Ends the "endpoint-found" and "endpoint-lost" events without touching existing
        // connections.
        connectionsClient.stopDiscovery();
    }
    //<-----------------------------------DISCONNECT-FROM-ENDPOINT------------------------>
    @ReactMethod
    public void disconnectFromEndpoint(String endpointID){
        // Drops one endpoint; the connection lifecycle callback then reports "disconnected" for
        // it.
        connectionsClient.disconnectFromEndpoint(endpointID);
    }
    //<-------------------------------REJECT-CONNECTION------------------------------------>
    @ReactMethod
    public void rejectConnection(String endpointID){
        // Answers a pending "connection-initiated" with a refusal instead of acceptConnection.
        connectionsClient.rejectConnection(endpointID);
    }
    //<---------------------------------------CANCEL-PAYLOAD------------------------------>
    @ReactMethod
    public void cancelPayload(String payloadID){
        // payloadID must be the decimal string from a "payload-id" event; a non-numeric string
        // makes Long.parseLong throw NumberFormatException.
        connectionsClient.cancelPayload(Long.parseLong(payloadID));
    }
    //<---------------------------------------STOP-ALL-ENDPOINTS-------------------------------->
    @ReactMethod
    public void stopAllEndpoints(){
        // Stops advertising and discovery and disconnects every endpoint at once.
        connectionsClient.stopAllEndpoints();
    }

    //<-----------------------------STATUS-CODES-------------------------------------------------->

    private String getStatusCode(int statusCode){
        // Starts empty, so any code not matched by a case below comes back as an empty string.
        String stringStatusCode = "";
        switch (statusCode){
            case 0 : stringStatusCode="STATUS_OK";break;
            case 13 : stringStatusCode="STATUS_ERROR";break;
            case 8001 : stringStatusCode="STATUS_ALREADY_ADVERTISING";break;
            case 8002 : stringStatusCode="STATUS_ALREADY_DISCOVERING";break;
            case 8003 : stringStatusCode="STATUS_ALREADY_CONNECTED_TO_ENDPOINT";break;
            case 8004 : stringStatusCode="STATUS_CONNECTION_REJECTED";break;
            case 8005 : stringStatusCode="STATUS_NOT_CONNECTED_TO_ENDPOINT";break;
            case 8007 : stringStatusCode="STATUS_BLUETOOTH_ERROR";break;
            case 8008 : stringStatusCode="STATUS_ALREADY_HAVE_ACTIVE_STRATEGY";break;
            case 8009 : stringStatusCode="STATUS_OUT_OF_ORDER_API_CALL";break;
            case 8011 : stringStatusCode="STATUS_ENDPOINT_UNKNOWN";break;
            case 8012 : stringStatusCode="STATUS_ENDPOINT_IO_ERROR";break;
            case 8013 : stringStatusCode="STATUS_PAYLOAD_IO_ERROR";break;
            case 8030 : stringStatusCode="MISSING_PERMISSION_BLUETOOTH";break;
            case 8031 : stringStatusCode="MISSING_PERMISSION_BLUETOOTH_ADMIN";break;
            case 8032 : stringStatusCode="MISSING_PERMISSION_ACCESS_WIFI_STATE";break;
            case 8033 : stringStatusCode="MISSING_PERMISSION_CHANGE_WIFI_STATE";break;
            case 8034 : stringStatusCode="MISSING_PERMISSION_ACCESS_COARSE_LOCATION";break;
            case 8035 : stringStatusCode="MISSING_PERMISSION_RECORD_AUDIO";break;
            case 8050 : stringStatusCode="API_CONNECTION_FAILED_ALREADY_IN_USE";break;
        }
        // For example, 0 returns "STATUS_OK" and 8030 returns "MISSING_PERMISSION_BLUETOOTH".
        return stringStatusCode;
    }

}
