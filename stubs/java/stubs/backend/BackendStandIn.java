/*
 * STAND-IN: a local replacement for the app's back end (the BApi REST service), which cannot be
 * had here. It listens on this machine only (127.0.0.1), plain HTTP on port 80 and HTTPS on port
 * 443 with a self-signed certificate made at first start in the data folder, and answers every
 * BApi path from what it holds in BackendState (kept in DATA/state.json).
 *
 * Start: java -cp target/classes:$(cat target/cp.txt) stubs.backend.BackendStandIn --data DIR
 *        [--hosts stubs/hosts] [--http-port 80] [--https-port 443]
 * A run of the app is pointed at it with -Djdk.net.hosts.file=stubs/hosts and
 * -Djavax.net.ssl.trustStore=DIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Both listeners share one Handler and so one BackendState, each listener with four daemon
 * threads, so state.handle may run on up to eight threads at once. Handler turns each exchange
 * into a Request, URL-decoding the raw query (a repeated key keeps its last value, a key without =
 * gets an empty value) and reading the body whole. Any exception becomes a 500 JSON answer naming
 * the exception class, and an empty body is sent with length -1. The key stores are made only
 * while standin.p12 is absent, so a later hosts-file change reaches the certificate only once that
 * file is gone.
 */
public class BackendStandIn {

    static final String STORE_PASSWORD = "changeit";

    private final BackendState state;
    private HttpServer http;
    private HttpsServer https;

    private BackendStandIn(BackendState state) {
        this.state = state;
    }

    public static void main(String[] args) throws Exception {
        String data = null;
        String hosts = "stubs/hosts";
        int httpPort = 80;
        int httpsPort = 443;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--data": data = args[++i]; break;
                case "--hosts": hosts = args[++i]; break;
                case "--http-port": httpPort = Integer.parseInt(args[++i]); break;
                case "--https-port": httpsPort = Integer.parseInt(args[++i]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (data == null) {
            System.err.println("usage: BackendStandIn --data DIR [--hosts FILE] [--http-port N] [--https-port N]");
            System.exit(2);
        }
        BackendStandIn s = start(new File(data), new File(hosts), httpPort, httpsPort);
        System.out.println("[stand-in] back end ready: http://127.0.0.1:" + s.http.getAddress().getPort()
                + " https://127.0.0.1:" + s.https.getAddress().getPort() + ", data in " + data);
        System.out.println("[stand-in] trust store for the app's run: "
                + new File(data, "truststore.p12").getAbsolutePath() + " (password " + STORE_PASSWORD + ")");
    }

    /** Starts both listeners on the loopback address (a port of 0 takes any free port). */
    public static BackendStandIn start(File dataDir, File hostsFile, int httpPort, int httpsPort) throws Exception {
        dataDir.mkdirs();
        BackendStandIn s = new BackendStandIn(BackendState.load(dataDir));
        InetAddress lo = InetAddress.getLoopbackAddress();
        Handler handler = new Handler(s.state);

        s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        s.http.createContext("/", handler);
        s.http.setExecutor(Executors.newFixedThreadPool(4, BackendStandIn::daemon));
        s.http.start();

        s.https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
        s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext(dataDir, hostsFile)));
        s.https.createContext("/", handler);
        s.https.setExecutor(Executors.newFixedThreadPool(4, BackendStandIn::daemon));
        s.https.start();
        return s;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    }

    /** For tests only: the GoPay charge is reported as paid ("settlement") from now on. */
    public void markGoPayChargePaidForTest(String transactionId) {
        state.settleGoPayCharge(transactionId);
    }

    /**
     * The server key and certificate live in DATA/standin.p12; DATA/truststore.p12 holds the
     * certificate alone, for the app's run. Both are made with the JDK's keytool at first start,
     * the certificate naming every host of the hosts file.
     */
    private static SSLContext sslContext(File dataDir, File hostsFile) throws Exception {
        File keyStore = new File(dataDir, "standin.p12");
        File trustStore = new File(dataDir, "truststore.p12");
        if (!keyStore.exists()) {
            Set<String> names = new LinkedHashSet<>();
            names.add("localhost");
            if (!hostsFile.exists()) {
                System.out.println("[stand-in] no hosts file at " + hostsFile + ": the certificate names localhost only");
            }
            if (hostsFile.exists()) {
                for (String line : Files.readAllLines(hostsFile.toPath())) {
                    String l = line.trim();
                    if (l.isEmpty() || l.startsWith("#")) continue;
                    String[] f = l.split("\\s+");
                    for (int i = 1; i < f.length; i++) names.add(f[i]);
                }
            }
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String n : names) san.append(",dns:").append(n);
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=back-end stand-in", "-ext", san.toString(),
                    "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            File cer = new File(dataDir, "standin.cer");
            run(keytool, "-exportcert", "-alias", "standin", "-keystore", keyStore.getPath(),
                    "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-file", cer.getPath());
            trustStore.delete();
            run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cer.getPath(),
                    "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException(String.join(" ", cmd) + " failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    /** One request as the state sees it. */
    static class Request {
        String method;
        String path;
        String host;
        String authorization;
        String contentType;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;

        String bodyText() {
            return body == null ? "" : new String(body, StandardCharsets.UTF_8);
        }

        /** The API key: the Authorization header with any "Bearer " prefix taken off. */
        String apiKey() {
            if (authorization == null) return "";
            String a = authorization.trim();
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
        }
    }

    /** One answer: a status code, a content type and a body. */
    static class Response {
        final int code;
        final String contentType;
        final byte[] body;

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static class Handler implements HttpHandler {
        private final BackendState state;

        Handler(BackendState state) {
            this.state = state;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            Response res;
            try {
                Request req = new Request();
                req.method = ex.getRequestMethod();
                req.path = ex.getRequestURI().getPath();
                req.host = ex.getRequestHeaders().getFirst("Host");
                req.authorization = ex.getRequestHeaders().getFirst("Authorization");
                List<String> types = ex.getRequestHeaders().get("Content-Type");
                req.contentType = types == null ? null : String.join(";", new ArrayList<>(types));
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) {
                    for (String kv : q.split("&")) {
                        int i = kv.indexOf('=');
                        String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                        String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                        req.query.put(k, v);
                    }
                }
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ex.getRequestBody().transferTo(bo);
                req.body = bo.toByteArray();
                res = state.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                res = BackendState.json(500, "{\"status\":false,\"data\":\"" + e.getClass().getSimpleName() + "\"}");
            }
            ex.getResponseHeaders().set("Content-Type", res.contentType);
            ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        }
    }
}
