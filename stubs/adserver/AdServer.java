/*
 * Stand-in for the cross-promotion ad server at https://api1.adserver.example/ (not this project's
 * code: a game's ad server is not rebuilt). It answers what ADUtil and AdImageLoader ask of it, on
 * 127.0.0.1 (a hosts file given to the JVM points the server's name here):
 *   GET /showad1.jsp  the ad list, read from a plain text file (lines name:package:version)
 *   GET /adicons/X    the file X from an icon folder
 *   GET /adclick.jsp  a click report, kept so that a caller can read what was reported
 * It speaks HTTPS with the self-signed certificate for that name in adserver.p12 (password adserver),
 * which the tests' JVM is given as its trust store. Each request is printed. Beside the app, from the
 * project's root: java -cp target/classes adserver.AdServer LIST ICONS [PORT]
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdServer {

    private static final File KEYSTORE = new File("stubs/adserver/adserver.p12");
    private static final char[] PASSWORD = "adserver".toCharArray();

    private final HttpsServer server;
    private final List<String> clicks = new CopyOnWriteArrayList<String>();

    public AdServer(final File list, final File icons, int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                System.out.println("ad server: GET " + exchange.getRequestURI());
                File file = null;
                if (path.equals("/showad1.jsp")) {
                    file = list;
                } else if (path.startsWith("/adicons/")) {
                    file = new File(icons, path.substring("/adicons/".length()));
                } else if (path.equals("/adclick.jsp")) {
                    clicks.add(exchange.getRequestURI().getQuery());
                    reply(exchange, 200, "ok".getBytes("UTF-8"));
                    return;
                }
                if (file != null && file.isFile()) {
                    reply(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    reply(exchange, 404, "not found".getBytes("UTF-8"));
                }
            }
        });
        server.start();
    }

    private static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            FileInputStream in = new FileInputStream(KEYSTORE);
            try {
                keys.load(in, PASSWORD);
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query of each click report received, in order. */
    public List<String> clicks() {
        return clicks;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        new AdServer(new File(args[0]), new File(args[1]), port);
        System.out.println("ad server on 127.0.0.1:" + port);
    }
}
