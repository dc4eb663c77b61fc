// Stand-in for the SDK's backend server (127.0.0.1:8765): keeps each POSTed body by action, answers it.
package com.calvevia.sdk.stub;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    public static Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    public static Map<String, Integer> unread = new ConcurrentHashMap<>();
    private static final List<String> BANNED = Arrays.asList("cheat", "hack", "scam");
    private static HttpServer server;
    private static int orders;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            String action = exchange.getRequestURI().getPath().substring(1);
            try {
                JSONObject body = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                received.computeIfAbsent(action, key -> new CopyOnWriteArrayList<>()).add(body);
                JSONObject answer = new JSONObject().put("code", 0);
                if (action.equals("order")) {
                    answer.put("order_id", String.valueOf(++orders));
                } else if (action.equals("shield")) {
                    String text = body.optString("text");
                    for (String word : BANNED) {
                        text = text.replace(word, word.replaceAll(".", "*"));
                    }
                    answer.put("text", text);
                } else if (action.equals("bbs")) {
                    answer.put("num", unread.getOrDefault(body.optString("uid"), 0));
                }
                byte[] bytes = answer.toString().getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
