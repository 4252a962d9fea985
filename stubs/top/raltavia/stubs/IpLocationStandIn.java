/*
 * Stand-in for the IP location service http://freeapi.ipip.net/<ip>, which these machines cannot reach.
 * IpLocation reaches it through the JVM's -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8090.
 * The lookup is real: ip2region's Searcher over the ip2region.xdb that mica-ip2region ships,
 * answered as "country","province","city".
 */
package top.raltavia.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;
import org.lionsoul.ip2region.xdb.Searcher;

public class IpLocationStandIn {

    public static HttpServer start(int port) throws IOException {
        byte[] xdb;
        try (InputStream in = IpLocationStandIn.class.getResourceAsStream("/ip2region/ip2region.xdb")) {
            xdb = in.readAllBytes();
        }
        Searcher searcher = Searcher.newWithBuffer(xdb);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // the proxy-form request GET http://freeapi.ipip.net/<ip> has the path /<ip>
        server.createContext("/", exchange -> {
            String region;
            try {
                region = searcher.search(exchange.getRequestURI().getPath().substring(1));
            } catch (Exception e) {
                throw new IOException(e);
            }
            String[] field = region.split("\\|");    // country|area|province|city|ISP
            byte[] body = ("\"" + field[0] + "\",\"" + field[2] + "\",\"" + field[3] + "\"").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
