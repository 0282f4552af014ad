// Stand-in for the app's backend (not available here).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (not available here): one small HTTP server on 127.0.0.1 that
 * answers the app's form posts from its own state. Each area adds its paths in its own class.
 */
public class BackendServer {
  /** Answers one path: the form fields in, an object out (sent as JSON) or a byte[] (sent as is). */
  public interface Route {
    Object handle(Map<String, String> form) throws Exception;
  }

  private final HttpServer server;
  private final Map<String, Route> routes = new ConcurrentHashMap<>();

  private BackendServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::serve);
    CoreRoutes.register(this);
    FontStore.register(this);
    AccountRoutes.register(this);
  }

  /** Starts a server on a free port of 127.0.0.1. */
  public static BackendServer start() throws IOException {
    BackendServer backend = new BackendServer();
    backend.server.start();
    return backend;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void route(String path, Route route) {
    routes.put(path, route);
  }

  public void stop() {
    server.stop(0);
  }

  private void serve(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    Route route = routes.get(path);
    int status = 200;
    byte[] body;
    try {
      if (route == null) {
        status = 404;
        body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
      } else {
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object answer = route.handle(form);
        body = answer instanceof byte[] ? (byte[]) answer : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
      }
    } catch (Exception e) {
      status = 500;
      body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
    }
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static Map<String, String> parse(String encoded) {
    Map<String, String> form = new HashMap<>();
    if (encoded == null || encoded.isEmpty()) {
      return form;
    }
    for (String pair : encoded.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return form;
  }
}
