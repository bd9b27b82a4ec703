/*
 * Checks RetrofitClient against a local HTTP server. Requests carry an Authorization header of
 * Bearer plus MyApplication.sessionToken only while that token is non-empty, and a base URL
 * without a trailing slash is refused. The base URL comes from the parking.api.url system
 * property, and the singleton is cleared after the property is set, so getInstance builds a client
 * for the new value.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pelvivik.wwparkingmanage.MyApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client every request of the screens goes through: base-URL check and the session header. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private HttpServer local;

    /**
     * Stops the server and undoes the property, the singleton and the token, so a later test
     * builds a client for the default URL with no session.
     */
    @After
    public void reset() {
        if (local != null) {
            local.stop(0);
        }
        System.clearProperty("parking.api.url");
        RetrofitClient.instance = null;
        MyApplication.sessionToken = "";
    }

    @Test
    public void bearerHeaderOnlyWhileTokenIsSet() throws Exception {
        // A server that records the Authorization header each request arrives with.
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to form the base URL.
        local = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        local.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text null.
            received.add(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            byte[] body = "{\"code\":200,\"message\":\"ok\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        local.start();
        String base = "http://127.0.0.1:" + local.getAddress().getPort() + "/";
        System.setProperty("parking.api.url", base);
        RetrofitClient.instance = null;
        ParkingApi api = RetrofitClient.getInstance().getApi();

        MyApplication.sessionToken = "";
        assertEquals(200, api.listMarkets().blockingFirst().getCode());
        MyApplication.sessionToken = "tok123";
        api.getDriverProfile().blockingFirst();
        MyApplication.sessionToken = null;
        api.listMarkets().blockingFirst();
        assertEquals(List.of("null", "Bearer tok123", "null"), received);

        // Retrofit rejects a base URL that does not end in /, so building the client throws
        // IllegalArgumentException and leaves api null.
        System.setProperty("parking.api.url", base + "api");
        RetrofitClient.instance = null;
        try {
            RetrofitClient.getInstance().getApi();
            fail("a base URL not ending in / was accepted");
        } catch (IllegalArgumentException expected) {
            assertNull(RetrofitClient.getInstance().api);
        }
    }
}
