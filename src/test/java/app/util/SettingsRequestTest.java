/*
 * Sends, builds and parses a settings GET through TaggedHolder against a real HTTPS server on
 * loopback. startServer loads a PKCS12 keystore named by the test.keystore system property. It
 * uses that keystore as the server's key and as the client's trust, and swaps the process-wide
 * HttpsURLConnection socket factory so the client accepts the server; stopServer puts the old
 * factory back. The server answers every request with JSON that holds the raw query and the first
 * value of each header under a lowercased name. It also records each method in requests, so tests
 * can compare what was built with what arrived.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.HttpRequestFactory;
import android.content.Context;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import common.InstallIdProvider;
import http.HttpResponse;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import settings.SettingsRequest;
import workers.WorkerChecks;
import workers.Workers;

// The JDK's TLS serves both ends, so the test runs alike on every machine.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class SettingsRequestTest {
    /**
     * Opens both the keystore and its private keys, so it has to match the password test.keystore
     * was written with.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Methods in arrival order, appended by the server's handler and read after the client has its
     * response.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpsServer server;
    private SSLSocketFactory previousFactory;
    private String url;

    // An HTTPS server on loopback that answers with the query and the headers it received.
    @Before
    public void startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // If the property is unset, new FileInputStream(null) throws a NullPointerException and
        // every test fails in setup.
        try (InputStream in = new FileInputStream(System.getProperty("test.keystore"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore serves as the trust store, so the client accepts the server's own
        // certificate without any other CA.
        trustManagers.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod());
            JSONObject echo = new JSONObject();
            try {
                echo.put("query", exchange.getRequestURI().getRawQuery());
                for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                    // Names are lowercased so tests can look a header up no matter how the client
                    // cased it, and only the first value of a repeated header is kept.
                    echo.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            } catch (JSONException e) {
                // HttpHandler.handle may only throw IOException, so the JSON error is wrapped.
                throw new IOException(e);
            }
            byte[] body = echo.toString().getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the body has a fixed length and close ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The "/" context matches every path, so /settings reaches the same handler.
        url = "https://127.0.0.1:" + server.getAddress().getPort() + "/settings";
        // The default factory is static, so it is saved here and restored after each test to keep
        // it from leaking into other tests.
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
    }

    private SettingsRequest request(String deviceModel, String instanceId) {
        // "1.0 beta" has a space, to check that it is encoded as "+" in the query; "10" and 4 come
        // back as build_version and source.
        return new SettingsRequest("1:42:android:abc", deviceModel, "34", "14", new InstallIdProvider(app), instanceId, "1.0 beta", "10", 4);
    }

    @Test
    public void fetchesSettingsOnTheBlockingQueue() throws Exception {
        SettingsRequest request = request("Pixel", "inst-1");
        TaggedHolder get = new TaggedHolder(url, TaggedHolder.buildInfoParams(request));
        TaggedHolder.addAppHeaders(get, request);
        // executeGet refuses to run off Workers.blockingQueue (see getRunsOnlyOnTheBlockingQueue),
        // so it is wrapped in a FutureTask and awaited for up to 30 seconds.
        FutureTask<HttpResponse> fetch = new FutureTask<>(get::executeGet);
        Workers.blockingQueue.execute(fetch);
        HttpResponse response = fetch.get(30, TimeUnit.SECONDS);
        assertEquals(200, response.code);
        JSONObject echo = new TaggedHolder(url, new HttpRequestFactory()).parseSettingsResponse(response);
        assertEquals(List.of("GET"), requests);
        // The parameters are compared as a set because their order in the query is not fixed.
        // Exactly these four arrive, and the device model and the "34"/"14" values are not sent as
        // query parameters.
        assertEquals(Set.of("build_version=10", "display_version=1.0+beta", "source=4", "instance=inst-1"), Set.of(echo.getString("query").split("&")));
        // Each header that addAppHeaders put into the holder's tertiary map arrived at the server
        // with an unchanged value.
        for (Map.Entry<String, String> header : ((Map<String, String>) get.tertiary).entrySet()) {
            assertEquals(header.getValue(), echo.getString(header.getKey().toLowerCase()));
        }
    }

    @Test
    public void queryRules() throws Exception {
        // An empty instance id leaves the instance parameter out rather than sending "instance=".
        HashMap<String, String> params = TaggedHolder.buildInfoParams(request("Pixel", ""));
        assertFalse(params.containsKey("instance"));
        Map<String, String> one = new HashMap<>();
        one.put("v", "a b&c");
        // Values are form-encoded, so "a b&c" becomes "a+b%26c", and "?" is added when the URL has
        // no query.
        assertEquals("https://h/s?v=a+b%26c", TaggedHolder.appendQuery("https://h/s", one));
        // An existing query is extended with "&".
        assertEquals("https://h/s?a=1&v=a+b%26c", TaggedHolder.appendQuery("https://h/s?a=1", one));
        one.put("v", null);
        // A trailing "&" is not doubled, and a null value gives an empty value, "v=".
        assertEquals("https://h/s?a=1&v=", TaggedHolder.appendQuery("https://h/s?a=1&", one));
    }

    @Test
    public void headerRules() {
        TaggedHolder get = new TaggedHolder(url, new HashMap());
        // Null model and instance id still give all seven headers, so neither is sent as a header
        // here.
        TaggedHolder.addAppHeaders(get, request(null, null));
        Map<String, String> headers = (Map<String, String>) get.tertiary;
        // Only Accept is checked by name; the platform, the app id and the installation id are
        // found by value.
        assertEquals(7, headers.size());
        assertEquals("application/json", headers.get("Accept"));
        assertTrue(headers.containsValue("android"));
        assertTrue(headers.containsValue("1:42:android:abc"));
        String installationId = new InstallIdProvider(app).getInstallIds().installationId;
        assertTrue(headers.containsValue(installationId));
        // Two providers over the same app give the same installation id, so the header stays
        // stable between requests.
        assertEquals(installationId, new InstallIdProvider(app).getInstallIds().installationId);
        // A null value does not throw, and the later put then sets Accept. The earlier headers
        // reference sees the change, so putHeader writes into the same map.
        TaggedHolder.putHeader(get, "Accept", null);
        TaggedHolder.putHeader(get, "Accept", "text/plain");
        assertEquals("text/plain", headers.get("Accept"));
    }

    @Test
    public void getRunsOnlyOnTheBlockingQueue() throws Exception {
        TaggedHolder get = new TaggedHolder(url, new HashMap<>(Map.of("source", "1")));
        // On the test thread, executeGet throws with the WorkerChecks.onBlockingThread message
        // before anything is sent, as the empty requests list shows.
        assertEquals(WorkerChecks.onBlockingThread, assertThrows(IllegalStateException.class, get::executeGet).getMessage());
        assertTrue(requests.isEmpty());
        List<Object> ran = new ArrayList<>();
        FutureTask<Void> second = new FutureTask<>(() -> ran.add(2), null);
        // The first task records its thread and the second adds 2, so the order of ran shows the
        // queue runs tasks off the caller's thread and in the order given.
        Workers.blockingQueue.execute(() -> ran.add(Thread.currentThread()));
        Workers.blockingQueue.execute(second);
        second.get(10, TimeUnit.SECONDS);
        assertNotSame(Thread.currentThread(), ran.get(0));
        assertEquals(2, ran.get(1));
    }

    @Test
    public void responseCodeRules() {
        TaggedHolder parse = new TaggedHolder(url, new HttpRequestFactory());
        // 203 is accepted but 204 is not, so only some 2xx codes count as success.
        assertNotNull(parse.parseSettingsResponse(new HttpResponse(203, "{}")));
        assertNull(parse.parseSettingsResponse(new HttpResponse(204, "{}")));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals("Settings request failed; (status: 204) from " + url, logs.get(logs.size() - 1).msg);
        // A 200 with a body that is not JSON also gives null, and it is logged differently from a
        // bad status.
        assertNull(parse.parseSettingsResponse(new HttpResponse(200, "not json")));
        assertEquals("Settings response not json", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg);
        // A null URL is refused when the holder is built, not later when it is used.
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(null, new HttpRequestFactory()));
    }
}
