/*
 * Drives two RNNearbyModule instances, a and b, each built in its own app, through the shared
 * in-process medium of the ConnectionsClient stub. It compares the events each app's emitter
 * records as "name data" strings. Endpoint ids, tokens and payload ids are read out of recorded
 * events with value() rather than written into the tests, because they depend on how many clients
 * and payloads earlier tests created. request() opens most scenarios: a advertises, then b
 * discovers a and asks to connect.
 */
package com.reactlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.nearby.connection.Payload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Each test has a service id of its own: the devices of earlier tests stay in the medium. */
@RunWith(RobolectricTestRunner.class)
public class RNNearbyModuleTest {
    private final List<String> aEvents = new ArrayList<>();
    private final List<String> bEvents = new ArrayList<>();
    /**
     * Field initializers run for each test, so every test adds two fresh devices to the static
     * medium.
     */
    private final RNNearbyModule a = nearby(aEvents);
    private final RNNearbyModule b = nearby(bEvents);

    private static RNNearbyModule nearby(List<String> events) {
        return (RNNearbyModule) ExampleHost.app((event, data) -> events.add(event + " " + data)).get("RNNearby");
    }

    private static String value(String event, String key) {
        // Extracts a key's value from a map's printed form, up to the next comma or brace: for "x
        // {endpoint-id=0003, endpoint-name=bob}" and "endpoint-id" it gives "0003". With no match,
        // the event comes back whole.
        return event.replaceAll(".*" + key + "=([^,}]*).*", "$1");
    }

    /** Returns the endpoint ids of a and of b. */
    private String[] request(String serviceId) {
        a.startAdvertising("alice", serviceId, "star");
        b.startDiscovery(serviceId, "star");
        // b's first event is endpoint-found for a.
        String idA = value(bEvents.get(0), "endpoint-id");
        b.requestConnection("bob", idA);
        // a's first event is connection-initiated from b, which carries b's id.
        return new String[] {idA, value(aEvents.get(0), "endpoint-id")};
    }

    @Test
    public void twoDevicesConnectTalkAndDisconnect() {
        String[] ids = request("job");
        a.acceptConnection(ids[1]);
        // The second accept makes both sides resolve, since the stub resolves only once each side
        // has accepted the other.
        b.acceptConnection(ids[0]);
        a.sendBytesPayload(ids[1], "héllo");
        b.disconnectFromEndpoint(ids[0]);

        String token = "auth-token=" + value(aEvents.get(0), "auth-token");
        String ok = "is-success=true, is-cancelled=false, is-interrupted=false, status-code=STATUS_OK}";
        String payload = "{payload-id=" + value(bEvents.get(3), "payload-id") + ", ";
        // Both sides get this same update; 6 bytes matches "héllo" in UTF-8, where é takes two
        // bytes.
        String sent = "payload-transfer-update " + payload + "payload-status=1, bytes-transferred=6, total-bytes=6}";
        String fromA = "{endpoint-id=" + ids[0] + ", ";
        String fromB = "{endpoint-id=" + ids[1] + ", ";
        // Only a, the peer of the side that disconnects, gets a disconnected event.
        assertEquals(List.of("connection-initiated " + fromB + token + ", endpoint-name=bob, is-incoming-connection=true}",
                "connection-resolution " + fromB + ok, sent, "disconnected {endpoint-id=" + ids[1] + "}"), aEvents);
        assertEquals(List.of("endpoint-found " + fromA + "endpoint-name=alice, service-id=job}",
                "connection-initiated " + fromA + token + ", endpoint-name=alice, is-incoming-connection=false}",
                "connection-resolution " + fromA + ok, "payload-received-bytes " + payload + "text-recieved=héllo}",
                sent), bEvents);
    }

    @Test
    public void discoveryNeedsTheSameServiceIdAndStrategyAndUnknownNamesArePointToPoint() {
        b.startDiscovery("other", "point-to-point");
        a.startAdvertising("alice", "match", "point-to-point");
        b.stopDiscovery();
        b.startDiscovery("match", "cluster");
        b.stopDiscovery();
        // Neither a different service id nor a different strategy lets b find a.
        assertEquals(List.of(), bEvents);
        b.startDiscovery("match", "no-such-strategy");
        // Stopping tells b that a is lost; advertising again lets b find a under the same id.
        a.stopAdvertising();
        a.startAdvertising("alice", "match", "point-to-point");
        String found = "endpoint-found {endpoint-id=" + value(bEvents.get(0), "endpoint-id");
        assertEquals(List.of(found + ", endpoint-name=alice, service-id=match}",
                found.replace("found", "lost") + "}", found + ", endpoint-name=alice, service-id=match}"), bEvents);
    }

    @Test
    public void aRejectionReachesBothSides() {
        // The rejection comes before any accept, and each side's failed resolution follows its
        // connection-initiated event.
        a.rejectConnection(request("reject")[1]);
        for (String event : List.of(aEvents.get(1), bEvents.get(2))) {
            assertEquals("false", value(event, "is-success"));
            assertEquals("STATUS_CONNECTION_REJECTED", value(event, "status-code"));
        }
    }

    @Test
    public void maximumDataBytesAndPayloadIds() {
        List<Object> limit = new ArrayList<>();
        a.maximumDataBytes(args -> limit.add(args[0]));
        assertEquals(List.of(32768), limit);
        assertThrows(NumberFormatException.class, () -> a.cancelPayload("first"));
    }

    @Test
    public void aFileAndAStreamReachTheirEvents() throws Exception {
        File file = File.createTempFile("nearby", ".txt");
        Payload filePayload = Payload.fromFile(file);
        Payload streamPayload = Payload.fromStream(new ByteArrayInputStream("streamed ü".getBytes()));
        // Feeds a's payload callback directly, without a connection, so no transfer updates
        // follow.
        a.payloadCallback().onPayloadReceived("peer", filePayload);
        a.payloadCallback().onPayloadReceived("peer", streamPayload);
        assertEquals(List.of("payload-received-file {payload-id=" + filePayload.getId() + ", file-path=" + file
                + "}", "payload-received-stream {payload-id=" + streamPayload.getId() + ", text-recieved=streamed ü}"),
                aEvents);
    }
}
