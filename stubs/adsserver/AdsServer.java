// Stands in for the app's ads server, http://api.example/ads/, which can't be had here. GET /ads/
// on port 80 answers {"items":[{"name":"admob"},...]} with the names it was started with, in order.
package adsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONObject;

public final class AdsServer {

    private final HttpServer server;

    public AdsServer(String... names) throws IOException {
        String items = Arrays.stream(names)
                .map(name -> "{\"name\":" + JSONObject.quote(name) + "}")
                .collect(Collectors.joining(","));
        byte[] body = ("{\"items\":[" + items + "]}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/ads/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

}
