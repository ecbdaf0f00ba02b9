/*
 * Stand-in for the Moonglabs ad server, which can't be reached from here: a plain HTTP server on loopback
 * that answers what unnamed.AdManager asks. Run it with: java stubs/AdServer.java [port]   (default 8090)
 *
 *   GET /useragent                              the request's User-Agent, as text
 *   GET /ads?appId=&width=&height=&store=       the next ad, as ["image URL", "click URL", "ad id", "ad text"];
 *                                               the image URL is empty for a text ad; 400 without an appId
 *   GET /image?ad=&width=&height=               the ad's image: a flat-colour PNG of that size
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class AdServer {

    // id, text, image colour (null: a text ad)
    static final Object[][] ADS = {
        {"1", "Action Kick Pro: twice the kicks", new Color(0xE74C3C)},
        {"2", "Sample Games: more games", new Color(0x3498DB)},
        {"3", "A text ad from Sample Games", null},
    };
    static int next;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/useragent", exchange ->
                reply(exchange, 200, "text/plain", exchange.getRequestHeaders().getFirst("User-Agent")));
        server.createContext("/ads", AdServer::ads);
        server.createContext("/image", AdServer::image);
        server.start();
        System.out.println("Ad server stand-in listening on http://localhost:" + port + "/");
    }

    static synchronized void ads(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        if (query.getOrDefault("appId", "").isEmpty()) {
            reply(exchange, 400, "text/plain", "appId is missing");
            return;
        }
        Object[] ad = ADS[next++ % ADS.length];
        String image = ad[2] == null ? "" : "http://" + exchange.getRequestHeaders().getFirst("Host") + "/image?ad=" + ad[0]
                + "&width=" + query.getOrDefault("width", "240") + "&height=" + query.getOrDefault("height", "50");
        String json = "[\"" + image + "\",\"http://www.studio.example/ads/" + ad[0] + "\",\"" + ad[0] + "\",\"" + ad[1] + "\"]";
        reply(exchange, 200, "application/json", json);
    }

    static void image(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        BufferedImage image = new BufferedImage(Integer.parseInt(query.get("width")), Integer.parseInt(query.get("height")),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor((Color) ADS[Integer.parseInt(query.get("ad")) - 1][2]);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                query.put(pair.substring(0, split), pair.substring(split + 1));
            }
        }
        return query;
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, String.valueOf(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
