/*
 * Stand-in for the more-apps server, which can't be reached here: serves
 * /SpecialMoreapps/<file> from a folder (stubs/moreapps: json.php, the app list, and the logos it
 * names) on a free port of 127.0.0.1. The app reaches it through http.proxyHost / http.proxyPort.
 */
package com.dalvebex.car.trcs.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MoreAppsServer {
    public static HttpServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/SpecialMoreapps/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/SpecialMoreapps/".length()));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
