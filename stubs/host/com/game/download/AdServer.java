package com.game.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the ad server (not rebuilt), on this machine at the manifest's AD_SERVER address.
 * GET config?key=K gives K's value from stubs/data/config.properties; GET score gives the points
 * balance, which starts at 0, and a POST to score spends the posted points, down to 0; GET of the
 * ad list or any other file serves it from stubs/data. Any other POST (a crash report) is stored
 * and answered with the reply the SDK expects.
 */
public final class AdServer {
    public static final int PORT = 8765;
    private static final File DATA = new File("stubs/data");
    public static final List<String> posted = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static final Properties config = new Properties();
    private static int points;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        points = 0;
        posted.clear();
        requests.clear();
        config.clear();
        try (FileReader reader = new FileReader(new File(DATA, "config.properties"))) {
            config.load(reader);
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", AdServer::handle);
            server.start();
        }
    }

    // For a test's own call only.
    public static synchronized void setPoints(int balance) {
        points = balance;
    }

    public static synchronized void setConfig(String key, String value) {
        config.setProperty(key, value);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        boolean post = "POST".equals(exchange.getRequestMethod());
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        System.out.println("server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        byte[] reply = null;
        if (path.equals("config")) {
            String value = config.getProperty(URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8"));
            reply = value == null ? null : value.getBytes("UTF-8");
        } else if (path.equals("score")) {
            if (post) {
                points = Math.max(0, points - Integer.parseInt(body.trim()));
            }
            reply = String.valueOf(points).getBytes("UTF-8");
        } else if (post) {
            posted.add(body);
            reply = (Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[11]).getBytes("UTF-8");
        } else {
            File file = new File(DATA, path.equals(AdPopupManager.adXmlFileName) ? "ads.xml" : path);
            reply = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (reply != null) {
                out.write(reply);
            }
        }
    }
}
