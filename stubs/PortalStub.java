// Stand-in for the web portal's push-token endpoint, which can't be had here.
// Run: java stubs/PortalStub.java 8080 — on 127.0.0.1, POST /api/push-token with a JSON body
// {"token": ..., "platform": ...} prints both and answers 204; a body without a token gets 400.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalStub {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/push-token", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = field(body, "token");
            boolean ok = "POST".equals(exchange.getRequestMethod()) && token != null && !token.isBlank();
            if (ok) {
                System.out.println("Push token: " + token + " (platform: " + field(body, "platform") + ")");
            }
            exchange.sendResponseHeaders(ok ? 204 : 400, -1);
            exchange.close();
        });
        server.start();
        System.out.println("Portal stand-in on http://127.0.0.1:" + port + "/");
    }

    /** A string field of a flat JSON object, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
