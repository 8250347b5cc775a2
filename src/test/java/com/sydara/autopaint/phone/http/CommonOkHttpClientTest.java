/*
 * Checks that the shared OkHttp client retries a 500 reply until a 200 arrives. A loopback server
 * answers 500 twice and 200 on every third hit, and two requests in a row must each come back
 * "ok". The hit counter persists across both requests, so each request must run its own retries.
 */
package com.sydara.autopaint.phone.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

public class CommonOkHttpClientTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Every third request succeeds; the two before it answer 500.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
        // built.
        server.createContext("/", exchange -> {
            // Counting from 1, hits 1 and 2 fail and hit 3 succeeds, then hits 4 and 5 fail and
            // hit 6 succeeds.
            boolean ok = hits.incrementAndGet() % 3 == 0;
            byte[] body = (ok ? "ok" : "busy").getBytes();
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eachRequestRetriesAFailedReplyOnItsOwn() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/FormulaSearch/SoftInit";
        for (int request = 1; request <= 2; request++) {
            try (Response response = CommonOkHttpClient.mOkHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
                assertEquals("ok", response.body().string());
            }
            // Three hits after the first request and six after the second, so each request retried
            // twice.
            assertEquals(3 * request, hits.get());
        }
    }
}
